/*
 * Drives the password reset screen: the view is inflated once and reused, taps and the email
 * field's editor action go to listener objects holding this fragment, and submitResetPassword
 * sends a reset request for the trimmed email. An empty email only marks the field. Otherwise the
 * button is disabled, the progress bar is shown and the response is handed to a CallbackDispatcher
 * through a PurchaseCallback.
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

import app.login.callbacks.ResetPasswordClickListener;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import app.api.ApiClient;
import app.api.PurchaseCallback;
import app.api.UserApi;

import app.ui.settings.CallbackDispatcher;
import app.ui.settings.EditorActionListener;

import app.device.CommonUtils;

public class ResetPasswordFragment extends Fragment
{
	public static final int ZERO_VALUE = 0;
	public View rootView;
	public ConstraintLayout rootLayout;
	public EditText emailText;
	public Button resetButton;
	public ProgressBar resetButtonProgressBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A cached view is returned unchanged, so the listener wiring below runs once per fragment
		// instance.
		if (rootView != null) return rootView;
		Log.d("ResetPasswordFragment", "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
		
		rootLayout = rootView.findViewById(R.id.rootLayout);
		emailText = rootView.findViewById(R.id.emailText);
		resetButton = rootView.findViewById(R.id.resetButton);
		resetButtonProgressBar = rootView.findViewById(R.id.resetButtonProgressBar);

		// Index 0 marks the background layout and index 1 the reset button, letting
		// ResetPasswordClickListener tell the two taps apart.
		rootLayout.setOnClickListener(new ResetPasswordClickListener(this,0));
		resetButton.setOnClickListener(new ResetPasswordClickListener(this,1));
		emailText.setOnEditorActionListener(new EditorActionListener(this));
		
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("ResetPasswordFragment", "onDestroy");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		Log.d("ResetPasswordFragment", "onResume");
		// The toolbar changes only when the host is a LoginActivity with a support action bar.
		LoginActivity loginActivity = ((LoginActivity)getActivity());
		if (loginActivity != null && loginActivity.getSupportActionBar() != null)
		{
			loginActivity.toolbar.setNavigationIcon(R.drawable.back);
			loginActivity.titleText.setText("");
		}
	}
	
	public void submitResetPassword()
	{
		CommonUtils.hideKeyboard(getView(), getContext());
		emailText.clearFocus();
		String email = CommonUtils.getTrimmedText(emailText);
		// An empty email only swaps in the alert background and sends nothing; a passing submit
		// restores the normal background.
		if (email.equals(""))
		{
			emailText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		
		emailText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		// The button stays disabled after this method returns; nothing here enables it again.
		resetButton.setEnabled(false);
		resetButtonProgressBar.setVisibility(View.VISIBLE);
		CallbackDispatcher dispatcher = new CallbackDispatcher(this);
		// The language code comes from app resources, and enqueue sends the request without
		// blocking the caller.
		ApiClient.createPublicClient().create(UserApi.class).resetPassword( App.context.getString(R.string.lang), email ).enqueue( new PurchaseCallback(dispatcher) );
	}
}
