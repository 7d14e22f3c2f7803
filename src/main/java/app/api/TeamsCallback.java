/*
 * Forwards a Team array result to the parent callback as typed, without a cast, along with its
 * status code.
 */
package app.api;

import com.zenrolia.win2win.model.Team;

public class TeamsCallback implements Callback<Team[]> {
    public final Callback parent;

    public TeamsCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Team[] result, int statusCode) {
        parent.onResult(result, statusCode);
    }
}
