/*
 * Forwards each result to the parent callback cast to User, with the status code passed on
 * unchanged.
 */
package app.api;

import com.zenrolia.win2win.model.User;

public class UserCallback2 implements Callback {
    public final Callback parent;

    public UserCallback2(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((User)result, statusCode);
    }
}
