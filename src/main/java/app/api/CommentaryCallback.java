/*
 * Forwards a Commentary array result to the parent callback as typed, with no cast, along with the
 * status code.
 */
package app.api;

import com.zenrolia.win2win.model.Commentary;

public class CommentaryCallback implements Callback<Commentary[]> {
    public final Callback parent;

    public CommentaryCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Commentary[] result, int statusCode) {
        parent.onResult(result, statusCode);
    }
}
