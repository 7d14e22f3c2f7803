package app.api;

import com.zenrolia.win2win.model.CoachData;

/** Forwards the retried result to the original caller. */
public class CoachDataCallback implements Callback {
    public final Callback parent;

    public CoachDataCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        // A null result passes the cast. A result that is not CoachData throws ClassCastException.
        parent.onResult((CoachData)result, statusCode);
    }
}
