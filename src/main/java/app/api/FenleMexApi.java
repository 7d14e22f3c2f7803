/*
 * Each call goes through FenleMexApi2 on a fresh auth client. Add and list return the body, delete
 * returns true on 200, and a 401 reruns the method with the same arguments after a token refresh.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/**
 * The loader for FenleMexApi2 (the user's noted bets, service host): add one (400 when the game
 * has started), delete some (ids joined by ","), list them by type tags.
 */
public class FenleMexApi {

    public static void addFenleMex(long matchId, String bet, double odd, String type, Callback callback) {
        // odd is sent as String.valueOf(odd), so 1.85 becomes "1.85". A 400 arrives as null with
        // status 400 rather than 500.
        ApiClient.createAuthClient().create(FenleMexApi2.class)
                .addFenleMex(App.context.getString(R.string.lang), matchId, bet, String.valueOf(odd), type)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> addFenleMex(matchId, bet, odd, type, outer.callback), 200, 400));
    }

    public static void deleteFenleMex(String ids, Callback callback) {
        ApiClient.createAuthClient().create(FenleMexApi2.class).deleteFenleMex(App.context.getString(R.string.lang), ids)
                .enqueue(new ResponseHandler<>(callback, true, outer -> deleteFenleMex(ids, new BooleanRetryCallback(outer.callback)), 200));
    }

    public static void loadNoteBets(String types, boolean successOnly, Callback callback) {
        // successOnly=false becomes null, so the parameter is dropped rather than sent as 0.
        ApiClient.createAuthClient().create(FenleMexApi2.class)
                .getNoteBets(App.context.getString(R.string.lang), types, successOnly ? 1 : null)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> loadNoteBets(types, successOnly, new NoteBetsCallback(outer.callback)), 200));
    }
}
