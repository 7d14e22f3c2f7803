package app.api;

import com.zenrolia.win2win.model.Rallania;

public class RallaniaCallback implements Callback {
    public final Callback parent;

    public RallaniaCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        // A null result passes the cast. A result that is not a Rallania throws
        // ClassCastException.
        parent.onResult((Rallania)result, statusCode);
    }
}
