/*
 * Handles taps on the referral screen's buttons. Each listener instance does the one action fixed
 * by mode, and it reads the invitation code from the activity's codeText view at the moment of the
 * click.
 */
package app.refer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenrolia.win2win.ui.menu.ReferActivity;

/**
 * mode values:
 * 0 = close the screen
 * 1 = copy the invitation code to the clipboard
 * other = share the invitation code through the system share sheet
 */
public final class ReferClickListener implements View.OnClickListener {
    private final ReferActivity activity;
    private final int mode;

    public ReferClickListener(ReferActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The code is read on every tap, even when mode 0 only closes the screen, so codeText must
        // already be set on the activity.
        String code = activity.codeText.getText().toString();
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label "code" only describes the clip, and the clip's text is the code
                // read above.
                clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
                break;
            }
            default: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, code);
                // A null title lets the system chooser show its default title.
                activity.startActivity(Intent.createChooser(intent, null));
                break;
            }
        }
    }
}
