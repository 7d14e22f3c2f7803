/*
 * Declares the Retrofit endpoints for signing in, refreshing tokens, reading and registering
 * users, updating the push id and requesting a password reset. Each method returns an unstarted
 * Call, which the caller then runs or enqueues. Every URL is absolute, so Retrofit uses it as
 * given rather than the client's base URL. The {lang} segment is filled from the first argument,
 * and all request bodies are form-encoded from the @Field parameters.
 */
package app.api;

import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The user endpoints: login, two-factor login, token refresh, the user, registration. */
public interface UserApi {

    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/login")
    Call<Token> login(@Path("lang") String lang, @Field("email") String email, @Field("password") String password);

    /**
     * Sends the same credentials as login plus the two-factor code; the answer is again a Token.
     */
    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/login/two_factor")
    Call<Token> tokenWith2FA(@Path("lang") String lang, @Field("email") String email, @Field("password") String password,
                             @Field("two_factor") String code);

    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/refresh")
    Call<Token> refreshToken(@Path("lang") String lang, @Field("refresh_token") String refreshToken);

    /**
     * Although it only reads the current user, the request is a POST carrying the device id as a
     * form field.
     */
    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/me")
    Call<User> getUser(@Path("lang") String lang, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @PATCH("https://backend.example/public/api/{lang}/user/update/push_id")
    Call<Object> updatePushId(@Path("lang") String lang, @Field("push_id") String id);

    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/register/guest")
    Call<User> registerGuest(@Path("lang") String lang, @Field("device_id") String deviceId);

    /**
     * Every field, birthYear included, travels as a string, and no value is checked here before
     * sending.
     */
    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/register")
    Call<Object> register(@Path("lang") String lang, @Field("first_name") String firstName, @Field("last_name") String lastName,
                          @Field("email") String email, @Field("password") String password,
                          @Field("country_code") String countryCode, @Field("phone_number") String phoneNumber,
                          @Field("birth_year") String birthYear);

    @FormUrlEncoded
    @POST("https://backend.example/public/api/{lang}/user/reset_password")
    Call<Object> resetPassword(@Path("lang") String lang, @Field("email") String email);
}
