/*
 * Builds a contact form screen, inflating its layout once and caching it in rootView so that later
 * onCreateView calls reuse it. The background, the send button and five image buttons each get a
 * ContactClickListener that differs only by an integer code. The name and email fields are
 * prefilled from the account, and a TextWatcher keeps a character counter on the message against a
 * 1024 limit. submitForm checks the trimmed name, email and message in that order and marks the
 * first failing field. When all three pass, it resets the field backgrounds, locks the send
 * button, shows a spinner and passes the data to ApiDispatcher.sendContactMessage with a
 * CallbackDispatcher bound to this fragment.
 */
package com.zenrolia.win2win.ui.contactus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import api.ApiDispatcher;
import app.device.CommonUtils;

import app.ui.settings.EditorActionListener;
import app.ui.settings.CallbackDispatcher;

import contact.ContactClickListener;

@SuppressLint("SetTextI18n")
public class ContactUsFragment extends Fragment {
    /**
     * Code given to the root layout's listener; the buttons below get the literal codes 1 to 6 so
     * one listener class can tell the click sources apart.
     */
    public final static int defaultCode = 0;
    public ConstraintLayout rootLayout;
    public EditText nameText;
    public EditText emailText;
    public EditText bodyText;
    public TextView countText;
    public Button sendButton;
    public ProgressBar sendButtonProgressBar;
    public ImageButton facebookButton;
    public ImageButton twitterButton;
    public ImageButton instagramButton;
    public ImageButton youtubeButton;
    public ImageButton webButton;
    /**
     * Once set, onCreateView returns this view as is, so the lookups, listeners and prefill run
     * only on the first creation of this fragment instance.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null){
            return rootView;
        }

        Log.d("ContactUsFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);

        rootLayout = rootView.findViewById(R.id.rootLayout);
        nameText = rootView.findViewById(R.id.nameText);
        emailText = rootView.findViewById(R.id.emailText);
        bodyText = rootView.findViewById(R.id.bodyText);
        countText = rootView.findViewById(R.id.countText);
        sendButton = rootView.findViewById(R.id.sendButton);
        sendButtonProgressBar = rootView.findViewById(R.id.sendButtonProgressBar);
        facebookButton = rootView.findViewById(R.id.facebookButton);
        twitterButton = rootView.findViewById(R.id.twitterButton);
        instagramButton = rootView.findViewById(R.id.instagramButton);
        youtubeButton = rootView.findViewById(R.id.youtubeButton);
        webButton = rootView.findViewById(R.id.webButton);

        rootLayout.setOnClickListener(new ContactClickListener(this, defaultCode));

        sendButton.setOnClickListener(new ContactClickListener(this, 1));
        facebookButton.setOnClickListener(new ContactClickListener(this, 2));
        twitterButton.setOnClickListener(new ContactClickListener(this, 3));
        instagramButton.setOnClickListener(new ContactClickListener(this, 4));
        youtubeButton.setOnClickListener(new ContactClickListener(this,5));
        webButton.setOnClickListener(new ContactClickListener(this, 6));

        // Only firstName decides whether the fields are prefilled from App.getAccount().
        if(App.getAccount().firstName == null) {
            nameText.setText("");
            emailText.setText("");
        }
        else {
            nameText.setText(App.getAccount().getFullName());
            emailText.setText(App.getAccount().email);
        }

        bodyText.setOnEditorActionListener(new EditorActionListener(this));

        bodyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher can fire when the fragment has no context, and getColor below needs
                // one.
                if(getContext() == null) {
                    return;
                }

                int length = editable.length();

                if(length == 0) {
                    countText.setTextColor(getContext().getColor(R.color.colorGray));
                    countText.setText("0 / 1024");
                    countText.setVisibility(View.INVISIBLE);
                }
                else if (length <= 1024) {
                    countText.setTextColor(getContext().getColor(R.color.colorGray));
                    countText.setText(length + " / 1024");
                    countText.setVisibility(View.VISIBLE);
                }
                else {
                    countText.setTextColor(getContext().getColor(R.color.colorRed));
                    countText.setText(length + " / 1024");
                    countText.setVisibility(View.VISIBLE);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ContactUsFragment", "onDestroy");
    }

    /**
     * Hides the keyboard for the fragment's view and drops focus from all three inputs.
     */
    public final void clearFocus() {
        CommonUtils.hideKeyboard(getView(), getContext());
        nameText.clearFocus();
        emailText.clearFocus();
        bodyText.clearFocus();
    }

    /**
     * Validation stops at the first failure, so only one field is flagged per attempt. A field
     * flagged earlier keeps its alert background until a submission passes every check, because
     * the resets happen only then. Example: a filled name with a blank email flags the email and
     * sends nothing.
     */
    public final void submitForm() {
        clearFocus();

        String name = CommonUtils.getTrimmedText(nameText);
        String email = CommonUtils.getTrimmedText(emailText);
        String message = CommonUtils.getTrimmedText(bodyText);

        if (name.equals("")) {
            nameText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }

        if (email.equals("")) {
            emailText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }

        // Uses the same 1024 cap as the counter; a message of only whitespace trims to empty and
        // is rejected.
        if (message.equals("") || message.length() > 1024) {
            bodyText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius_alert);
            return;
        }

        nameText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        emailText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);
        bodyText.setBackgroundResource(R.drawable.background_white_1dp_border_5dp_radius);

        // Locking the button blocks a second send while the request runs; nothing in this class
        // re-enables it or hides the spinner.
        sendButton.setEnabled(false);
        sendButtonProgressBar.setVisibility(View.VISIBLE);

        ApiDispatcher.sendContactMessage(name, email, message, new CallbackDispatcher(this));
    }

}
