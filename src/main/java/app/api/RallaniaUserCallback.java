package app.api;

import com.zenrolia.win2win.model.RallaniaUser;

public class RallaniaUserCallback implements Callback {
    public final Callback parent;

    public RallaniaUserCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        // A null result passes the cast. A result that is not a RallaniaUser throws
        // ClassCastException.
        parent.onResult((RallaniaUser)result, statusCode);
    }
}
