/*
 * Declares the GET request that fetches a coach's data by id under the given language segment.
 */
package app.api;

import com.zenrolia.win2win.model.CoachData;

public interface CoachApi {

    @retrofit2.http.GET("https://app.example/public/api/{lang}/coach/{id}")
    retrofit2.Call<CoachData> getCoach(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

}
