/*
 * Handles keyboard action buttons for ten fragments with one class: each constructor records a
 * fixed id from 0 to 9 along with the fragment, and onEditorAction switches on id to cast target
 * back and run that fragment's action. Go triggers a verify, submit or login call, and Search
 * calls a hide-search method. A handled action returns true so the keyboard's default step is
 * skipped; every other action returns false and passes through.
 */
package app.ui.settings;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrolia.win2win.ui.account.AccountTwoFactorFragment;
import com.zenrolia.win2win.ui.account.FavoriteLeagueFragment;
import com.zenrolia.win2win.ui.account.FavoriteTeamFragment;
import com.zenrolia.win2win.ui.contactus.ContactUsFragment;
import com.zenrolia.win2win.ui.live.LiveFragment;
import com.zenrolia.win2win.ui.login.LoginFragment;
import com.zenrolia.win2win.ui.login.LoginReferFragment;
import com.zenrolia.win2win.ui.login.ResetPasswordFragment;
import com.zenrolia.win2win.ui.login.TwoFactorFragment;
import com.zenrolia.win2win.ui.matches.MatchesFragment;

import java.util.Objects;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Matches the constructor used, which is the only thing tying target's runtime type to the
     * cast in onEditorAction.
     */
    public final int id;
    public final Object target;

    public EditorActionListener(AccountTwoFactorFragment accountTwoFactorFragment) {
        this.id = 0;
        this.target = accountTwoFactorFragment;
    }

    public EditorActionListener(FavoriteLeagueFragment favoriteLeagueFragment) {
        this.id = 1;
        this.target = favoriteLeagueFragment;
    }

    public EditorActionListener(FavoriteTeamFragment favoriteTeamFragment) {
        this.id = 2;
        this.target = favoriteTeamFragment;
    }

    public EditorActionListener(ContactUsFragment contactUsFragment) {
        this.id = 3;
        this.target = contactUsFragment;
    }

    public EditorActionListener(LiveFragment liveFragment) {
        this.id = 4;
        this.target = liveFragment;
    }

    public EditorActionListener(LoginFragment loginFragment) {
        this.id = 5;
        this.target = loginFragment;
    }

    public EditorActionListener(LoginReferFragment loginReferFragment) {
        this.id = 6;
        this.target = loginReferFragment;
    }

    public EditorActionListener(ResetPasswordFragment resetPasswordFragment) {
        this.id = 7;
        this.target = resetPasswordFragment;
    }

    public EditorActionListener(TwoFactorFragment twoFactorFragment) {
        this.id = 8;
        this.target = twoFactorFragment;
    }

    public EditorActionListener(MatchesFragment matchesFragment) {
        this.id = 9;
        this.target = matchesFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Each case checks a single action code, so each fragment reacts to exactly one keyboard
        // button.
        switch (this.id) {
            case 0:
                AccountTwoFactorFragment accountTwoFactorFragment = (AccountTwoFactorFragment) this.target;
                int i2 = AccountTwoFactorFragment.DEFAULT_INDEX;
                // requireNonNull throws NullPointerException here if the listener was built with a
                // null fragment; the same holds in every branch.
                Objects.requireNonNull(accountTwoFactorFragment);
                // 2 is EditorInfo.IME_ACTION_GO; pressing it runs the fragment's code
                // verification.
                if (i == 2) {
                    accountTwoFactorFragment.verifyCode();
                    return true;
                }
                // Any other action, such as Done or Next, is left to the default handling.
                return false;
            case 1:
                FavoriteLeagueFragment favoriteLeagueFragment = (FavoriteLeagueFragment) this.target;
                int i3 = FavoriteLeagueFragment.INITIAL_VALUE;
                Objects.requireNonNull(favoriteLeagueFragment);
                // 3 is EditorInfo.IME_ACTION_SEARCH; the Search button calls hideSearch rather
                // than any query method.
                if (i == 3) {
                    favoriteLeagueFragment.hideSearch();
                    return true;
                }
                return false;
            case 2:
                FavoriteTeamFragment favoriteTeamFragment = (FavoriteTeamFragment) this.target;
                int i4 = FavoriteTeamFragment.INITIAL_VALUE;
                Objects.requireNonNull(favoriteTeamFragment);
                // Same Search handling as the league case, for the team fragment.
                if (i == 3) {
                    favoriteTeamFragment.hideSearch();
                    return true;
                }
                return false;
            case 3:
                ContactUsFragment contactUsFragment = (ContactUsFragment) this.target;
                int i5 = ContactUsFragment.defaultCode;
                Objects.requireNonNull(contactUsFragment);
                // Go submits the contact form.
                if (i == 2) {
                    contactUsFragment.submitForm();
                    return true;
                }
                return false;
            case 4:
                LiveFragment liveFragment = (LiveFragment) this.target;
                int i6 = LiveFragment.firstIndex;
                Objects.requireNonNull(liveFragment);
                // Search calls hideSearchBar on the live fragment.
                if (i == 3) {
                    liveFragment.hideSearchBar();
                    return true;
                }
                return false;
            case 5:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int i7 = LoginFragment.DEFAULT_POSITION;
                Objects.requireNonNull(loginFragment);
                // Go starts the login attempt.
                if (i == 2) {
                    loginFragment.attemptLogin();
                    return true;
                }
                return false;
            case 6:
                LoginReferFragment loginReferFragment = (LoginReferFragment) this.target;
                int i8 = LoginReferFragment.DEFAULT_POSITION;
                Objects.requireNonNull(loginReferFragment);
                // Go calls submitCode.
                if (i == 2) {
                    loginReferFragment.submitCode();
                    return true;
                }
                return false;
            case 7:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.target;
                int i9 = ResetPasswordFragment.ZERO_VALUE;
                Objects.requireNonNull(resetPasswordFragment);
                // Go calls submitResetPassword.
                if (i == 2) {
                    resetPasswordFragment.submitResetPassword();
                    return true;
                }
                return false;
            case 8:
                TwoFactorFragment twoFactorFragment = (TwoFactorFragment) this.target;
                int i10 = TwoFactorFragment.NO_INDEX;
                Objects.requireNonNull(twoFactorFragment);
                // Go calls verifyCode, the same action as case 0 but on the login two-factor
                // fragment.
                if (i == 2) {
                    twoFactorFragment.verifyCode();
                    return true;
                }
                return false;
            // Reached only for id 9, the MatchesFragment constructor, since the constructors fix
            // every id.
            default:
                MatchesFragment matchesFragment = (MatchesFragment) this.target;
                int i11 = MatchesFragment.DEFAULT_INDEX;
                Objects.requireNonNull(matchesFragment);
                // Search calls hideSearch.
                if (i == 3) {
                    matchesFragment.hideSearch();
                    return true;
                }
                return false;
        }
    }
}
