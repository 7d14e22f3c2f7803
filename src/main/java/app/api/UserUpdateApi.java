package app.api;

import com.zenrolia.win2win.model.User;

/**
 * Endpoints that each change one user setting. In every path, the lang argument fills the {lang}
 * segment.
 */
public interface UserUpdateApi {
    /**
     * Sends every profile field in one call, password included. Birth year is passed as a String,
     * not a number.
     */
    @je.n_2("https://backend.example/public/api/{lang}/user/update/me")
    @je.e_2
    he.b_2<User> updateProfile(@je.s_2("lang") String lang,
                          @je.c_2("first_name") String firstName,
                          @je.c_2("last_name") String lastName,
                          @je.c_2("email") String email,
                          @je.c_2("password") String password,
                          @je.c_2("country_code") String countryCode,
                          @je.c_2("phone_number") String phoneNumber,
                          @je.c_2("birth_year") String birthYear);

    /**
     * The country is sent by its id, passed as a String.
     */
    @je.n_2("https://backend.example/public/api/{lang}/user/update/country")
    @je.e_2
    he.b_2<Object> updateCountry(@je.s_2("lang") String lang,
                            @je.c_2("country_id") String countryID);

    /**
     * A phone change sends a two_factor value along with the new code and number, and answers with
     * a User.
     */
    @je.n_2("https://backend.example/public/api/{lang}/user/update/phone_number")
    @je.e_2
    he.b_2<User> updatePhoneNumber(@je.s_2("lang") String lang,
                              @je.c_2("country_code") String countryCode,
                              @je.c_2("phone_number") String phoneNumber, @je.c_2("two_factor") String twoFactor);

    @je.n_2("https://backend.example/public/api/{lang}/user/update/gender")
    @je.e_2
    he.b_2<Object> updateGender(@je.s_2("lang") String lang,
                           @je.c_2("gender") String gender);

    @je.n_2("https://backend.example/public/api/{lang}/user/update/odds_format")
    @je.e_2
    he.b_2<Object> updateOddsFormat(@je.s_2("lang") String lang,
                               @je.c_2("odds_format") String oddsFormat);

    /**
     * League ids are int here, while team ids below are long.
     */
    @je.n_2("https://backend.example/public/api/{lang}/user/update/favorite_league")
    @je.e_2
    he.b_2<Object> updateFavoriteLeague(@je.s_2("lang") String lang,
                                   @je.c_2("league_id") int leagueID);

    @je.n_2("https://backend.example/public/api/{lang}/user/update/favorite_bet")
    @je.e_2
    he.b_2<Object> updateFavoriteBet(@je.s_2("lang") String lang,
                                @je.c_2("bet") String bet);

    @je.n_2("https://backend.example/public/api/{lang}/user/update/favorite_team")
    @je.e_2
    he.b_2<Object> updateFavoriteTeam(@je.s_2("lang") String lang,
                                 @je.c_2("team_id") long teamID);

    @je.n_2("https://backend.example/public/api/{lang}/user/update/favorite_operator")
    @je.e_2
    he.b_2<Object> updateFavoriteOperator(@je.s_2("lang") String lang,
                                     @je.c_2("operator") String operator);
}
