/*
 * Both endpoints use absolute app-host URLs with the language and match id as path segments. Odds
 * return rows and trends return categories.
 */
package app.api;

import com.zenrolia.win2win.model.Category;
import com.zenrolia.win2win.model.Row;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** A match's odds rows and its odds trends. */
public interface OddsApi {

    @GET("https://app.example/public/api/{lang}/odds/{id}")
    Call<Row[]> getOdds(@Path("lang") String lang, @Path("id") long matchId);

    @GET("https://app.example/public/api/{lang}/trends/{id}")
    Call<Category[]> getTrends(@Path("lang") String lang, @Path("id") long matchId);
}
