/*
 * Takes a referral code typed across six text fields and submits it, or lets the user skip. Text
 * entered in a field moves focus to the next field, and clearing a field moves focus back. Text in
 * the sixth field calls submitCode while submitEnabled is true. submitCode checks the six trimmed
 * parts and flags the first empty field. Otherwise it joins the parts, locks the redeem and skip
 * buttons, shows the spinner and calls UserLogoutHelper.logout with the code and a
 * CallbackDispatcher bound to this fragment. onRedeemFailed flags all six fields, and the next
 * focus move clears the flags through resetStrokeColors.
 */
package com.zenrolia.win2win.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.login.callbacks.LoginReferClickListener;

import com.zenrolia.win2win.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.UserLogoutHelper;

import app.ui.settings.DeleteKeyListener;
import app.ui.settings.EditorActionListener;
import app.ui.settings.CallbackDispatcher;
import app.device.CommonUtils;

public class LoginReferFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;

    public View rootView;

    public ConstraintLayout rootLayout;
    public TextInputLayout code1Layout;
    public TextInputEditText code1Field;
    public TextInputLayout code2Layout;
    public TextInputEditText code2Field;
    public TextInputLayout code3Layout;
    public TextInputEditText code3Field;
    public TextInputLayout code4Layout;
    public TextInputEditText code4Field;
    public TextInputLayout code5Layout;
    public TextInputEditText code5Field;
    public TextInputLayout code6Layout;
    public TextInputEditText code6Field;
    public Button redeemButton;
    public ProgressBar redeemProgressBar;
    public Button skipButton;

    /**
     * Controls the auto-submit from the sixth field. submitCode sets it to false before its
     * checks, so after the first attempt, even one that fails the checks, text in the sixth field
     * only runs the focus logic. No code in this class sets it back to true.
     */
    public Boolean submitEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view keeps the six fields' watchers and listeners, so they are attached only
        // once.
        if (rootView != null) {
            return rootView;
        }
        Log.d("LoginReferFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_login_refer, container, false);
        rootLayout = rootView.findViewById(R.id.rootLayout);
        code1Layout = rootView.findViewById(R.id.code1Layout);
        code1Field = rootView.findViewById(R.id.code1Text);
        code2Layout = rootView.findViewById(R.id.code2Layout);
        code2Field = rootView.findViewById(R.id.code2Text);
        code3Layout = rootView.findViewById(R.id.code3Layout);
        code3Field = rootView.findViewById(R.id.code3Text);
        code4Layout = rootView.findViewById(R.id.code4Layout);
        code4Field = rootView.findViewById(R.id.code4Text);
        code5Layout = rootView.findViewById(R.id.code5Layout);
        code5Field = rootView.findViewById(R.id.code5Text);
        code6Layout = rootView.findViewById(R.id.code6Layout);
        code6Field = rootView.findViewById(R.id.code6Text);
        redeemButton = rootView.findViewById(R.id.redeemButton);
        redeemProgressBar = rootView.findViewById(R.id.redeemButtonProgressBar);
        skipButton = rootView.findViewById(R.id.skipButton);

        // The second argument selects which action the shared listener performs.
        rootLayout.setOnClickListener(new LoginReferClickListener(this, 0));
        redeemButton.setOnClickListener(new LoginReferClickListener(this, 1));
        skipButton.setOnClickListener(new LoginReferClickListener(this, 2));

        // The array order sets the order of the fields, but the focus moves in moveFocus are coded
        // field by field, not taken from this array.
        TextInputEditText[] fields = new TextInputEditText[]{code1Field, code2Field, code3Field, code4Field, code5Field, code6Field};

        // The loop variable is final, so each anonymous watcher refers to its own field.
        for (final TextInputEditText field : fields) {

            // Each field also gets a DeleteKeyListener and an EditorActionListener bound to this
            // fragment.
            field.setOnKeyListener(new DeleteKeyListener(this));
            field.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {

                    Log.d("LoginReferFragment", "afterTextChanged");

                    // An emptied field sends focus back one field and a non-empty field sends it
                    // forward. The second argument is the deleteMode flag of moveFocus.
                    if (s.length() == 0) {

                        moveFocus(field, false);
                    }
                    else {

                        moveFocus(field, true);
                    }
                }
            });

            field.setOnEditorActionListener(new EditorActionListener(this));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("LoginReferFragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("LoginReferFragment", "onResume");

        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {

            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.titleText.setText(getString(R.string.do_you_have_a_referral_code));
        }
    }

    /**
     * Gives all six fields the normal stroke color again. It returns early without a context,
     * because the color list is read from it.
     */
    public final void resetStrokeColors() {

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

    /**
     * deleteMode true moves focus to the next field and false to the previous one. Example: text
     * entered in code3Field passes true and focus goes to code4Field, while clearing code3Field
     * passes false and focus goes to code2Field.
     */
    public final void moveFocus(TextInputEditText field, Boolean deleteMode) {

        // Resetting the colors here means any edit removes the highlights left by a failed check
        // or by onRedeemFailed.
        resetStrokeColors();

        if (deleteMode) {

            if (field == code1Field) {

                code2Field.requestFocus();
            }
            else if (field == code2Field) {

                code3Field.requestFocus();
            }
            else if (field == code3Field) {

                code4Field.requestFocus();
            }
            else if (field == code4Field) {

                code5Field.requestFocus();
            }
            else if (field == code5Field) {

                code6Field.requestFocus();
            }
            else if (field == code6Field && submitEnabled) {

                submitCode();
            }
        }
        else {

            // code1Field has no earlier field, so clearing it leaves focus where it is.
            if (field == code2Field) {

                code1Field.requestFocus();
            }
            else if (field == code3Field) {

                code2Field.requestFocus();
            }
            else if (field == code4Field) {

                code3Field.requestFocus();
            }
            else if (field == code5Field) {

                code4Field.requestFocus();
            }
            else if (field == code6Field) {

                code5Field.requestFocus();
            }
        }
    }

    public final void submitCode() {

        // A context is needed for the alert color lists used below.
        if (getContext() == null) {

            return;
        }

        submitEnabled = false;

        // The keyboard is hidden and focus is dropped before the checks, so both happen even when
        // a part is empty.
        clearAllFocus();

        String code1 = CommonUtils.getTrimmedText(code1Field);
        String code2 = CommonUtils.getTrimmedText(code2Field);
        String code3 = CommonUtils.getTrimmedText(code3Field);
        String code4 = CommonUtils.getTrimmedText(code4Field);
        String code5 = CommonUtils.getTrimmedText(code5Field);
        String code6 = CommonUtils.getTrimmedText(code6Field);

        // The checks run in field order and stop at the first empty part, so only that field is
        // flagged. Example: with parts "4", "7", "", "1", "", "9" only code3Layout turns to the
        // alert color.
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

        // The parts are joined in field order with no separator. For example, "A", "B", "C", "1",
        // "2", "3" becomes "ABC123".
        String code = code1 + code2 + code3 + code4 + code5 + code6;

        // This clears any flag left from an earlier failed check now that all six parts are
        // present.
        resetStrokeColors();

        // Both buttons stay disabled and the spinner stays visible after this returns, because
        // this class does not restore them.
        redeemButton.setEnabled(false);
        redeemProgressBar.setVisibility(ProgressBar.VISIBLE);
        skipButton.setEnabled(false);

        UserLogoutHelper.logout(code, new CallbackDispatcher(this));
    }

    /**
     * Hides the keyboard for the fragment's view and drops focus from every field, so no field
     * keeps the cursor while a submit is checked or sent.
     */
    public final void clearAllFocus() {

        CommonUtils.hideKeyboard(getView(), getContext());
        code1Field.clearFocus();
        code2Field.clearFocus();
        code3Field.clearFocus();
        code4Field.clearFocus();
        code5Field.clearFocus();
        code6Field.clearFocus();
    }

    /**
     * The checks in submitCode flag one field, but this flags all six. They stay flagged until the
     * next moveFocus or a passing submitCode calls resetStrokeColors.
     */
    public final void onRedeemFailed() {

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
}
