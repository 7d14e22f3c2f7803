/*
 * Handles clicks on the purchase dialog's two buttons. Both dismiss the dialog and finish the
 * hosting activity. Any kind other than 0 first opens PurchasePagerActivity.
 */
package app.torrinia.ui;

import android.content.Intent;
import android.view.View;

import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;

public final class TorriNiaPurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final TorriNiaPurchaseFragment dialog;
    public TorriNiaPurchaseClickListener(TorriNiaPurchaseFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                // getActivity is null once the fragment is detached; then the click only
                // dismisses.
                if (dialog.getActivity() != null) {
                    dialog.getActivity().finish();
                }
                break;
            }
            default: {
                dialog.dismiss();
                if (dialog.getActivity() != null) {
                    Intent intent = new Intent(dialog.getActivity(), PurchasePagerActivity.class);
                    // Passes the extra "index" with value 1 to the purchase screen.
                    intent.putExtra("index", 1);
                    // The purchase screen is started before this activity finishes, so it replaces
                    // it.
                    dialog.startActivity(intent);
                    dialog.getActivity().finish();
                }
                break;
            }
        }
    }
}
