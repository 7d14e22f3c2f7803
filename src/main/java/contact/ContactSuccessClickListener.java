package contact;

import android.view.View;

import com.zenrolia.win2win.ui.contactus.ContactUsSuccessFragment;

/**
 * Link buttons of the page after a sent message: 0 to 4 the Facebook, Twitter, Instagram,
 * YouTube and web pages.
 */
public final class ContactSuccessClickListener implements View.OnClickListener {
    public final ContactUsSuccessFragment fragment;
    public final int code;

    public ContactSuccessClickListener(ContactUsSuccessFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        ContactClickListener.openLink(view, code);
    }
}
