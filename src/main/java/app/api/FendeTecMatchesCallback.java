/*
 * Forwards a FendeTecMatch array and its status unchanged to parent.outer.callback; the typed
 * signature means no cast is needed.
 */
package app.api;

import com.zenrolia.win2win.model.FendeTecMatch;

public class FendeTecMatchesCallback implements Callback<FendeTecMatch[]> {

    public final FendeTecMatchesParent parent;

    public FendeTecMatchesCallback(FendeTecMatchesParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(FendeTecMatch[] data, int status) {
        parent.outer.callback.onResult(data, status);
    }

}
