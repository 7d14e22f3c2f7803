package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import app.api.Callback;
import app.ui.DialogHelper;

/** this class references packages fragment and handles the response for purchase requests */
public class HuaweiPurchaseCallback implements Callback
{
    public final PackagesFragment fragment;

    public HuaweiPurchaseCallback(PackagesFragment packagesFragment)
    { fragment = packagesFragment; }

    @Override
    public void onResult(Object object, int resultCode)
    {
        // The result must be a User or null. Any other type throws ClassCastException here.
        final User user = (User) object;

        // Nothing happens while fragment.i() is null.
        if (fragment.i() != null)
        {
            if (user != null)
            {
                App.user = user;
                App.setUser(App.getAccount());
            }

            // The success dialog shows even when user is null. Only the stored user is then left
            // unchanged.
            DialogHelper.showDialog(fragment.C(R.string.successful), fragment.C(R.string.all_purchases_have_been_processed), fragment.l());

            fragment.pendingButton.setEnabled(true);
            fragment.pendingProgressBar.setVisibility(View.GONE);
            fragment.dismissPurchaseDialog();
        }
    }
}
