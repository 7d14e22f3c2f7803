/*
 * Declares one GET that returns the guide's videos as an array, with the language filled into the
 * URL path.
 */
package app.api;

import com.zenrolia.win2win.model.Video;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The introduction guide's videos. */
public interface VideoApi {

    @GET("https://backend.example/public/api/{lang}/video")
    Call<Video[]> getVideos(@Path("lang") String lang);
}
