/*
 * Dispatches two-factor screen clicks by mode: 0 clears focus, 1 starts the countdown and repeats
 * the login to ask for a new code, and any other value verifies the entered code.
 */
package app.login.callbacks;

import android.view.View;

import com.zenrolia.win2win.ui.login.TwoFactorFragment;

import app.api.AuthApi;

/**
 * mode values:
 * 0 = clearAllFocus
 * 1 = startCountdown + log in again to resend the code
 * other = verifyCode
 */
public final class TwoFactorClickListener implements View.OnClickListener {
    private final TwoFactorFragment fragment;
    private final int mode;

    public TwoFactorClickListener(TwoFactorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.clearAllFocus();
                break;
            case 1:
                fragment.startCountdown();
                // Repeats the login with the email and password stored on the fragment. The result
                // goes to TwoFactorNoOpCallback, so nothing reacts to success or failure, and only
                // the countdown changes on screen.
                AuthApi.login(fragment.email, fragment.password, TwoFactorNoOpCallback.instance);
                break;
            default:
                fragment.verifyCode();
                break;
        }
    }
}
