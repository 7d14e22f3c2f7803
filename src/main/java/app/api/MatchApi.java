/*
 * Declares two Retrofit calls: a GET that fetches one match by id and a form-encoded POST that
 * searches matches.
 */
package app.api;

import com.zenrolia.win2win.model.Match;

public interface MatchApi {
    @retrofit2.http.GET("https://backend.example/public/api/{lang}/match/{id}")
    retrofit2.Call<Match> getMatch(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Path("id") long id);

    /**
     * Filters travel as form fields; Retrofit leaves out any field whose argument is null, so each
     * filter can be omitted. isPlayed is a boxed Integer for that reason.
     */
    @retrofit2.http.POST("https://backend.example/public/api/{lang}/match")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Match[]> searchMatches(@retrofit2.http.Path("lang") String lang,
                             @retrofit2.http.Field("is_today") String isToday,
                             @retrofit2.http.Field("is_played") Integer isPlayed,
                             @retrofit2.http.Field("leagues") String leagues,
                             @retrofit2.http.Field("body") String body);
}
