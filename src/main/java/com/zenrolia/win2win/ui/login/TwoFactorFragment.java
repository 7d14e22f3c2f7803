/*
 * Collects a six-digit second-factor code in six single-character boxes and sends it to the token
 * endpoint, together with the email and password from the fragment arguments. Typing in a box
 * moves focus forward, clearing a box moves it back, and filling the last box submits on its own
 * while canSubmit is true. verifyCode either marks the first empty box with the alert stroke or,
 * when all six are filled, disables the button, shows the progress bar and passes the response to
 * a TokenCallback wrapping a TwoFactorCallback. A one-minute countdown starts whenever the view is
 * created and ends by showing the resend link.
 */
package com.zenrolia.win2win.ui.login;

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

import app.login.callbacks.TwoFactorCallback;
import app.login.callbacks.TwoFactorClickListener;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.device.CommonUtils;

import app.api.ApiClient;
import app.api.TokenCallback;
import app.api.UserApi;

import app.ui.settings.DeleteKeyListener;
import app.ui.settings.EditorActionListener;

/**
 * The lint suppression covers the timer texts built by string concatenation in countdownRunnable
 * and startCountdown.
 */
@SuppressLint("SetTextI18n")
public class TwoFactorFragment extends Fragment {
    public static final int NO_INDEX = 0;
    public View fragmentView;
    public ConstraintLayout rootLayout;
    public TextInputLayout code1Layout;
    public TextInputEditText code1Text;
    public TextInputLayout code2Layout;
    public TextInputEditText code2Text;
    public TextInputLayout code3Layout;
    public TextInputEditText code3Text;
    public TextInputLayout code4Layout;
    public TextInputEditText code4Text;
    public TextInputLayout code5Layout;
    public TextInputEditText code5Text;
    public TextInputLayout code6Layout;
    public TextInputEditText code6Text;
    public TextView timeText, resendText;
    public Button verifyButton;
    public ProgressBar verifyProgressBar;

    public String email, password;
    /**
     * canSubmit gates the automatic submit from the last box; verifyCode sets it to false before
     * validating and nothing in this class sets it back. isRegistered is false when the argument
     * key is absent.
     */
    public Boolean canSubmit = true, isRegistered;
    /**
     * Seconds left on the resend timer; startCountdown resets it to 60 and each countdown tick
     * lowers it by one.
     */
    public Integer remainingSeconds = 60;
    /**
     * Built with the no-argument constructor, so its posts run on the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Each tick runs one second after it was posted and reposts itself until the count reaches
     * zero. Example: starting from 60, the first tick shows 00:59, the tick at 9 shows 00:09, and
     * the tick at 0 replaces the text with the did-not-receive message and shows the resend link.
     */
    public Runnable countdownRunnable = new Runnable () {
       @Override
       public void run() {
           // Without an attached activity getString would fail, so the tick ends here and is not
           // reposted, which stops the timer.
           if (getActivity() == null) {
               return;
           }
           remainingSeconds--;
           // Single-digit seconds get a leading zero so the text keeps the mm:ss shape.
           if (remainingSeconds >= 10) {
               timeText.setText("00:" + remainingSeconds);
           } else {
               timeText.setText("00:0" + remainingSeconds);
           }
           if (remainingSeconds < 1) {
               timeText.setText(getString(R.string.did_not_receive_a_code));
               // Drops any pending tick so the count stays at zero.
               handler.removeCallbacks(countdownRunnable);
               resendText.setVisibility(View.VISIBLE);
           } else {
               handler.postDelayed(this, 1000);
           }
       }
    };


    public TwoFactorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in fragmentView and returned unchanged when the view is
        // created again, so the lookups and listeners below are set up once per fragment instance.
        // onViewCreated still runs each time and restarts the countdown.
        if (fragmentView != null) {
            return fragmentView;
        }
        Log.d("TwoFactorFragment", "onCreateView");
        fragmentView = inflater.inflate(R.layout.fragment_two_factor, container, false);

        if (getArguments() == null) {
            NavHostFragment.findNavController(this).navigateUp();
        }
        // The email and password are kept for verifyCode, which sends them along with the code.
        email = getArguments().getString("email");
        password = getArguments().getString("password");
        isRegistered = getArguments().getBoolean("is_registered");

        rootLayout = fragmentView.findViewById(R.id.rootLayout);
        code1Layout = fragmentView.findViewById(R.id.code1Layout);
        code1Text = fragmentView.findViewById(R.id.code1Text);
        code2Layout = fragmentView.findViewById(R.id.code2Layout);
        code2Text = fragmentView.findViewById(R.id.code2Text);
        code3Layout = fragmentView.findViewById(R.id.code3Layout);
        code3Text = fragmentView.findViewById(R.id.code3Text);
        code4Layout = fragmentView.findViewById(R.id.code4Layout);
        code4Text = fragmentView.findViewById(R.id.code4Text);
        code5Layout = fragmentView.findViewById(R.id.code5Layout);
        code5Text = fragmentView.findViewById(R.id.code5Text);
        code6Layout = fragmentView.findViewById(R.id.code6Layout);
        code6Text = fragmentView.findViewById(R.id.code6Text);
        timeText = fragmentView.findViewById(R.id.timeText);
        resendText = fragmentView.findViewById(R.id.resendText);
        verifyButton = fragmentView.findViewById(R.id.verifyButton);
        verifyProgressBar = fragmentView.findViewById(R.id.verifyButtonProgressBar);

        // One listener class serves all three views, which are told apart by the integer each
        // instance is built with.
        rootLayout.setOnClickListener(new TwoFactorClickListener(this,0));
        resendText.setOnClickListener(new TwoFactorClickListener(this, 1));
        verifyButton.setOnClickListener(new TwoFactorClickListener(this, 2));

