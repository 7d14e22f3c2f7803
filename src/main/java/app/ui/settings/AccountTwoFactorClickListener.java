/*
 * Routes each click on the two-factor screen to its fragment. The kind is fixed at construction,
 * so one instance always performs the same action.
 */
package app.ui.settings;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.ui.account.AccountTwoFactorFragment;

import app.api.AccountRegistrationApi;

/**
 * One listener class for several buttons on the two-factor screen. Kind 0 clears the code focus,
 * kind 1 resends, and any other kind verifies.
 */
public final class AccountTwoFactorClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountTwoFactorFragment fragment;


    @Override
    public final void onClick(View view) {
        // Cases 0 and 1 return. Every other kind falls past the switch to verifyCode, so a new
        // action needs its own case or it will verify.
        switch (kind) {
            case 0: {
                final AccountTwoFactorFragment fragment = this.fragment;
                fragment.clearCodeFocus();
                return;
            }
            case 1: {
                // Resend the code with the user's registration data
                final AccountTwoFactorFragment fragment = this.fragment;
                // The countdown is started before register is called.
                fragment.startCountdown();
                final String firstName = App.getAccount().firstName;
                final String lastName = App.getAccount().lastName;
                final String email = App.getAccount().email;
                // Resending reuses register with the stored account's first name, last name and
                // email, an empty fourth argument, the fragment's country code and phone number,
                // and the birth year as text, such as "1990" for 1990.
                AccountRegistrationApi.register(firstName, lastName, email, "",
                    fragment.countryCode, fragment.phoneNumber,
                    String.valueOf(App.getAccount().birthYear),
                    CursorRowHandler.USER_ROW);
                return;
            }
        }
        final AccountTwoFactorFragment fragment = this.fragment;
        fragment.verifyCode();
    }

    public AccountTwoFactorClickListener(AccountTwoFactorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
