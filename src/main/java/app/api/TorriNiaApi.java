package app.api;

import com.zenrolia.win2win.model.TorriNia;

public interface TorriNiaApi {
    /**
     * Both calls take only lang and share the TorriNia response type.
     */
    @retrofit2.http.GET("https://backend.example/public/api/{lang}/game_of_the_day/list")
    retrofit2.Call<TorriNia> getTorriNiaList(@retrofit2.http.Path("lang") String lang);

    @retrofit2.http.GET("https://backend.example/public/api/{lang}/game_of_the_day/get")
    retrofit2.Call<TorriNia> getTorriNia(@retrofit2.http.Path("lang") String lang);
}
