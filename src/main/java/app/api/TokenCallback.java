/*
 * Maps a Token reply to a Callback. 200 passes the decoded token; 400 and 404 pass null with their
 * own code; anything else, including a network failure, passes null with 500.
 */
package app.api;

import com.zenrolia.win2win.model.Token;

public class TokenCallback implements retrofit2.Callback<Token> {

    public final Callback callback;

    public TokenCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Unlike AuthApi.login, a 203 is not kept apart here and is reported as 500.
     */
    @Override
    public void onResponse(retrofit2.Call<Token> call, retrofit2.Response<Token> response) {
        int status = response.code();
        if (status == 200) {
            callback.onResult(response.body(), status);
        } else if (status == 404) {
            callback.onResult(null, status);
        } else if (status == 400) {
            callback.onResult(null, status);
        } else {
            callback.onResult(null, 500);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Token> call, Throwable t) {
        callback.onResult(null, 500);
    }

}
