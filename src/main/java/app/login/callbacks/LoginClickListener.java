package app.login.callbacks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.login.LoginFragment;

import app.device.CommonUtils;

/**
 * mode values:
 * 0 = hide keyboard and clear focus of both fields
 * 1 = attemptLogin
 * 2 = open the reset password page
 * other = open the register page
 * Navigation runs only while the login page is the current destination.
 */
public final class LoginClickListener implements View.OnClickListener {
    private final LoginFragment fragment;
    private final int mode;

    public LoginClickListener(LoginFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                CommonUtils.hideKeyboard(fragment.getView(), fragment.getContext());
                fragment.emailField.clearFocus();
                fragment.passwordField.clearFocus();
                break;
            case 1:
                fragment.attemptLogin();
                break;
            default: {
                NavController navController = NavHostFragment.findNavController(fragment);
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.loginFragment) {
                    navController.navigate(mode == 2 ? R.id.action_loginFragment_to_resetPasswordFragment : R.id.action_loginFragment_to_registerFragment);
                }
                break;
            }
        }
    }
}
