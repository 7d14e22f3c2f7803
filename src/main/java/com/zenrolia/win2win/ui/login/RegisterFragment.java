/*
 * Drives the registration screen: the form is inflated once, clicks and editor actions are routed
 * to listener objects that call back into this fragment, and a country load starts. The country
 * picker and birth year dialog report back through onCountrySelected and a DatePickerListener
 * built on this fragment. submitRegistration checks the fields in a fixed order and stops at the
 * first empty one, at an unticked terms box or at an out-of-range birth year. Otherwise it locks
 * the buttons and sends the register request, whose result goes to a dispatcher holding the email
 * and password.
 */
package com.zenrolia.win2win.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.login.callbacks.CountryCodeDialogFragment;
import app.login.callbacks.RegisterCallback;
import app.login.callbacks.RegisterClickListener;
import app.login.callbacks.RegisterEditorActionListener;

import app.api.ApiClient;
import app.api.CountryLoader;
import app.api.CreateResultCallback;
import app.api.UserApi;

import app.device.CommonUtils;

import app.ui.settings.CallbackDispatcher2;
import app.ui.settings.DatePickerListener;

import com.bumptech.glide.RequestBuilder;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

import common.YearPickerDialog;
import dialogs.CountryPickerListener;
import dialog.DialogHelper;

@SuppressLint({"SetTextI18n", "HardwareIds"})
public class RegisterFragment extends Fragment implements CountryPickerListener
{
	// Shared zero used for the initial countries array and for the top, right and bottom padding
	// of the country code field.
	public static final int ZERO_VALUE = 0;
	public View rootView;
	public ScrollView scrollView;
	public ConstraintLayout contentLayout;
	public EditText firstNameText;
	public EditText lastNameText;
	public EditText emailText;
	public EditText passwordText;
	public EditText countryCodeText;
	public ImageView countryImage;
	public EditText phoneNumberText;
	public EditText birthYearText;
	public View countryCodeView;
	public View birthYearView;
	public ConstraintLayout termsLayout;
	public ImageView termsCheckboxButton;
	public TextView termsText;
	public TextView privacyText;
	public Button registerButton;
	public ProgressBar registerButtonProgressBar;
	public Button skipButton;
	public ProgressBar skipButtonProgressBar;
	public Button loginButton;
	// Starts as an empty array, so a picker opened before any countries are assigned receives zero
	// entries.
	public Country[] countries = new Country[ZERO_VALUE];
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// When the fragment's view is recreated, the view built earlier is returned, so inflation,
		// listener wiring and the country load run once per fragment instance.
		if (rootView != null) return rootView;
		Log.d("RegisterFragment", "onCreateView");

		rootView = inflater.inflate(R.layout.fragment_register, container, false);

		scrollView = rootView.findViewById(R.id.scrollView);
		contentLayout = rootView.findViewById(R.id.contentLayout);
		firstNameText = rootView.findViewById(R.id.firstNameText);
		lastNameText = rootView.findViewById(R.id.lastNameText);
		emailText = rootView.findViewById(R.id.emailText);
		passwordText = rootView.findViewById(R.id.passwordText);
		countryCodeText = rootView.findViewById(R.id.countryCodeText);
		countryImage = rootView.findViewById(R.id.countryImage);
		countryCodeView = rootView.findViewById(R.id.countryCodeView);
		phoneNumberText = rootView.findViewById(R.id.phoneNumberText);
		birthYearText = rootView.findViewById(R.id.birthYearText);
		birthYearView = rootView.findViewById(R.id.birthYearView);
		termsLayout = rootView.findViewById(R.id.termsLayout);
		termsCheckboxButton = rootView.findViewById(R.id.termsCheckboxButton);
		TextView termsBeforeText = rootView.findViewById(R.id.termsBeforeText);
		termsText = rootView.findViewById(R.id.termsText);
		TextView andTextText = rootView.findViewById(R.id.andText);
		privacyText = rootView.findViewById(R.id.privacyText);
		TextView termsAfterText = rootView.findViewById(R.id.termsAfterText);
		registerButton = rootView.findViewById(R.id.registerButton);
		registerButtonProgressBar = rootView.findViewById(R.id.registerButtonProgressBar);
		skipButton = rootView.findViewById(R.id.skipButton);
		skipButtonProgressBar = rootView.findViewById(R.id.skipButtonProgressBar);
		loginButton = rootView.findViewById(R.id.loginButton);

