/*
 * Finishes an unlock once the refetched QuadeRel arrives. It counts one more used access on the
 * stored account, swaps the fresh item into whichever owner list holds the same match, then
 * restores the watch button and closes the dialog. It reaches the dialog only through the
 * AdCallback it was built with.
 */
package app.quaderel.ui;

import android.view.View;

import app.api.Callback;
import app.quaderel.ui.DailyLimitDialogFragment.AdCallback;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.QuadeRel;

/**
 * Completes the unlock started by SwitchCallback kind 0 once the refreshed QuadeRel arrives.
 */
public class QuadeRelUpdateCallback2 implements Callback {

    public final AdCallback dialogCallback;

    public QuadeRelUpdateCallback2(AdCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onResult(Object input, int code) {
        QuadeRel item = (QuadeRel) input;

        if (item != null) {
            // One more extra access is counted only when a QuadeRel came back; the dialog switches to
            // its exhausted state at 2.
            App.getAccount().quaderelExtra++;
            App.setUser(App.getAccount());

            // The pager list wins; the tutorial list is searched only when the dialog has no pager
            // owner.
            if (dialogCallback.owner.ownerPager != null) {
                for (int i = 0; i < dialogCallback.owner.ownerPager.items.size(); i++) {
                    Object object = dialogCallback.owner.ownerPager.items.get(i);
                    if (object instanceof QuadeRel) {
                        QuadeRel quadeRel2 = (QuadeRel) object;
                        // Items are matched on match.id, and only the first hit is replaced. When
                        // no item matches, the count above has still gone up.
                        if (quadeRel2.match.id == item.match.id) {
                            dialogCallback.owner.ownerPager.items.set(i, item);
                            // The owner's list and its adapter's list are written at the same
                            // index i, so both must hold the items in the same order.
                            dialogCallback.owner.ownerPager.adapter.items.set(i, item);
                            // Adapter positions are one ahead of list indexes here: the item at
                            // index 0 refreshes adapter position 1.
                            dialogCallback.owner.ownerPager.adapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            } else if (dialogCallback.owner.ownerTutorial != null) {
                for (int i = 0; i < dialogCallback.owner.ownerTutorial.items.size(); i++) {
                    Object object = dialogCallback.owner.ownerTutorial.items.get(i);
                    if (object instanceof QuadeRel) {
                        QuadeRel quadeRel2 = (QuadeRel) object;
                        if (quadeRel2.match.id == item.match.id) {
                            dialogCallback.owner.ownerTutorial.items.set(i, item);
                            dialogCallback.owner.ownerTutorial.adapter.items.set(i, item);
                            dialogCallback.owner.ownerTutorial.adapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            }
        }

        // Runs whether or not a QuadeRel came back, so a null refetch still closes the dialog
        // without counting an access.
        dialogCallback.owner.watchButton.setEnabled(true);
        dialogCallback.owner.watchProgress.setVisibility(View.GONE);

        dialogCallback.owner.dismiss();
    }
}
