/*
 * Collects a six-digit phone verification code in six single-character fields, with a one-minute
 * resend countdown, and sends it with the country code and phone number received as navigation
 * arguments. Text watchers move focus forward when a field gets text and back when it empties.
 * Filling the sixth field calls verifyCode while canSubmit is true. verifyCode highlights the
 * first empty field, or joins the digits, disables the button, shows progress and sends the code
 * through AccountRegistrationApi. The countdown runs on handler through countdownTask, which
 * reposts itself every second until it reaches zero and reveals the resend text.
 */
package com.zenrolia.win2win.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.AccountRegistrationApi;
import app.ui.settings.AccountTwoFactorClickListener;
import app.api.Callback;
import app.ui.settings.DeleteKeyListener;
import app.ui.settings.EditorActionListener;
import app.device.CommonUtils;

/**
 * Suppresses the lint warning for the countdown text, which is built by string concatenation.
 */
@SuppressLint("SetTextI18n")
public class AccountTwoFactorFragment extends Fragment
{
    // region Variables
    private static final String TAG = "AccountTwoFactorFragment";
    public static final int DEFAULT_INDEX = 0;

    public View rootView;

    public String countryCode;
    public String phoneNumber;

    /**
     * Gates the automatic submit from the sixth field; verifyCode sets it to false at the start of
     * every attempt.
     */
    public Boolean canSubmit = true;

    /**
     * Reset to 60 by startCountdown and lowered by one on each tick.
     */
    public Integer secondsLeft = 60;
    /**
     * A Handler built without a Looper uses the constructing thread's looper, so ticks run on that
     * thread and can update views when the fragment is created on the main thread.
     */
    public Handler handler = new Handler();

    // Initiate the countdown.
    public Runnable countdownTask = new Runnable()
    {
        @Override
        public void run()
        {
            // A detached fragment stops ticking here, because the task is not reposted and the
            // chain ends.
            if (getActivity() == null) return;

            secondsLeft--;

            // Two-digit values print as they are and single digits are padded, so 12 gives "00:12"
            // and 9 gives "00:09". At 0, the padded "00:00" is replaced right below.
            if (secondsLeft >= 10)
            {
                // Set current seconds left.
                timeText.setText("00:" + secondsLeft);
            } else
            {
                // Adjust zeroes before timer is 10 seconds left.
                timeText.setText("00:0" + secondsLeft);
            }

            // At zero the task is not reposted, and removeCallbacks drops any other pending copy
            // of it.
            if (secondsLeft < 1)
            {
                // Display main text when no more seconds are left.
                timeText.setText(getString(R.string.did_not_receive_a_code));

                // Stop the countdown.
                handler.removeCallbacks(countdownTask);

                // Show resend option.
                resendText.setVisibility(View.VISIBLE);
            } else
            {
                // Continue the countdown if seconds left.
                handler.postDelayed(this, 1000);
            }
        }
    };

    // region UI Properties
    public ConstraintLayout rootLayout;
    /**
     * Outlined boxes whose stroke color switches between the normal edit_text and the
     * edit_text_alert state.
     */
    public TextInputLayout code1Layout, code2Layout, code3Layout, code4Layout, code5Layout,
            code6Layout;
    public TextInputEditText code1Text, code2Text, code3Text, code4Text, code5Text, code6Text;
    public TextView timeText, resendText;
    public Button verifyButton;
    public ProgressBar verifyProgressBar;
    // endregion
    // endregion

