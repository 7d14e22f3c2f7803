/*
 * Handles the results of the register screen's network calls, with the branch fixed by the mode
 * given at construction. Mode 0 takes a guest User. On success it stores the user and logs in with
 * the account email, passing a new instance in mode 2, so the Token result lands in the default
 * branch. Mode 1 stores the country list and shows the selected country's phone code and image.
 * The default branch stores the token and routes to the first unfinished setup page or to the main
 * activity; the buttons that the skip click disabled are restored by mode 0's 500 path and by the
 * default branch.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;
import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.login.RegisterFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import app.api.AuthApi;
import app.api.Callback;
import dialog.DialogHelper;
import app.device.CommonUtils;

/**
 * mode values:
 * 0 - User from device registration: if result != null → store it and log in, else on 500 an error dialog
 * 1 - Countries: store them and show the phone code and image of the selected one
 * other - Token from login: store it and navigate to the next page
 */
public final class RegisterCallback implements Callback {
    /**
     * Every branch checks getActivity() before touching this fragment, because the result can
     * arrive after it has been detached.
     */
    private final RegisterFragment fragment;
    /**
     * Also fixes the type that result is cast to: 0 a User, 1 a Country array, anything else a
     * Token.
     */
    private final int mode;

    public RegisterCallback(RegisterFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result, int code) {
        // The casts are unchecked, so each instance must be passed only to a request whose result
        // matches its mode, or a ClassCastException follows.
        switch (mode) {
            case 0: {
                User user = (User) result;

                // getString and the dialog both need an attached fragment and a context.
                if (fragment.getActivity() != null && fragment.getContext() != null) {
                    if (user != null) {
                        App.setUser(user);
                        // Starts the second step with the account email and a fixed password
                        // literal. Mode 2 has no case of its own, so the Token from this login is
                        // handled by the default branch.
                        AuthApi.login(App.getAccount().email, "DEFAULT_PASSWORD", new RegisterCallback(fragment, 2));
                    } else if (code == 500) {
                        // Only code 500 shows the dialog and restores the buttons; a null user
                        // with any other code changes nothing on screen.
                        DialogHelper.showDialog(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_registering_account_please_try_again), fragment.getContext());
                        fragment.skipButton.setEnabled(true);
                        fragment.skipButtonProgressBar.setVisibility(View.GONE);
                        fragment.registerButton.setEnabled(true);
                    }
                }
                break;
            }
            case 1: {
                Country[] countries = (Country[]) result;
                // A null array keeps whatever list the fragment already had.
                if (fragment.getActivity() != null && countries != null) {
                    fragment.countries = countries;
                    // Each country flagged isSelected rewrites the same views, so if several are
                    // flagged the last one in the array wins.
                    for (Country country : fragment.countries) {
                        if (country.isSelected) {
                            // For example, a phoneCode of 90 is shown as "+90".
                            fragment.countryCodeText.setText("+" + country.phoneCode);
                            // Glide is tied to the fragment, and the placeholder drawable shows
                            // until the image loads.
                            Glide.with(fragment).load(country.image).centerCrop().placeholder(R.drawable.placeholder).into(fragment.countryImage);
                            fragment.countryImage.setVisibility(View.VISIBLE);
                            // Shifts the code text once the image is visible; the 36 is passed
                            // through CommonUtils.dpToPx with the fragment's context.
                            fragment.countryCodeText.setPadding(CommonUtils.dpToPx(36, fragment.getContext()), 0, 0, 0);
                        }
                    }
                }
                break;
            }
            default: {
                Token token = (Token) result;
                if (fragment.getActivity() != null) {
                    if (token != null) {
                        App.setToken(token);

                        NavController navController = NavHostFragment.findNavController(fragment);
                        // Navigating only while the register page is current stops a late or
                        // second result from firing an action that is not valid from another page,
                        // which would throw.
                        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.registerFragment) {
                            // The checks run in order and the first match wins. For example, with
                            // an operator set, ipCountry "TR" and an empty favoriteOperator, the
                            // favorite-operator page opens even if oddsFormat is also empty.
                            if (App.getAccount().operator == null) {
                                navController.navigate(R.id.action_registerFragment_to_loginOperatorFragment, null);
                            } else if (App.getAccount().ipCountry != null && App.getAccount().ipCountry.equals("TR") && App.getAccount().favoriteOperator.equals("")) {
                                navController.navigate(R.id.action_registerFragment_to_loginFavoriteOperatorFragment, null);
                            } else if (App.getAccount().oddsFormat.equals("")) {
                                navController.navigate(R.id.action_registerFragment_to_loginOddsFormatFragment, null);
                            } else {
                                Intent intent = new Intent(fragment.getContext(), MainActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the task, so Back from the main
                                // activity does not return to the login pages.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                fragment.startActivity(intent);

                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().finish();
                                }
                            }
                        }
                    }

                    // Runs for every token result while attached, null or not, so the buttons come
                    // back even when no navigation happens.
                    fragment.skipButton.setEnabled(true);
                    fragment.skipButtonProgressBar.setVisibility(View.GONE);
                    fragment.registerButton.setEnabled(true);
                }
                break;
            }
        }
    }
}
