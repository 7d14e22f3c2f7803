package app.api;

import com.zenrolia.win2win.model.Country;

public interface CountryApi {
    /**
     * Answers with the whole Country array. The lang argument fills the {lang} segment.
     */
    @je.f_2("https://backend.example/public/api/{lang}/country")
    he.b_2<Country[]> getCountries(@je.s_2("lang") String lang);
}
