/*
 * Handles the result of saving a match after a Huawei rewarded ad. It is reached through
 * RewardLoadListener.CallbackOwner, whose outer listener holds the dialog. For a non-null entry,
 * it increments the account's quaderelExtra, passes the account to App.setUser, and swaps the
 * entry into the owning pager's or tutorial's list so that only that row redraws. Whatever the
 * result, it resets the dialog's controls and dismisses the dialog.
 */
package app.quaderel.ui;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.QuadeRel;

import app.api.Callback;

/**
 * Handles the result of the match save that follows a rewarded ad. A non-null QuadeRel means the save
 * succeeded.
 */
public class QuadeRelUpdateCallback implements Callback {
    public final RewardLoadListener.CallbackOwner owner;

    @Override
    public void onResult(Object result, int position) {
        final QuadeRel quadeRel = (QuadeRel) result;
        if (quadeRel != null) {
            ++App.getAccount().quaderelExtra;
            App.setUser(App.getAccount());

            // The pager is checked first; the tutorial list is searched only when there is no
            // pager.
            if (owner.outer.fragment.ownerPager != null) {
                for (int i = 0; i < owner.outer.fragment.ownerPager.items.size(); ++i) {
                    Object o = owner.outer.fragment.ownerPager.items.get(i);
                    // Entries are matched by match id. Only the first match is replaced, and the
                    // loop then stops.
                    if (o instanceof QuadeRel && ((QuadeRel) o).match.id == quadeRel.match.id) {
                        owner.outer.fragment.ownerPager.items.set(i, quadeRel);
                        owner.outer.fragment.ownerPager.adapter.items.set(i, quadeRel);
                        // The adapter has a header at position 0, so items index 3 is adapter
                        // position 4.
                        owner.outer.fragment.ownerPager.adapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            } else if (owner.outer.fragment.ownerTutorial != null) {
                for (int i = 0; i < owner.outer.fragment.ownerTutorial.items.size(); ++i) {
                    Object o = owner.outer.fragment.ownerTutorial.items.get(i);
                    if (o instanceof QuadeRel && ((QuadeRel) o).match.id == quadeRel.match.id) {
                        owner.outer.fragment.ownerTutorial.items.set(i, quadeRel);
                        owner.outer.fragment.ownerTutorial.adapter.items.set(i, quadeRel);
                        owner.outer.fragment.ownerTutorial.adapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
        }
        // Also runs on a null result, so the loading state never outlives the request.
        owner.outer.fragment.watchButton.setEnabled(true);
        owner.outer.fragment.watchProgress.setVisibility(View.GONE);
        owner.outer.fragment.dismiss();
    }

    public QuadeRelUpdateCallback(RewardLoadListener.CallbackOwner owner) {
        this.owner = owner;
    }
}
