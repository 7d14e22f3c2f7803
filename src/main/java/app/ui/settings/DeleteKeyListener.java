/*
 * Watches key presses on code entry fields in three fragments and, when the delete key goes down,
 * logs it and asks the owning fragment to move focus, passing the edited field and false. The
 * constructor used sets id, which picks the fragment type target is cast to. onKey returns false
 * in every branch, so the key is never consumed and the field still handles the deletion itself.
 */
package app.ui.settings;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.zenrolia.win2win.ui.account.AccountTwoFactorFragment;
import com.zenrolia.win2win.ui.login.LoginReferFragment;
import com.zenrolia.win2win.ui.login.TwoFactorFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class DeleteKeyListener implements View.OnKeyListener {
    public final int id;
    public final Object target;

    public DeleteKeyListener(AccountTwoFactorFragment accountTwoFactorFragment) {
        this.id = 0;
        this.target = accountTwoFactorFragment;
    }

    public DeleteKeyListener(LoginReferFragment loginReferFragment) {
        this.id = 1;
        this.target = loginReferFragment;
    }

    public DeleteKeyListener(TwoFactorFragment twoFactorFragment) {
        this.id = 2;
        this.target = twoFactorFragment;
    }

    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.id) {
            case 0:
                AccountTwoFactorFragment accountTwoFactorFragment = (AccountTwoFactorFragment) this.target;
                int i2 = AccountTwoFactorFragment.DEFAULT_INDEX;
                // Throws NullPointerException at the first key event if the listener was built
                // with a null fragment.
                Objects.requireNonNull(accountTwoFactorFragment);
                // Action 0 is KeyEvent.ACTION_DOWN and 67 is KEYCODE_DEL, so one press triggers
                // once even though onKey is also called on key up.
                if (keyEvent.getAction() == 0 && i == 67) {
                    Log.d("AccountTwoFactorFragment", "delete Clicked");
                    // The cast needs this listener to be attached only to TextInputEditText
                    // fields; any other view throws ClassCastException.
                    accountTwoFactorFragment.moveFocus((TextInputEditText) view, false);
                }
                return false;
            case 1:
                LoginReferFragment loginReferFragment = (LoginReferFragment) this.target;
                int i3 = LoginReferFragment.DEFAULT_POSITION;
                Objects.requireNonNull(loginReferFragment);
                if (keyEvent.getAction() == 0 && i == 67) {
                    Log.d("LoginReferFragment", "delete Clicked");
                    loginReferFragment.moveFocus((TextInputEditText) view, false);
                }
                return false;
            default:
                TwoFactorFragment twoFactorFragment = (TwoFactorFragment) this.target;
                int i4 = TwoFactorFragment.NO_INDEX;
                Objects.requireNonNull(twoFactorFragment);
                if (keyEvent.getAction() == 0 && i == 67) {
                    Log.d("TwoFactorFragment", "delete Clicked");
                    twoFactorFragment.moveFocus((TextInputEditText) view, false);
                }
                return false;
        }
    }
}