		// Each listener holds this fragment and an index telling it which view was tapped; indices
		// 0 to 9 must stay matched to how RegisterClickListener handles each one.
		scrollView.setOnClickListener(new RegisterClickListener(this,0));
		contentLayout.setOnClickListener(new RegisterClickListener(this,1));
		countryCodeView.setOnClickListener(new RegisterClickListener(this,2));
		birthYearView.setOnClickListener(new RegisterClickListener(this,3));
		termsLayout.setOnClickListener(new RegisterClickListener(this,4));
		termsText.setOnClickListener(new RegisterClickListener(this,5));
		privacyText.setOnClickListener(new RegisterClickListener(this,6));
		registerButton.setOnClickListener(new RegisterClickListener(this,7));
		skipButton.setOnClickListener(new RegisterClickListener(this,8));
		loginButton.setOnClickListener(new RegisterClickListener(this,9));

		// Editor actions use their own index range, 0 to 2, for the password, phone and birth year
		// fields.
		passwordText.setOnEditorActionListener(new RegisterEditorActionListener(this,0));
		phoneNumberText.setOnEditorActionListener(new RegisterEditorActionListener(this,1));
		birthYearText.setOnEditorActionListener(new RegisterEditorActionListener(this,2));

		Log.d("RegisterFragment", "getCountries");
		// The load result comes back through a RegisterCallback with index 1 holding this
		// fragment; the view is returned without waiting for it.
		CountryLoader.loadCountries(new RegisterCallback(this,1));
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("RegisterFragment", "onDestroy");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		Log.d("RegisterFragment", "onResume");
		// The shared toolbar gets a back icon and an empty title only when the host is a
		// LoginActivity with a support action bar.
		LoginActivity loginActivity = ((LoginActivity)getActivity());
		if (loginActivity != null && loginActivity.getSupportActionBar() != null)
		{
			loginActivity.toolbar.setNavigationIcon(R.drawable.back);
			loginActivity.titleText.setText("");
		}
	}
	
	@Override
	public void onCountrySelected(Country country)
	{
		// Re-enables the field before the null check, undoing openCountryPicker's disable even
		// when no country comes back; a null country keeps the previous code and flag.
		countryCodeView.setEnabled(true);
		if (country == null) return;
		countryCodeText.setText("+" + country.phoneCode);
		((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(country.image).centerCrop())
				.placeholder(R.drawable.placeholder)).into(countryImage);
		countryImage.setVisibility(View.VISIBLE);
		// Moves the code text right by 36dp, converted to pixels for the screen density, once the
		// flag image is visible.
		countryCodeText.setPadding(CommonUtils.dpToPx(36, getContext()), ZERO_VALUE, ZERO_VALUE, ZERO_VALUE);
	}
	
	public void showBirthYearDialog()
	{
		// The dialog goes to the parent fragment manager, while the country picker uses this
		// fragment's child manager.
		hideKeyboardAndClearFocus();
		YearPickerDialog birthYearDialog = new YearPickerDialog();
		Bundle args = new Bundle();
		// The year is fixed, not read from the clock.
		args.putInt("year", 2021);
		birthYearDialog.setArguments(args);
		birthYearDialog.onDateSetListener = new DatePickerListener(this);
		birthYearDialog.show(getParentFragmentManager(), birthYearDialog.getTag());
	}
	
	public void openCountryPicker()
	{
		// Disabled while the picker is open; onCountrySelected enables it again.
		countryCodeView.setEnabled(false);
		hideKeyboardAndClearFocus();
		Country[] tempCountries = countries;
		CountryCodeDialogFragment countryDialog = new CountryCodeDialogFragment();
		Bundle args = new Bundle();
		// The array goes into the arguments as one Serializable value, while the listener is set
		// directly on the dialog's field.
		args.putSerializable("countries", tempCountries);
		countryDialog.setArguments(args);
		countryDialog.listener = this;
		countryDialog.show(getChildFragmentManager(), countryDialog.getTag());
	}
	
	public void submitRegistration()
	{
		hideKeyboardAndClearFocus();
		String firstName = CommonUtils.getTrimmedText(firstNameText);
		String lastName = CommonUtils.getTrimmedText(lastNameText);
		String email = CommonUtils.getTrimmedText(emailText);
		String password = CommonUtils.getTrimmedText(passwordText);
		String countryCode = CommonUtils.getTrimmedText(countryCodeText);
		String phoneNumber = CommonUtils.getTrimmedText(phoneNumberText);
		String birthYear = CommonUtils.getTrimmedText(birthYearText);
		// Checks run in field order and stop at the first empty value, marking only that field;
		// fields marked on an earlier attempt keep the alert background until a submission passes
		// every check.
		if (firstName.equals(""))
		{
			firstNameText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (lastName.equals(""))
		{
			lastNameText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (email.equals(""))
		{
			emailText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (password.equals(""))
		{
			passwordText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (countryCode.equals(""))
		{
			countryCodeText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (phoneNumber.equals(""))
		{
			phoneNumberText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (birthYear.equals(""))
		{
			birthYearText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
			return;
		}
		else if (!termsCheckboxButton.isSelected())
		{
			DialogHelper.showAlert(getString(R.string.warning), getString(R.string.you_must_agree_to_the_terms_and_private_policy_statement), getContext());
			return;
		}
		int birthYearInt = Integer.parseInt(birthYear);
		// Only birth years from 1922 through the current year minus 18 are accepted
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// With a current year of Y, years 1922 through Y minus 18 pass, while 1921 or Y minus 17
		// show the age warning and stop the submission.
		if (birthYearInt <= 1921 || birthYearInt > currentYear - 18)
		{
			DialogHelper.showAlert(getString(R.string.warning), getString(R.string.you_must_be_18_years_or_older), getContext());
			return;
		}
		
		// Reached only after every check passes, so all seven fields return to the normal
		// background together.
		firstNameText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		lastNameText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		emailText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		passwordText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		countryCodeText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		phoneNumberText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		birthYearText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
		// Register and skip buttons are disabled and the progress bar shown before the request;
		// nothing in this method turns them back on.
		registerButton.setEnabled(false);
		registerButtonProgressBar.setVisibility(View.VISIBLE);
		skipButton.setEnabled(false);
		
		// The dispatcher receives this fragment plus the email and password, so those values
		// travel with the response handling.
		CallbackDispatcher2 dispatcher = new CallbackDispatcher2(this, email, password);
		// A new public client is built for each call, and the trimmed strings are sent with the
		// birth year still as text and the language code read from app resources; enqueue runs the
		// request asynchronously and delivers the response to CreateResultCallback.
		ApiClient.createPublicClient()
		.create(UserApi.class)
		.register (
			App.context.getString(R.string.lang),
			firstName,
			lastName,
			email,
			password,
			countryCode,
			phoneNumber,
			birthYear)
		.enqueue(new CreateResultCallback(dispatcher));
	}
	
	public void hideKeyboardAndClearFocus()
	{
		// Called before each dialog opens and before submission, so no text field keeps focus once
		// the keyboard is hidden.
		CommonUtils.hideKeyboard(getView(), getContext());
		firstNameText.clearFocus();
		lastNameText.clearFocus();
		emailText.clearFocus();
		passwordText.clearFocus();
		countryCodeText.clearFocus();
		phoneNumberText.clearFocus();
		birthYearText.clearFocus();
	}
}
