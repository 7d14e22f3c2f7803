/*
 * Declares a form-encoded POST that searches teams by a name field for a language path segment.
 */
package app.api;

import com.zenrolia.win2win.model.Team;

public interface TeamApi {
    @retrofit2.http.POST("https://backend.example/public/api/{lang}/team/search")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Team[]> searchTeams(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("name") String name);
}
