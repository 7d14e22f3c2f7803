package app.api;

import com.zenrolia.win2win.model.RefereeData;

public interface RefereeApi {
    /**
     * The id fills the {id} segment and lang fills {lang}.
     */
    @je.f_2("https://backend.example/public/api/{lang}/referee/{id}")
    he.b_2<RefereeData> getReferee(@je.s_2("lang") String lang, @je.s_2("id") long id);
}
