package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import app.api.Callback;
import dialog.DialogHelper;

/**
 * After verification it stores a non-null User in App, shows the success dialog, re-enables the
 * pending row and dismisses the dialog. Everything is skipped when fragment.getActivity() is null.
 */
public class ProcessedPurchaseCallback implements Callback {

    public final SubscriptionFragment fragment;

    public ProcessedPurchaseCallback(SubscriptionFragment f) {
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
