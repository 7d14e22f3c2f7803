/*
 * Retrofit interface with absolute URLs, so each request ignores any base URL; all three take the
 * language path segment and a match id.
 */
package app.api;

import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.StatsData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** A match's analysis (402/501 when the daily free analyses are used up), head-to-head, stats. */
public interface AnalysisApi {

    /**
     * 402 and 501 reach a caller with their own status only when the loader lists them among
     * ResponseHandler's statuses; otherwise they become 500.
     */
    @GET("https://app.example/public/api/{lang}/analysis/{id}")
    Call<AnalysisData> getAnalysis(@Path("lang") String lang, @Path("id") long id);

    @GET("https://app.example/public/api/{lang}/analysis/head2head/{id}")
    Call<Match[]> getMatches(@Path("lang") String lang, @Path("id") long id);

    @GET("https://app.example/public/api/{lang}/analysis/stats/{id}")
    Call<StatsData> getStats(@Path("lang") String lang, @Path("id") long id);
}
