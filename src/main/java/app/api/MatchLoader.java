/*
 * loadMatches turns its flags into the optional values that fetchMatches sends, and fetchMatch
 * loads one match. Both accept only 200, deliver the body, and rerun with the same arguments after
 * a token refresh on 401.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** The loader for MatchApi: match lists (filters or a search text) and one match. */
public class MatchLoader {

    public static void loadMatches(boolean todayOnly, boolean playedOnly, String leagues, String body, Callback callback) {
        // todayOnly becomes the string "1" and playedOnly the integer 1. When false, both become
        // null, which Retrofit leaves out of the request.
        fetchMatches(todayOnly ? "1" : null, playedOnly ? 1 : null, leagues, body, callback);
    }

    public static void fetchMatches(String isToday, Integer isPlayed, String leagues, String body, Callback callback) {
        ApiClient.createAuthClient().create(MatchApi.class).searchMatches(App.context.getString(R.string.lang), isToday, isPlayed, leagues, body)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> fetchMatches(isToday, isPlayed, leagues, body, new MatchesCallback2(outer.callback)), 200));
    }

    public static void fetchMatch(long id, Callback callback) {
        ApiClient.createAuthClient().create(MatchApi.class).getMatch(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchMatch(id, new MatchCallback2(outer.callback)), 200));
    }
}
