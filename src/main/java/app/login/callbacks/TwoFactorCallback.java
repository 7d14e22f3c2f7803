/*
 * Handles the two results of code verification. Mode 0 takes the Token from the two-factor login.
 * On success it stores the token and requests the current user, passing a new instance in mode 1,
 * and on 404, 400 or 500 it shows a matching warning and restores the form. Any other mode takes
 * the User, stores it and routes to the refer, operator, favorite-operator, odds-format page or
 * the main activity. The verify button and its spinner stay busy until one of these branches
 * resets them.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.login.TwoFactorFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import app.api.AuthApi;
import app.api.Callback;
import dialog.DialogHelper;

/**
 * mode values:
 * 0 - Token from two-factor login: if result != null → store it and getCurrentUser;
 *     on 404/400/500 → show dialog, alert strokes, verifyButton enabled, progressBar GONE
 * other - User from getCurrentUser: if result != null → store it and navigate (to LoginRefer/LoginOperator/LoginFavoriteOperator/LoginOddsFormat/MainActivity→finish),
 *     else on 500 a dialog; then verifyButton enabled + progressBar GONE
 */
public final class TwoFactorCallback implements Callback {
    private final TwoFactorFragment fragment;
    /**
     * Also fixes the cast: 0 expects a Token, any other value a User.
     */
    private final int mode;

    public TwoFactorCallback(TwoFactorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result, int code) {
        switch (mode) {
            case 0: {
                Token token = (Token) result;

                // If the fragment has been detached, the whole result is dropped.
                if (fragment.getActivity() != null && fragment.getContext() != null) {
                    if (token != null) {
                        App.setToken(token);
                        // Success leaves the button disabled and the spinner visible; the mode 1
                        // result resets them.
                        AuthApi.getCurrentUser(new TwoFactorCallback(fragment, 1));
                    } else {
                        // Each of 404 (no account), 400 (failed attempt) and 500 (server error)
                        // gets its own message with the same reset. A null token with any other
                        // code changes nothing, so the button stays disabled.
                        if (code == 404) {
                            DialogHelper.showDialog(fragment.getString(R.string.warning), fragment.getString(R.string.user_registration_does_not_exist), fragment.getContext());
                            fragment.showAlertStrokeColors();
                            fragment.verifyButton.setEnabled(true);
                            fragment.verifyProgressBar.setVisibility(View.GONE);
                        } else if (code == 400) {
                            DialogHelper.showDialog(fragment.getString(R.string.warning), fragment.getString(R.string.login_attempt_has_failed), fragment.getContext());
                            fragment.showAlertStrokeColors();
                            fragment.verifyButton.setEnabled(true);
                            fragment.verifyProgressBar.setVisibility(View.GONE);
                        } else if (code == 500) {
                            DialogHelper.showDialog(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_with_two_factor_authentication_has_occurred_please_try_again), fragment.getContext());
                            fragment.showAlertStrokeColors();
                            fragment.verifyButton.setEnabled(true);
                            fragment.verifyProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            default: {
                User user = (User) result;

                if (fragment.getActivity() != null) {
                    if (user != null) {
                        App.setUser(user);

                        NavController navController = NavHostFragment.findNavController(fragment);
                        // Routing only from the two-factor page keeps a late result from firing an
                        // action that is invalid elsewhere.
                        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.twoFactorFragment) {
                            // isRegistered is checked first, so a just-registered user goes to the
                            // refer page whatever their operator and odds settings are.
                            if (fragment.isRegistered)
                                navController.navigate(R.id.action_twoFactorFragment_to_loginReferFragment, null);
                            else if (App.getAccount().operator == null) {
                                navController.navigate(R.id.action_twoFactorFragment_to_loginOperatorFragment, null);
                            } else if (App.getAccount().ipCountry != null && App.getAccount().ipCountry.equals("TR") && App.getAccount().favoriteOperator.equals("")) {
                                // Reached with an operator set, ipCountry exactly "TR" and an
                                // empty favoriteOperator; a null ipCountry skips straight to the
                                // odds-format check.
                                navController.navigate(R.id.action_twoFactorFragment_to_loginFavoriteOperatorFragment, null);
                            } else if (App.getAccount().oddsFormat.equals("")) {
                                navController.navigate(R.id.action_twoFactorFragment_to_loginOddsFormatFragment, null);
                            } else {
                                Intent intent = new Intent(fragment.getContext(), MainActivity.class);
                                // Clearing the task stops Back from the main activity from
                                // returning to the login pages.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                fragment.startActivity(intent);

                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().finish();
                                }
                            }
                        }
                    } else if (code == 500) {
                        // A null user with any code but 500 shows no dialog, yet the lines below
                        // still restore the button.
                        DialogHelper.showDialog(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_retrieving_user_data_please_try_again), fragment.getContext());
                    }

                    // Runs for every User result while attached, whether routing happened or not.
                    fragment.verifyButton.setEnabled(true);
                    fragment.verifyProgressBar.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
