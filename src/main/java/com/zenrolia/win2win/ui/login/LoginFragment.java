/*
 * Collects an email and a password and starts a login request. onCreateView inflates the form once
 * and caches it. It routes clicks on the background and on the login, forgot-password and register
 * buttons to LoginClickListener instances told apart by an integer. An editor action on the
 * password field goes to an EditorActionListener. attemptLogin checks the trimmed inputs and marks
 * the first empty field; otherwise it locks the button, shows the spinner and passes the
 * credentials to AuthApi.login with a CallbackDispatcher2 that also carries them. onResume clears
 * the host activity's navigation icon and title.
 */
package com.zenrolia.win2win.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.api.AuthApi;

import app.login.callbacks.LoginClickListener;

import com.zenrolia.win2win.R;

import app.ui.settings.EditorActionListener;
import app.ui.settings.CallbackDispatcher2;
import app.device.CommonUtils;

public class LoginFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;

    public View rootView;

    public ConstraintLayout rootLayout;
    public EditText emailField;
    public EditText passwordField;
    public Button loginButton;
    public ProgressBar loginProgressBar;
    public Button forgotPasswordButton;
    public Button registerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is returned as is, so the fields and listeners are bound only on the
        // first call.
        if (rootView != null) {
            return rootView;
        }
        Log.d("LoginFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        rootLayout = rootView.findViewById(R.id.rootLayout);
        emailField = rootView.findViewById(R.id.emailText);
        passwordField = rootView.findViewById(R.id.passwordText);
        loginButton = rootView.findViewById(R.id.loginButton);
        loginProgressBar = rootView.findViewById(R.id.loginButtonProgressBar);
        forgotPasswordButton = rootView.findViewById(R.id.passwordButton);
        registerButton = rootView.findViewById(R.id.registerButton);

        // The second argument selects which action the shared listener performs.
        rootLayout.setOnClickListener(new LoginClickListener(this, 0));
        loginButton.setOnClickListener(new LoginClickListener(this, 1));
        forgotPasswordButton.setOnClickListener(new LoginClickListener(this, 2));
        registerButton.setOnClickListener(new LoginClickListener(this, 3));
        passwordField.setOnEditorActionListener(new EditorActionListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("LoginFragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("LoginFragment", "onResume");

        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {

            // This screen shows no navigation icon and an empty title, while the other login
            // fragments here set a back icon and a title.
            activity.toolbar.setNavigationIcon(null);
            activity.titleText.setText("");
        }
    }

    public final void attemptLogin() {

        // The keyboard is hidden and focus dropped first, so this happens even when the checks
        // below fail.
        CommonUtils.hideKeyboard(getView(), getContext());
        emailField.clearFocus();
        passwordField.clearFocus();

        String email = CommonUtils.getTrimmedText(emailField);
        String password = CommonUtils.getTrimmedText(passwordField);

        // Only one field is flagged per attempt. With both fields empty, the email border switches
        // to the alert style and the method returns before the password is checked. A field
        // flagged earlier keeps the alert style until a later attempt passes both checks.
        if (email.equals("")) {

            emailField.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        if (password.equals("")) {

            passwordField.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }

        // Both borders go back to the normal style only once both values are non-empty.
        emailField.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        passwordField.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);

        // The button stays disabled and the spinner stays visible after this method returns,
        // because nothing in this class restores them.
        loginButton.setEnabled(false);
        loginProgressBar.setVisibility(ProgressBar.VISIBLE);

        AuthApi.login(email, password, new CallbackDispatcher2(this, email, password));
    }
}
