/*
 * Declares the Retrofit GET call for one referee's data, addressed by language and numeric id.
 */
package app.api;

import com.zenrolia.win2win.model.RefereeData;

public interface RefereeApi {
    @retrofit2.http.GET("https://backend.example/public/api/{lang}/referee/{id}")
    retrofit2.Call<RefereeData> getReferee(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Path("id") long id);
}
