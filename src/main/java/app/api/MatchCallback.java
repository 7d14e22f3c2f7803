/*
 * Casts the result to Match and forwards it with the untouched status to parent.outer.callback.
 */
package app.api;

import com.zenrolia.win2win.model.Match;

public class MatchCallback implements Callback {

    public final MatchParent parent;

    public MatchCallback(MatchParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object data, int status) {
        Match match = (Match) data;
        parent.outer.callback.onResult(match, status);
    }

}
