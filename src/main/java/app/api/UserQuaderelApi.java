/*
 * Declares one Retrofit form-encoded POST that sends a match id to a save endpoint for the given
 * language and types the response as Object.
 */
package app.api;

public interface UserQuaderelApi {
    @retrofit2.http.POST("https://service.example/public/api/{lang}/user_quaderel/save")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> saveUserQuaderel(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("match_id") long match_id);
}
