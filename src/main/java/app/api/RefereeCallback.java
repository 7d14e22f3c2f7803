package app.api;

import com.zenrolia.win2win.model.RefereeData;

/**
 * Forwards each result to the parent callback cast to RefereeData; the status code passes through
 * unchanged.
 */
public class RefereeCallback implements Callback {
    public final Callback parent;

    public RefereeCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((RefereeData) result, statusCode);
    }
}