    // region Fragment Members
    public AccountTwoFactorFragment()
    {
        // Required empty public constructor.
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Reuse the view that has already been created.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        // Create the root view.
        rootView = inflater.inflate(R.layout.fragment_account_two_factor, container, false);

        // Without arguments there is no phone number to verify, so it navigates back and returns
        // null, and onViewCreated then does not run.
        if (getArguments() == null)
        {
            NavHostFragment.findNavController(this).popBackStack();
            return null;
        }

        countryCode = getArguments().getString("country_code");
        phoneNumber = getArguments().getString("phone_number");

        // region UI Initialization
        rootLayout = rootView.findViewById(R.id.rootLayout);
        code1Layout = rootView.findViewById(R.id.code1Layout);
        code1Text = rootView.findViewById(R.id.code1Text);
        code2Layout = rootView.findViewById(R.id.code2Layout);
        code2Text = rootView.findViewById(R.id.code2Text);
        code3Layout = rootView.findViewById(R.id.code3Layout);
        code3Text = rootView.findViewById(R.id.code3Text);
        code4Layout = rootView.findViewById(R.id.code4Layout);
        code4Text = rootView.findViewById(R.id.code4Text);
        code5Layout = rootView.findViewById(R.id.code5Layout);
        code5Text = rootView.findViewById(R.id.code5Text);
        code6Layout = rootView.findViewById(R.id.code6Layout);
        code6Text = rootView.findViewById(R.id.code6Text);
        timeText = rootView.findViewById(R.id.timeText);
        resendText = rootView.findViewById(R.id.resendText);
        verifyButton = rootView.findViewById(R.id.verifyButton);
        verifyProgressBar = rootView.findViewById(R.id.verifyButtonProgressBar);

        // Set on-click listeners.
        rootLayout.setOnClickListener(new AccountTwoFactorClickListener(this, 0));
        resendText.setOnClickListener(new AccountTwoFactorClickListener(this, 1));
        verifyButton.setOnClickListener(new AccountTwoFactorClickListener(this, 2));

        // Set up input field's listeners.
        TextInputEditText[] codes = new TextInputEditText[]{code1Text, code2Text, code3Text,
                code4Text, code5Text, code6Text};

        // Each iteration's local code is captured by its own watcher, so every watcher moves focus
        // relative to its own field.
        for (int i = 0; i < 6; i++)
        {
            TextInputEditText code = codes[i];

            // Handle key events.
            code.setOnKeyListener(new DeleteKeyListener(this));

            // React to editing content.
            code.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(
                        CharSequence s,
                        int start,
                        int count,
                        int after
                )
                {
                }

                @Override
                public void onTextChanged(
                        CharSequence s,
                        int start,
                        int before,
                        int count
                )
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    Log.d(TAG, "afterTextChanged");

                    // Any text steps forward and empty text steps back. For example, typing in
                    // field 3 focuses field 4, and clearing field 3 focuses field 2.
                    if (s.length() == 0) moveFocus(code, false);
                    else moveFocus(code, true);
                }
            });

            // Handle what happens after editing.
            code.setOnEditorActionListener(new EditorActionListener(this));
        }
        // endregion

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");

        if (getActivity() == null) return;
        if (!(getActivity() instanceof AccountNavigationActivity)) return;

        // Initialize the Action Bar.

        AccountNavigationActivity activity = (AccountNavigationActivity) getActivity();

        // Shows a back arrow and hides the action button, unlike the top account screen.
        activity.toolbar.setNavigationIcon(R.drawable.back);

        String title = getString(R.string.edit_account);
        activity.titleText.setText(title);

        activity.actionButton.setVisibility(View.GONE);
    }

    /**
     * Reached only when onCreateView returned a view, so code1Text and timeText are already bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(TAG, "onViewCreated");

        // Focus the first input field once the view has been created.
        code1Text.requestFocus();

        // Show the keyboard.
        CommonUtils.showKeyboard(code1Text, getContext());

        // Initiate 1st countdown.
        startCountdown();
    }
    // endregion

    // region Object Members
    public final void resetStrokeColors()
    {
        // A detached fragment cannot resolve colors, so nothing changes.
        if (getContext() == null) return;

        code1Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code2Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code3Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code4Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code5Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code6Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
    }

    /**
     * Stroke colors are reset first, so any edit clears an earlier alert highlight. Moving forward
     * from field 6 calls verifyCode instead of moving focus, and moving back from field 1 does
     * nothing.
     */
    public final void moveFocus(TextInputEditText code, Boolean isNext)
    {
        resetStrokeColors();

        if (isNext)
        {
            if (code == code1Text) code2Text.requestFocus();
            else if (code == code2Text) code3Text.requestFocus();
            else if (code == code3Text) code4Text.requestFocus();
            else if (code == code4Text) code5Text.requestFocus();
            else if (code == code5Text) code6Text.requestFocus();
            else if (code == code6Text && canSubmit) verifyCode();
        } else
        {
            if (code == code2Text) code1Text.requestFocus();
            else if (code == code3Text) code2Text.requestFocus();
            else if (code == code4Text) code3Text.requestFocus();
            else if (code == code5Text) code4Text.requestFocus();
            else if (code == code6Text) code5Text.requestFocus();
        }
    }

    public final void clearCodeFocus()
    {
        // The keyboard is hidden before focus is cleared from all six fields.
        CommonUtils.hideKeyboard(getView(), getContext());

        code1Text.clearFocus();
        code2Text.clearFocus();
        code3Text.clearFocus();
        code4Text.clearFocus();
        code5Text.clearFocus();
        code6Text.clearFocus();
    }

    public final void onVerifyFailed()
    {
        // Marks all six fields, whereas verifyCode marks only the first empty one.
        if (getContext() == null) return;

        code1Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code2Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code3Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code4Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code5Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code6Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
    }

    /**
     * Posts only the first tick, one second later; countdownTask reposts itself after that.
     */
    public final void startCountdown()
    {
        // Set its value to one minute.
        secondsLeft = 60;

        // Display its initial value in the UI.
        timeText.setText("01:00");

        // Hide the resend text from previous countdown.
        resendText.setVisibility(View.GONE);

        // Initiate the countdown.
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * canSubmit is cleared before validation, so an incomplete code still blocks the automatic
     * submit from the sixth field while the flag stays false.
     */
    public final void verifyCode()
    {
        if (getContext() == null) return;

        canSubmit = false;
        clearCodeFocus();

        // Retrieve the code.
        String code1 = CommonUtils.getTrimmedText(code1Text);
        String code2 = CommonUtils.getTrimmedText(code2Text);
        String code3 = CommonUtils.getTrimmedText(code3Text);
        String code4 = CommonUtils.getTrimmedText(code4Text);
        String code5 = CommonUtils.getTrimmedText(code5Text);
        String code6 = CommonUtils.getTrimmedText(code6Text);

        // Check that every digit has been entered.
        if (code1.equals(""))
        {
            code1Layout.setBoxStrokeColorStateList(
                    getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        if (code2.equals(""))
        {
            code2Layout.setBoxStrokeColorStateList(
                    getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        if (code3.equals(""))
        {
            code3Layout.setBoxStrokeColorStateList(
                    getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        if (code4.equals(""))
        {
            code4Layout.setBoxStrokeColorStateList(
                    getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        if (code5.equals(""))
        {
            code5Layout.setBoxStrokeColorStateList(
                    getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        if (code6.equals(""))
        {
            code6Layout.setBoxStrokeColorStateList(
                    getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        // Every field is filled, so earlier alerts are cleared before sending.
        resetStrokeColors();

        // Determine value of code.
        String code = code1 + code2 + code3 + code4 + code5 + code6;

        // Disable the verification button while it is still sending.
        verifyButton.setEnabled(false);

        // Show the progress bar.
        verifyProgressBar.setVisibility(View.VISIBLE);

        // Send the code for verification.
        AccountRegistrationApi.verifyPhoneCode(countryCode, phoneNumber, code, new app.ui.settings.CallbackDispatcher(this));
    }
    // endregion
}