        // The array order matches the forward order used by moveFocus, box 1 to box 6.
        TextInputEditText[] textViews = { code1Text, code2Text, code3Text, code4Text, code5Text, code6Text };
        for (int i = 0; i < 6; i++) {
            TextInputEditText editText = textViews[i];
            editText.setOnKeyListener(new DeleteKeyListener(this));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d("TwoFactorFragment", "afterTextChanged");
                    // Any non-empty content counts as input, so a box moves focus by exactly one
                    // step whatever length its text has; an emptied box sends focus one box back.
                    if (s.length() == 0) {
                        moveFocus(editText, false);
                    } else {
                        moveFocus(editText, true);
                    }
                }
            });
            editText.setOnEditorActionListener(new EditorActionListener(this));
        }
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("TwoFactorFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TwoFactorFragment", "onResume");

        // The cast requires the fragment to be hosted by LoginActivity; when a support action bar
        // exists, the toolbar gets the back icon and an empty title.
        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.titleText.setText("");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("TwoFactorFragment", "onViewCreated");

        // Focuses the first box, opens the keyboard and restarts the one-minute timer; with the
        // cached view this repeats on every view creation.
        code1Text.requestFocus();
        CommonUtils.showKeyboard(code1Text, getContext());
        startCountdown();
    }

    /**
     * Puts all six boxes back to the normal stroke. It is skipped when detached because the colors
     * are read from the context.
     */
    public final void resetBoxStrokeColors() {
        if (getContext() == null) {
            return;
        }
        code1Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code2Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code3Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code4Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code5Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
        code6Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text));
    }


    public final void moveFocus(TextInputEditText currentEdittext, Boolean isInputing) {
        // Every focus move first clears any alert strokes that verifyCode set.
        resetBoxStrokeColors();
        // Forward moves one box to the right; from box 6 it submits instead, but only while
        // canSubmit is true.
        if (isInputing) {
            if (currentEdittext == code1Text) {
                code2Text.requestFocus();
            }else if (currentEdittext == code2Text) {
                code3Text.requestFocus();
            }else if (currentEdittext == code3Text) {
                code4Text.requestFocus();
            } else if (currentEdittext == code4Text) {
                code5Text.requestFocus();
            } else if (currentEdittext == code5Text) {
                code6Text.requestFocus();
            } else if ((currentEdittext == code6Text) && canSubmit) {
                verifyCode();
            }
        } else {
            // Backward moves one box to the left; from box 1 nothing happens and focus stays.
            if (currentEdittext == code2Text) {
                code1Text.requestFocus();
            }else if (currentEdittext == code3Text) {
                code2Text.requestFocus();
            }else if (currentEdittext == code4Text) {
                code3Text.requestFocus();
            } else if (currentEdittext == code5Text) {
                code4Text.requestFocus();
            } else if (currentEdittext == code6Text) {
                code5Text.requestFocus();
            }
        }
    }

    public final void clearAllFocus() {
        // Hides the keyboard before clearing focus, so verification runs with no box focused.
        CommonUtils.hideKeyboard(getView(), getContext());

        code1Text.clearFocus();
        code2Text.clearFocus();
        code3Text.clearFocus();
        code4Text.clearFocus();
        code5Text.clearFocus();
        code6Text.clearFocus();
    }

    /**
     * Marks all six boxes at once, unlike verifyCode, which marks only the first empty box.
     */
    public final void showAlertStrokeColors() {
        if (getContext() == null) {
            return;
        }
        code1Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code2Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code3Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code4Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code5Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
        code6Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
    }

    public final void startCountdown() {
        remainingSeconds = 60;
        timeText.setText("01:00");
        resendText.setVisibility(View.GONE);
        // Removing any pending tick before posting keeps repeated calls from running two timers at
        // the same time.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
    }

    public final void verifyCode() {
        if (getContext() == null) {
            return;
        }
        // Cleared before validation, so the automatic submit from box 6 is not repeated even when
        // validation fails below.
        canSubmit = false;
        clearAllFocus();

        String code1 = CommonUtils.getTrimmedText(code1Text);
        String code2 = CommonUtils.getTrimmedText(code2Text);
        String code3 = CommonUtils.getTrimmedText(code3Text);
        String code4 = CommonUtils.getTrimmedText(code4Text);
        String code5 = CommonUtils.getTrimmedText(code5Text);
        String code6 = CommonUtils.getTrimmedText(code6Text);

        // Boxes are checked in order and only the first empty one is marked. For example, with
        // boxes 4 and 6 empty, only box 4 gets the alert color and no request is sent.
        if (code1.equals("")) {
            code1Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }
        if (code2.equals("")) {
            code2Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }
        if (code3.equals("")) {
            code3Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }
        if (code4.equals("")) {
            code4Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }
        if (code5.equals("")) {
            code5Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }
        if (code6.equals("")) {
            code6Layout.setBoxStrokeColorStateList(getContext().getColorStateList(R.color.edit_text_alert));
            return;
        }

        resetBoxStrokeColors();

        // Joined in box order: boxes holding 1, 2, 3, 4, 5 and 6 give 123456.
        String code = code1 + code2 + code3 + code4 + code5 + code6;
        // Nothing in this class re-enables the button or hides the progress bar again.
        verifyButton.setEnabled(false);
        verifyProgressBar.setVisibility(View.VISIBLE);

        // A new service is built from the public client on every call.
        UserApi service = ApiClient.createPublicClient().create(UserApi.class);

        // The language sent with the request comes from the lang string resource, read through the
        // app-wide context.
        String language = App.context.getString(R.string.lang);
        service.tokenWith2FA(language, this.email, this.password, code)
                .enqueue(new TokenCallback(new TwoFactorCallback(this, 0)));
    }
}
