/*
 * Handles the referral step's clicks. Mode 0 clears focus, mode 1 submits the entered code, and
 * any other mode skips ahead to a step chosen from the account's IP country.
 */
package app.login.callbacks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.login.LoginReferFragment;

/**
 * mode values:
 * 0 = clearAllFocus
 * 1 = submitCode
 * other = skip: the step a redeemed code leads to (favorite operator for "TR", else odds format)
 */
public final class LoginReferClickListener implements View.OnClickListener {
    private final LoginReferFragment fragment;
    private final int mode;

    public LoginReferClickListener(LoginReferFragment fragment, int mode) {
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
                fragment.submitCode();
                break;
            default: {
                NavController navController = NavHostFragment.findNavController(fragment);
                // Navigating only from loginReferFragment makes a second quick tap harmless: after
                // the first navigate the current destination has changed, so the call is skipped.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.loginReferFragment) {
                    // Comparing from the constant side keeps a null ipCountry from throwing, and
                    // it then falls to the odds-format step.
                    if ("TR".equals(App.getAccount().ipCountry)) {
                        navController.navigate(R.id.action_loginReferFragment_to_loginFavoriteOperatorFragment, null);
                    } else {
                        navController.navigate(R.id.action_loginReferFragment_to_loginOddsFormatFragment, null);
                    }
                }
                break;
            }
        }
    }
}
