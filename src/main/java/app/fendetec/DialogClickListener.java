/*
 * Handles clicks on the two buttons of WinSlipsLimitDialog, with the index given at construction
 * choosing the action: 0 only closes the dialog, any other value closes it and opens
 * PurchasePagerActivity.
 */
package app.fendetec;

import android.content.Intent;
import android.view.View;

import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final WinSlipsLimitDialog dialog;

    public DialogClickListener(WinSlipsLimitDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                WinSlipsLimitDialog dialog = this.dialog;
                String tag = WinSlipsLimitDialog.logTag;
                dialog.dismiss();
                break;
            default:
                WinSlipsLimitDialog dialog2 = this.dialog;
                String tag2 = WinSlipsLimitDialog.logTag;
                dialog2.dismiss();
                Intent intent = new Intent(dialog2.getActivity(), PurchasePagerActivity.class);
                // The purchase screen receives the extra "index" = 1. Dismissal comes before the
                // launch, so the dialog is gone when the user comes back from that screen.
                intent.putExtra("index", 1);
                dialog2.startActivity(intent);
                break;
        }
    }
}
