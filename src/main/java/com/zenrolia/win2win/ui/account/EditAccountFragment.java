/*
 * Shows the current account in an editable form and sends the edited values through
 * AccountRegistrationApi. onCreateView binds the views once, fills them from App.getAccount(),
 * attaches click and editor-action listeners that hold this fragment, and starts a country load
 * through CountryLoader. Picking a country code goes through showCountryPicker, which opens
 * CountryCodeDialogFragment with the countries array, and the choice comes back in
 * onCountrySelected. validateAndSubmit reads all inputs, stops at the first empty field or at a
 * terms or age failure, and otherwise locks the save button while the request runs.
 */
package com.zenrolia.win2win.ui.account;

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

import com.bumptech.glide.Glide;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

import app.api.AccountRegistrationApi;
import app.api.CountryLoader;
import app.device.CommonUtils;
import app.login.callbacks.CountryCodeDialogFragment;
import app.ui.settings.CallbackDispatcher;
import app.ui.settings.CallbackDispatcher2;
import app.ui.settings.EditAccountClickListener;
import app.ui.settings.EditAccountEditorListener;

import dialogs.CountryPickerListener;
import dialog.DialogHelper;

@SuppressLint({"SetTextI18n", "HardwareIds"})
public class EditAccountFragment extends Fragment implements CountryPickerListener {

    private static final String TAG = "EditAccountFragment";
    public static final int INITIAL_VALUE = 0;

