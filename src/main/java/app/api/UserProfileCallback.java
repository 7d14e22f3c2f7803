/*
 * Relays each result to the parent callback after casting it to User; the status code is forwarded
 * as received.
 */
package app.api;

import com.zenrolia.win2win.model.User;

public class UserProfileCallback implements Callback {
    public final Callback parent;

    public UserProfileCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((User)result, statusCode);
    }
}
