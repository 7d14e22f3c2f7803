/*
 * Declares the Retrofit PATCH calls that change fields of the user's account, each form-encoded
 * with the language as a path segment. The profile and phone-number updates reply with a User.
 * Every other update replies with untyped Object, so its body has no declared shape.
 */
package app.api;

import com.zenrolia.win2win.model.User;

public interface UserUpdateApi {
    /**
     * All seven fields are strings, the birth year included. Retrofit leaves out any field whose
     * argument is null, so a caller can send only the fields it sets.
     */
    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/me")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<User> updateProfile(@retrofit2.http.Path("lang") String lang,
                          @retrofit2.http.Field("first_name") String firstName,
                          @retrofit2.http.Field("last_name") String lastName,
                          @retrofit2.http.Field("email") String email,
                          @retrofit2.http.Field("password") String password,
                          @retrofit2.http.Field("country_code") String countryCode,
                          @retrofit2.http.Field("phone_number") String phoneNumber,
                          @retrofit2.http.Field("birth_year") String birthYear);

    /**
     * The country id travels as a String form field. A null argument leaves the field out of the
     * body entirely.
     */
    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/country")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateCountry(@retrofit2.http.Path("lang") String lang,
                            @retrofit2.http.Field("country_id") String countryID);

    /**
     * Sends the country code, phone number and two_factor value together, all as strings, and
     * replies with a User like updateProfile.
     */
    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/phone_number")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<User> updatePhoneNumber(@retrofit2.http.Path("lang") String lang,
                              @retrofit2.http.Field("country_code") String countryCode,
                              @retrofit2.http.Field("phone_number") String phoneNumber, @retrofit2.http.Field("two_factor") String twoFactor);

    /**
     * Gender, odds format, favorite bet and favorite operator are each sent as one string field,
     * passed through as given.
     */
    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/gender")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateGender(@retrofit2.http.Path("lang") String lang,
                           @retrofit2.http.Field("gender") String gender);

    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/odds_format")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateOddsFormat(@retrofit2.http.Path("lang") String lang,
                               @retrofit2.http.Field("odds_format") String oddsFormat);

    /**
     * league_id is a primitive int, so the field is always present; it cannot be left out by
     * passing null.
     */
    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/favorite_league")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateFavoriteLeague(@retrofit2.http.Path("lang") String lang,
                                   @retrofit2.http.Field("league_id") int leagueID);

    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/favorite_bet")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateFavoriteBet(@retrofit2.http.Path("lang") String lang,
                                @retrofit2.http.Field("bet") String bet);

    /**
     * team_id is a primitive long, so unlike the string fields it is always sent.
     */
    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/favorite_team")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateFavoriteTeam(@retrofit2.http.Path("lang") String lang,
                                 @retrofit2.http.Field("team_id") long teamID);

    @retrofit2.http.PATCH("https://backend.example/public/api/{lang}/user/update/favorite_operator")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> updateFavoriteOperator(@retrofit2.http.Path("lang") String lang,
                                     @retrofit2.http.Field("operator") String operator);
}
