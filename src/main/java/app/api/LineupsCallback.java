package app.api;

import com.zenrolia.win2win.model.Lineups;

/**
 * Relays each result to the parent callback after casting it to Lineups, with the status code
 * unchanged.
 */
public class LineupsCallback implements Callback {
    public final Callback parent;

    public LineupsCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((Lineups)result, statusCode);
    }
}
