package app.api;

import com.zenrolia.win2win.model.Setting;

public interface SettingsApi {
    /**
     * Answers with one Setting object. The lang argument fills the {lang} segment.
     */
    @je.f_2("https://backend.example/public/api/{lang}/settings")
    he.b_2<Setting> getSettings(@je.s_2("lang") String lang);
}
