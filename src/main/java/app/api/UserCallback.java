/*
 * Passes the decoded User only on 201. Every other code, including 200, and every network failure
 * reach the callback as (null, 500).
 */
package app.api;

import com.zenrolia.win2win.model.User;

public class UserCallback implements retrofit2.Callback<User> {

    public final Callback callback;

    public UserCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<User> call, retrofit2.Response<User> response) {
        int status = response.code();
        if (status == 201) {
            callback.onResult(response.body(), status);
        } else {
            callback.onResult(null, 500);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<User> call, Throwable t) {
        callback.onResult(null, 500);
    }

}
