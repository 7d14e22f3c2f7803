/*
 * Declares the Retrofit requests for live match data: the match itself, its stats, commentary,
 * lineups, analyses, summaries and per-match alerts. Every request takes the language as the
 * {lang} segment of an absolute URL.
 */
package app.api;

import com.zenrolia.win2win.model.Commentary;
import com.zenrolia.win2win.model.Lineups;
import com.zenrolia.win2win.model.LiveAnalysisData;
import com.zenrolia.win2win.model.LiveMatchAlert;
import com.zenrolia.win2win.model.LiveStats;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Summary;

public interface LiveApi {

    /**
     * Returns a single Match by id, while getLiveMatches posts filters and returns an array.
     */
    @retrofit2.http.GET("https://app.example/public/api/{lang}/live/{id}")
    retrofit2.Call<Match> getLive(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

    @retrofit2.http.GET("https://app.example/public/api/{lang}/live/stats/{id}")
    retrofit2.Call<LiveStats[]> getLiveStats(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

    /**
     * The id and last_id values travel as form fields in a POST body rather than in the path.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://app.example/public/api/{lang}/live/commentaries")
    retrofit2.Call<Commentary[]> getCommentaries(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Field("id") long id,
            @retrofit2.http.Field("last_id") long lastId
    );

    /**
     * The leagues filter, the is_played flag and the match id list go in the form body, and the
     * match ids travel under the field name body. Retrofit omits a field whose value is null, so
     * passing null for isPlayed leaves that field out.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://app.example/public/api/{lang}/live")
    retrofit2.Call<Match[]> getLiveMatches(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Field("leagues") String leagues,
            @retrofit2.http.Field("is_played") Integer isPlayed,
            @retrofit2.http.Field("body") String matchIds
    );

    @retrofit2.http.GET("https://app.example/public/api/{lang}/live/lineups/{id}")
    retrofit2.Call<Lineups> getLineups(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

    @retrofit2.http.GET("https://app.example/public/api/{lang}/live/analyses/{id}")
    retrofit2.Call<LiveAnalysisData> getLiveAnalysis(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

    @retrofit2.http.GET("https://app.example/public/api/{lang}/live/summary/{id}")
    retrofit2.Call<Summary[]> getLiveSummary(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

    /** The user's alert on a live match; JSON null when there is none. */
    @retrofit2.http.GET("https://app.example/public/api/{lang}/live/alert/{id}")
    retrofit2.Call<LiveMatchAlert> getAlert(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long matchId
    );

    /**
     * The match id goes in the form field match_id, and the reply is decoded as a LiveMatchAlert.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://app.example/public/api/{lang}/live/alert/add")
    retrofit2.Call<LiveMatchAlert> addAlert(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Field("match_id") long matchId
    );

    /**
     * The id goes in the path of a DELETE request, and the reply is decoded only as Object.
     */
    @retrofit2.http.DELETE("https://app.example/public/api/{lang}/live/alert/delete/{id}")
    retrofit2.Call<Object> deleteAlert(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long alertId
    );

}
