/*
 * Declares one Retrofit PATCH call that sends a code as a form field to a redeem URL for the given
 * language.
 */
package app.api;

public interface InvitationApi {
    @retrofit2.http.PATCH("https://service.example/public/api/{lang}/invitation/redeem")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> redeem(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("code") String code);
}
