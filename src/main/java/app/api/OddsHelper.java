/*
 * Each method calls one OddsApi endpoint through a fresh auth client, accepts only 200 and
 * delivers the body. Any other status or failure reaches the caller as null with 500, and a 401
 * reruns the same request after a token refresh.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** A match's odds rows (odds sheet) and its odds trends. */
public class OddsHelper {

    public static void fetchOdds(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(OddsApi.class).getOdds(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchOdds(matchId, outer.callback), 200));
    }

    public static void fetchOddsTrends(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(OddsApi.class).getTrends(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchOddsTrends(matchId, outer.callback), 200));
    }
}
