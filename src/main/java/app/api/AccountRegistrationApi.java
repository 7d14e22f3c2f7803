/*
 * Each method builds a fresh auth client, calls one UserUpdateApi endpoint with the language
 * string from resources, and hands the call to a ResponseHandler with its accepted statuses. On
 * 401 the lambda reruns the same method with the same arguments after a token refresh, wrapping
 * the caller's callback in a per-method class. No state is kept between calls beyond what the
 * arguments and the lambda capture.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/**
 * The account screens' loader for UserUpdateApi (auth client). register saves the profile: the
 * user with 200, or with 203 when the phone number changed and a code was sent; 400 (invalid
 * phone) and 409 (taken) pass through. verifyPhoneCode confirms that code. The other updates
 * report true.
 */
public class AccountRegistrationApi {

    public static void register(String firstName, String lastName, String email, String password, String countryCode,
                                String phoneNumber, String birthYear, Callback callback) {
        // register is the only method here that lists 400 and 409, so those reach the caller as
        // null with their own status instead of 500. asTrue is false, so a 200 or 203 delivers the
        // response body.
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateProfile(App.context.getString(R.string.lang), firstName,
                        lastName, email, password, countryCode, phoneNumber, birthYear)
                .enqueue(new ResponseHandler<>(callback, false, outer -> register(firstName, lastName, email, password, countryCode,
                        phoneNumber, birthYear, new UserProfileCallback(outer.callback)), 200, 203, 400, 409));
    }

    public static void verifyPhoneCode(String countryCode, String phoneNumber, String code, Callback callback) {
        // Only 200 is accepted here, so every other status and a network failure arrive alike as
        // null with 500.
        ApiClient.createAuthClient().create(UserUpdateApi.class)
                .updatePhoneNumber(App.context.getString(R.string.lang), countryCode, phoneNumber, code)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> verifyPhoneCode(countryCode, phoneNumber, code, new UserCallback2(outer.callback)), 200));
    }

    public static void updateCountry(String countryId, Callback callback) {
        // The six single-field updates below share one shape: asTrue is true, so a 200 reaches the
        // caller as Boolean.TRUE without reading the body, and any other outcome arrives as null
        // with 500.
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateCountry(App.context.getString(R.string.lang), countryId)
                .enqueue(new ResponseHandler<>(callback, true, outer -> updateCountry(countryId, new BooleanCallbackOne(outer.callback)), 200));
    }

    public static void updateGender(String gender, Callback callback) {
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateGender(App.context.getString(R.string.lang), gender)
                .enqueue(new ResponseHandler<>(callback, true, outer -> updateGender(gender, new BooleanCallbackTwo(outer.callback)), 200));
    }

    public static void updateOddsFormat(String oddsFormat, Callback callback) {
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateOddsFormat(App.context.getString(R.string.lang), oddsFormat)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> updateOddsFormat(oddsFormat, new BooleanCallbackThree(outer.callback)), 200));
    }

    public static void updateFavoriteLeague(int leagueId, Callback callback) {
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateFavoriteLeague(App.context.getString(R.string.lang), leagueId)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> updateFavoriteLeague(leagueId, new BooleanCallbackFour(outer.callback)), 200));
    }

    public static void updateFavoriteBet(String bet, Callback callback) {
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateFavoriteBet(App.context.getString(R.string.lang), bet)
                .enqueue(new ResponseHandler<>(callback, true, outer -> updateFavoriteBet(bet, new BooleanCallbackFive(outer.callback)), 200));
    }

    public static void setFavoriteTeam(long teamId, Callback callback) {
        // outer is the handler built in this very call, so outer.callback is the callback this
        // call received; each retry therefore nests one more wrapper around it.
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateFavoriteTeam(App.context.getString(R.string.lang), teamId)
                .enqueue(new ResponseHandler<>(callback, true, outer -> setFavoriteTeam(teamId, new BooleanCallbackSix(outer.callback)), 200));
    }

    public static void updateFavoriteOperator(String name, Callback callback) {
        ApiClient.createAuthClient().create(UserUpdateApi.class).updateFavoriteOperator(App.context.getString(R.string.lang), name)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> updateFavoriteOperator(name, new BooleanCallbackSeven(outer.callback)), 200));
    }
}
