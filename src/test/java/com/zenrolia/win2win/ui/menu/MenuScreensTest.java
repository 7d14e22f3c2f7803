/*
 * Builds each drawer screen with Robolectric and drives it through its buttons, with no server
 * rule involved. The refer test puts a user with a known invitation code into App and expects that
 * code in the text view, on the clipboard after tapping its layout, and as the plain text of a
 * send intent wrapped in a chooser. Every screen must finish when its back button is clicked.
 */
package com.zenrolia.win2win.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's own static screens: Refer a Friend, About Us, Notice. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void referShowsCopiesAndSharesTheInvitationCode() {
        // The user is set before the activity is built, so setup already shows the code.
        User user = new User();
        user.invitationCode = "K7QX2M";
        App.setUser(user);
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        assertEquals("K7QX2M", refer.codeText.getText().toString());

        refer.codeLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7QX2M", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        refer.shareButton.performClick();
        // Robolectric records the chooser instead of launching it; the actual share intent rides
        // inside as EXTRA_INTENT.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("K7QX2M", share.getStringExtra(Intent.EXTRA_TEXT));

        refer.backButton.performClick();
        assertTrue(refer.isFinishing());
    }

    @Test
    public void aboutUsAndNoticeCloseWithTheirBackButton() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Both screens use the shared actionButton id as their back button.
        about.findViewById(R.id.actionButton).performClick();
        assertTrue(about.isFinishing());

        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        notice.findViewById(R.id.actionButton).performClick();
        assertTrue(notice.isFinishing());
    }
}
