/*
 * Uses absolute URLs on two hosts: the league list and standings go to backend, and live leagues
 * go to app. Each endpoint takes the language as a path segment.
 */
package app.api;

import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.StandingsAll;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The leagues of the match list, the leagues with live games, and a league's standings. */
public interface LeagueApi {

    @GET("https://backend.example/public/api/{lang}/league")
    Call<League[]> getLeagues(@Path("lang") String lang);

    @GET("https://app.example/public/api/{lang}/live/leagues")
    Call<League[]> getLiveLeagues(@Path("lang") String lang);

    /**
     * Standings is a form-encoded POST, so league_id and group travel in the request body, not the
     * URL.
     */
    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/standings")
    Call<StandingsAll> getStandings(@Path("lang") String lang, @Field("league_id") int leagueId, @Field("group") String group);
}
