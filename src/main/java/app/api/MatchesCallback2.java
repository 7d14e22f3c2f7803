/*
 * Hands a Match array result to the parent callback as typed, together with its status code,
 * without casting.
 */
package app.api;

import com.zenrolia.win2win.model.Match;

public class MatchesCallback2 implements Callback<Match[]> {
    public final Callback parent;

    public MatchesCallback2(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Match[] result, int statusCode) {
        parent.onResult(result, statusCode);
    }
}
