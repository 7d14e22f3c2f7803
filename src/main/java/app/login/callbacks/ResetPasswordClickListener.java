/*
 * Sends a reset-password screen click either to dismissing the keyboard (mode 0) or, for every
 * other mode, to submitting the reset request.
 */
package app.login.callbacks;

import android.view.View;

import com.zenrolia.win2win.ui.login.ResetPasswordFragment;

import app.device.CommonUtils;

/**
 * mode values:
 * 0 = hide keyboard and clear focus of the email field
 * other = submitResetPassword
 */
public final class ResetPasswordClickListener implements View.OnClickListener {
    private final ResetPasswordFragment fragment;
    private final int mode;

    public ResetPasswordClickListener(ResetPasswordFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Hiding the keyboard alone leaves the cursor in the email field, so its focus is
                // cleared too.
                CommonUtils.hideKeyboard(fragment.getView(), fragment.getContext());
                fragment.emailText.clearFocus();
                break;
            default:
                fragment.submitResetPassword();
                break;
        }
    }
}
