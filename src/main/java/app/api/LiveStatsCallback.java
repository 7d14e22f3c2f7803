package app.api;

import com.zenrolia.win2win.model.LiveStats;

/**
 * Passes a LiveStats array result straight to the parent callback, typed, so no cast is needed
 * here.
 */
public class LiveStatsCallback implements Callback<LiveStats[]> {
    public final Callback parent;

    public LiveStatsCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LiveStats[] result, int statusCode) {
        parent.onResult(result, statusCode);
    }
}
