/*
 * Each method calls one LiveApi endpoint through a fresh auth client with the language from
 * resources and accepts only 200. On 401 it reruns itself for the same callback after a token
 * refresh.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** The user's alert on a live match: fetch it (null when none), add one, delete one. */
public class LiveMatchAlertHelper {

    public static void fetchAlert(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).getAlert(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchAlert(matchId, outer.callback), 200));
    }

    public static void addAlert(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).addAlert(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, false, outer -> addAlert(matchId, outer.callback), 200));
    }

    public static void deleteAlert(long alertId, Callback callback) {
        // Unlike fetch and add, delete sets asTrue, so a 200 delivers true and the body is never
        // read.
        ApiClient.createAuthClient().create(LiveApi.class).deleteAlert(App.context.getString(R.string.lang), alertId)
                .enqueue(new ResponseHandler<>(callback, true, outer -> deleteAlert(alertId, outer.callback), 200));
    }
}
