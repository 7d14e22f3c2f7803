package app.api;

import com.zenrolia.win2win.model.TorriNia;

public class TorriNiaCallback implements Callback {
    public final Callback parent;

    public TorriNiaCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        // A null result passes the cast. A result that is not a TorriNia throws
        // ClassCastException.
        parent.onResult((TorriNia)result, statusCode);
    }
}
