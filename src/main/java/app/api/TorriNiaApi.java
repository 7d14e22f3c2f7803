package app.api;

import com.zenrolia.win2win.model.TorriNia;

public interface TorriNiaApi {
    /**
     * Both calls take only lang and share the TorriNia response type.
     */
    @je.f_2("https://backend.example/public/api/{lang}/game_of_the_day/list")
    he.b_2<TorriNia> getTorriNiaList(@je.s_2("lang") String lang);

    @je.f_2("https://backend.example/public/api/{lang}/game_of_the_day/get")
    he.b_2<TorriNia> getTorriNia(@je.s_2("lang") String lang);
}
