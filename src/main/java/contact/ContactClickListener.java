package contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.contactus.ContactUsFragment;

/**
 * Contact form clicks: 0 background (drops focus), 1 send, 2 to 6 the Facebook, Twitter,
 * Instagram, YouTube and web pages.
 */
public final class ContactClickListener implements View.OnClickListener {
    /** The five link pages, in the order of codes 2 to 6 here and 0 to 4 in ContactSuccessClickListener. */
    static final int[] LINKS = {R.string.store_link_facebook, R.string.store_link_twitter, R.string.store_link_instagram,
            R.string.store_link_youtube, R.string.store_link_web};

    public final ContactUsFragment fragment;
    public final int code;

    public ContactClickListener(ContactUsFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    /** Opens the page of the link at index in the browser. */
    static void openLink(View view, int index) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.getContext().getString(LINKS[index]))));
    }

    @Override
    public void onClick(View view) {
        if (code == 0)
            fragment.clearFocus();
        else if (code == 1)
            fragment.submitForm();
        else
            openLink(view, code - 2);
    }
}
