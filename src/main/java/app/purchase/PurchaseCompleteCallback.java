package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import app.api.Callback;
import app.dialog.DialogHelper;

/**
 * Completes a verified purchase: stores a non-null User, shows the success dialog, restores the
 * pending button and closes the dialog. Nothing happens when fragment.i() returns null.
 */
public class PurchaseCompleteCallback implements Callback {

    public final SubscriptionFragment fragment;

    public PurchaseCompleteCallback(SubscriptionFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(Object result, int returnCode) {

        User user = (User) result;

        if (fragment.i() == null) {
            return;
        }

        if (user != null) {
            App.user = user;
            App.setUser(App.getAccount());
        }

        DialogHelper.showDialog(
            fragment.C(R.string.successful),
            fragment.C(R.string.all_purchases_have_been_processed),
            fragment.l()
        );

        fragment.pendingButton.setEnabled(true);
        fragment.pendingProgressBar.setVisibility(View.GONE);

        fragment.dismissDialog();

    }
}
