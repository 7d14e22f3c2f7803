/*
 * Forwards each result to the parent callback cast to Match, keeping the status code as received.
 */
package app.api;

import com.zenrolia.win2win.model.Match;

public class MatchCallback2 implements Callback {
    public final Callback parent;

    public MatchCallback2(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((Match)result, statusCode);
    }
}
