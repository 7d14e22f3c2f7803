/*
 * Wraps the caller's callback for a retried analysis request and passes the status through
 * unchanged.
 */
package app.api;

import com.zenrolia.win2win.model.AnalysisData;

/** Forwards the retried result to the original caller. */
public class AnalysisDataCallback implements Callback {
    public final Callback parent;

    public AnalysisDataCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        // A null result casts without error; any result that is not an AnalysisData throws
        // ClassCastException.
        parent.onResult((AnalysisData) result, statusCode);
    }
}
