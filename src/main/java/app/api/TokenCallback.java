package app.api;

import com.zenrolia.win2win.model.Token;

/**
 * Token handler: 200 delivers the token, and 404 and 400 pass through with null. Everything else,
 * including failure without a response, is 500.
 */
public class TokenCallback implements he.d_2<Token> {

    public final Callback callback;

    public TokenCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(he.b_2<Token> call, he.w_2<Token> response) {
        int status = response.a.d_4;
        if (status == 200) {
            callback.onResult(response.b, status);
        } else if (status == 404) {
            callback.onResult(null, status);
        } else if (status == 400) {
            callback.onResult(null, status);
        } else {
            callback.onResult(null, 500);
        }
    }

    @Override
    public void b(he.b_2<Token> call, Throwable t) {
        callback.onResult(null, 500);
    }

}
