/*
 * Lets the keyboard's action key move through the register form. Modes 0 and 1 react only to Next,
 * opening the country picker or the birth-year dialog, and any other mode reacts only to Go by
 * submitting. Returning true consumes the action, while false leaves other action ids to the
 * default keyboard handling.
 */
package app.login.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenrolia.win2win.ui.login.RegisterFragment;

/**
 * mode values:
 * 0 = next action → openCountryPicker
 * 1 = next action → showBirthYearDialog
 * other = go action → submitRegistration
 */
public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    private final RegisterFragment fragment;
    private final int mode;

    public RegisterEditorActionListener(RegisterFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only actionId decides; the KeyEvent argument is never read.
        switch (mode) {
            case 0:
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fragment.openCountryPicker();
                    return true;
                } else return false;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fragment.showBirthYearDialog();
                    return true;
                } else return false;
            default:
                // A Done or Next press here returns false and submits nothing.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    fragment.submitRegistration();
                    return true;
                } else return false;
        }
    }
}
