package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import app.api.Callback;
import dialog.DialogHelper;

/**
 * Completes a verified purchase: stores a non-null User, shows the success dialog, restores the
 * pending button and closes the dialog. Nothing happens when fragment.getActivity() returns null.
 */
public class PurchaseCompleteCallback implements Callback {

    public final SubscriptionFragment fragment;

    public PurchaseCompleteCallback(SubscriptionFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(Object result, int returnCode) {

        User user = (User) result;

        if (fragment.getActivity() == null) {
            return;
        }

        if (user != null) {
            App.user = user;
            App.setUser(App.getAccount());
        }

        DialogHelper.showDialog(
            fragment.getString(R.string.successful),
            fragment.getString(R.string.all_purchases_have_been_processed),
            fragment.getContext()
        );

        fragment.pendingButton.setEnabled(true);
        fragment.pendingProgressBar.setVisibility(View.GONE);

        fragment.dismissDialog();

    }
}
