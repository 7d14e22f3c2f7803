/*
 * Forwards a Match array and its status unchanged to parent.outer.callback, with no cast because
 * the callback is typed.
 */
package app.api;

import com.zenrolia.win2win.model.Match;

public class LiveMatchesCallback implements Callback<Match[]> {

    public final LiveMatchesParent parent;

    public LiveMatchesCallback(LiveMatchesParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Match[] data, int status) {
        parent.outer.callback.onResult(data, status);
    }

}
