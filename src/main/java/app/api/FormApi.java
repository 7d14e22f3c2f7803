package app.api;

import com.zenrolia.win2win.model.Form;

public interface FormApi {
    /**
     * Answers with the Form for the given id. The lang argument fills the {lang} segment.
     */
    @je.f_2("https://backend.example/public/api/{lang}/form/{id}")
    he.b_2<Form> getForm(@je.s_2("lang") String lang, @je.s_2("id") long id);
}
