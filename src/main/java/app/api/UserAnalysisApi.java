/*
 * Declares two form-encoded POST calls that save a per-user record for one match id, one for
 * analyses and one for live analyses. Both reply with untyped Object.
 */
package app.api;

public interface UserAnalysisApi {
    /**
     * match_id is a primitive long, so the field is always sent.
     */
    @retrofit2.http.POST("https://backend.example/public/api/{lang}/user_analysis/save")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> saveUserAnalysis(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("match_id") long matchId);

    /**
     * Unlocks the live analyses of one match after a watched ad.
     */
    @retrofit2.http.POST("https://backend.example/public/api/{lang}/user_live_analysis/save")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> saveUserLiveAnalysis(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("match_id") long matchId);
}
