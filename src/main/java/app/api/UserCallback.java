package app.api;

import com.zenrolia.win2win.model.User;

/**
 * Only 201 counts as success and delivers the user. Any other status, and failure without a
 * response, report null with 500.
 */
public class UserCallback implements he.d_2<User> {

    public final Callback callback;

    public UserCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(he.b_2<User> call, he.w_2<User> response) {
        int status = response.a.d_4;
        if (status == 201) {
            callback.onResult(response.b, status);
        } else {
            callback.onResult(null, 500);
        }
    }

    @Override
    public void b(he.b_2<User> call, Throwable t) {
        callback.onResult(null, 500);
    }

}
