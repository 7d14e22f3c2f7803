package app.login.callbacks;

import app.api.Callback;

/**
 * Callback that ignores the login result; used when the two-factor code is requested again.
 */
public final class TwoFactorNoOpCallback implements Callback {
    public static final TwoFactorNoOpCallback instance = new TwoFactorNoOpCallback();

    @Override
    public void onResult(Object result, int code) {
    }
}
