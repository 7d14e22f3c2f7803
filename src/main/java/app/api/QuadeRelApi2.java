/*
 * Both methods go through QuadeRelApi on a fresh auth client and deliver the body on 200 only. A
 * 401 reruns the same call for the same callback after a token refresh.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** The QuadeRel list and one row of it, refetched after the user unlocks that row. */
public class QuadeRelApi2 {

    public static void fetchQuadeRel(boolean today, String filter, String sort, Callback callback) {
        // today=false is sent as null, so is_today is left out of the form instead of being sent
        // as 0.
        ApiClient.createAuthClient().create(QuadeRelApi.class).getQuadeRels(App.context.getString(R.string.lang), today ? 1 : null, filter, sort)
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchQuadeRel(today, filter, sort, outer.callback), 200));
    }

    public static void getQuadeRel(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(QuadeRelApi.class).getQuadeRel(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, false, outer -> getQuadeRel(matchId, outer.callback), 200));
    }
}