    // Kept across view re-creation: onCreateView hands back this same hierarchy when it is already
    // set, so typed text and attached listeners survive.
    public View rootView;
    public ScrollView scrollView;
    public ConstraintLayout contentLayout;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText countryCodeInput;
    public ImageView countryImage;
    public View countryCodeLayout;
    public EditText phoneNumberInput;
    public EditText birthYearInput;
    public View birthYearLayout;
    public ConstraintLayout termsLayout;
    public ImageView termsCheckbox;
    public TextView termsText;
    public TextView privacyText;
    public Button saveButton;
    public ProgressBar saveProgressBar;
    // Starts as an empty array, not null, so showCountryPicker can always put a non-null value
    // into the dialog arguments, even when nothing has replaced it yet.
    public Country[] countries = new Country[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the first hierarchy without re-binding views or re-reading the
        // account, so fields keep what the user typed.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_edit_account, container, false);

        scrollView = rootView.findViewById(R.id.scrollView);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        firstNameInput = rootView.findViewById(R.id.firstNameText);
        lastNameInput = rootView.findViewById(R.id.lastNameText);
        emailInput = rootView.findViewById(R.id.emailText);
        passwordInput = rootView.findViewById(R.id.passwordText);
        countryCodeInput = rootView.findViewById(R.id.countryCodeText);
        countryImage = rootView.findViewById(R.id.countryImage);
        countryCodeLayout = rootView.findViewById(R.id.countryCodeView);
        phoneNumberInput = rootView.findViewById(R.id.phoneNumberText);
        birthYearInput = rootView.findViewById(R.id.birthYearText);
        birthYearLayout = rootView.findViewById(R.id.birthYearView);
        termsLayout = rootView.findViewById(R.id.termsLayout);
        termsCheckbox = rootView.findViewById(R.id.termsCheckboxButton);
        TextView termsBeforeText = rootView.findViewById(R.id.termsBeforeText);
        termsText = rootView.findViewById(R.id.termsText);
        TextView afterText = rootView.findViewById(R.id.andText);
        privacyText = rootView.findViewById(R.id.privacyText);
        TextView termsAfterText = rootView.findViewById(R.id.termsAfterText);
        saveButton = rootView.findViewById(R.id.saveButton);
        saveProgressBar = rootView.findViewById(R.id.saveButtonProgressBar);

        // Each view gets its own listener instance with a distinct index from 0 to 7, and every
        // instance holds a reference to this fragment.
        scrollView.setOnClickListener(new EditAccountClickListener(this, 0));
        contentLayout.setOnClickListener(new EditAccountClickListener(this, 1));
        countryCodeLayout.setOnClickListener(new EditAccountClickListener(this, 2));
        birthYearLayout.setOnClickListener(new EditAccountClickListener(this, 3));
        termsLayout.setOnClickListener(new EditAccountClickListener(this, 4));
        termsText.setOnClickListener(new EditAccountClickListener(this, 5));
        privacyText.setOnClickListener(new EditAccountClickListener(this, 6));
        saveButton.setOnClickListener(new EditAccountClickListener(this, 7));

        // Initializing information according to data from account
        firstNameInput.setText(App.getAccount().firstName);
        lastNameInput.setText(App.getAccount().lastName);
        // The stored email is shown only when it contains an at sign; otherwise the field stays
        // empty and validateAndSubmit will flag it.
        if (App.getAccount().email.contains("@")) {
            emailInput.setText((App.getAccount().email));
        }
        countryCodeInput.setText(((App.getAccount().countryCode)));
        if (App.getAccount().phoneNumber != null) {
            // The stored number carries the country code as a prefix, so that many leading
            // characters are cut: countryCode "+44" and phoneNumber "+441234567" show "1234567".
            phoneNumberInput.setText(App.getAccount().phoneNumber.substring(App.getAccount().countryCode.length()));
        }
        if (App.getAccount().birthYear != null) {
            birthYearInput.setText((String.valueOf(App.getAccount().birthYear)));
        }
        // Flips the checkbox's starting state once, so its selection and image are set together
        // before the user sees the form.
        toggleTermsCheckbox();

        // Editor action listeners
        passwordInput.setOnEditorActionListener(new EditAccountEditorListener(this, 0));
        birthYearInput.setOnEditorActionListener(new EditAccountEditorListener(this, 1));

        Log.d(TAG, "getCountries");
        // Runs only on the first view creation, because of the early return at the top.
        CountryLoader.loadCountries(new CallbackDispatcher(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // Only an AccountNavigationActivity host is changed. The action button is hidden because
        // the league and team screens turn it into a search button on the same host.
        if (getActivity() != null && getActivity() instanceof AccountNavigationActivity) {
            AccountNavigationActivity navigationActivity = (AccountNavigationActivity) getActivity();
            navigationActivity.toolbar.setNavigationIcon(R.drawable.back);
            String titleString = getString(R.string.edit_account);
            navigationActivity.titleText.setText(titleString);
            navigationActivity.actionButton.setVisibility(View.GONE);
        }
    }

    // IMPLEMENTING CountryPickerListener SECTION START
    @Override
    public void onCountrySelected(Country country) {
        // Re-enabled before the null check so the country row works again even when the picker
        // reports no choice; showCountryPicker disabled it while the dialog was open.
        countryCodeLayout.setEnabled(true);
        if (country == null) {
            return;
        }
        // A phoneCode of 44 becomes "+44"; validateAndSubmit later reads this text as the country
        // code.
        countryCodeInput.setText((("+" + country.phoneCode)));
        Glide.with(this)
                .load(country.image)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .into(countryImage);
        countryImage.setVisibility(View.VISIBLE);
        // The 36 dp left padding makes room for the flag image that has just been made visible.
        countryCodeInput.setPadding(CommonUtils.dpToPx(36, getContext()), 0, 0, 0);
    }
    // IMPLEMENTING CountryPickerListener SECTION END

    public final void showCountryPicker() {
        // Disabled first so repeated taps cannot open a second dialog before onCountrySelected
        // turns it back on.
        countryCodeLayout.setEnabled(false);
        clearInputFocus(); // clear keyboard and focus
        CountryCodeDialogFragment dialogFragment = new CountryCodeDialogFragment();
        Bundle args = new Bundle();
        // The dialog gets the current array under the key "countries" and reports back through its
        // listener field, which is set to this fragment.
        args.putSerializable("countries", countries);
        dialogFragment.setArguments(args);
        dialogFragment.listener = this;
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Removes keyboard from the screen and removes blinking lines from input views
     */
    public final void clearInputFocus() {
        CommonUtils.hideKeyboard(getView(), getContext());
        firstNameInput.clearFocus();
        lastNameInput.clearFocus();
        emailInput.clearFocus();
        passwordInput.clearFocus();
        countryCodeInput.clearFocus();
        phoneNumberInput.clearFocus();
        birthYearInput.clearFocus();
    }

    public final void validateAndSubmit() {
        // Values are read after focus is cleared and are trimmed, so a field holding only spaces
        // counts as empty.
        clearInputFocus();
        String firstName = CommonUtils.getTrimmedText(firstNameInput);
        String lastName = CommonUtils.getTrimmedText(lastNameInput);
        String email = CommonUtils.getTrimmedText(emailInput);
        String password = CommonUtils.getTrimmedText(passwordInput);
        String countryCode = CommonUtils.getTrimmedText(countryCodeInput);
        String phoneNumber = CommonUtils.getTrimmedText(phoneNumberInput);
        String birthYear = CommonUtils.getTrimmedText(birthYearInput);

        // Checks run in screen order and stop at the first failure, so one field is marked per
        // tap; the password has no check here and may be sent empty.
        if (firstName.equals("")) {
            firstNameInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        if (lastName.equals("")) {
            lastNameInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        if (email.equals("")) {
            emailInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        if (countryCode.equals("")) {
            countryCodeInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        if (phoneNumber.equals("")) {
            phoneNumberInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        if (birthYear.equals("")) {
            birthYearInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }
        // Terms are checked before the age, so a missing agreement is reported even when the year
        // is also out of range.
        if (!termsCheckbox.isSelected()) {
            DialogHelper.showMessage(
                    getString(R.string.warning),
                    getString(R.string.you_must_agree_to_the_terms_and_private_policy_statement),
                    getContext());
            return;
        }

        int parsedYear = Integer.parseInt(birthYear);
        // Accepted years are 1922 to the current year minus 18 inclusive: 1921 is rejected.
        if (parsedYear <= 1921 || parsedYear > Calendar.getInstance().get(Calendar.YEAR) - 18) {
            DialogHelper.showMessage(
                    getString(R.string.warning),
                    getString(R.string.you_must_be_18_years_or_older),
                    getContext());
            return;
        }
        // Alert backgrounds from earlier failed taps are reset only here, after every check has
        // passed, so a flagged field stays marked until a full successful validation.
        firstNameInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        lastNameInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        emailInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        passwordInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        countryCodeInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        phoneNumberInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        birthYearInput.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);

        // Disabling the button blocks a second submit while the request is in flight; this method
        // does not turn it back on. CallbackDispatcher2 also receives the submitted country code
        // and local phone number.
        saveButton.setEnabled(false);
        saveProgressBar.setVisibility(View.VISIBLE);
        AccountRegistrationApi.register(firstName, lastName, email, password,
                countryCode, phoneNumber, birthYear, new CallbackDispatcher2(this, countryCode, phoneNumber));
    }

    public final void toggleTermsCheckbox() {
        // Selection and image change together so isSelected, which validateAndSubmit reads,
        // matches the image the user sees.
        termsCheckbox.setSelected(!termsCheckbox.isSelected());
        if (termsCheckbox.isSelected()) {
            termsCheckbox.setImageResource(R.drawable.checkbox_checked);
        } else {
            termsCheckbox.setImageResource(R.drawable.checkbox);
        }
    }
}
