/*
 * Receives a purchase-processing result for a PackagesFragment. Only while the fragment has an
 * activity, it stores a non-null User in App, shows the success message, and returns the pending
 * button, spinner and processing dialog to their idle state.
 */
package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import app.api.Callback;
import dialog.DialogHelper;

/** this class references packages fragment and handles the response for purchase requests */
public class HuaweiPurchaseCallback implements Callback
{
    public final PackagesFragment fragment;

    public HuaweiPurchaseCallback(PackagesFragment packagesFragment)
    { fragment = packagesFragment; }

    @Override
    public void onResult(Object object, int resultCode)
    {
        // A null object passes the cast, skips the App update and still reaches the success
        // dialog.
        final User user = (User) object;

        // Nothing happens while fragment.getActivity() is null.
        if (fragment.getActivity() != null)
        {
            if (user != null)
            {
                App.user = user;
                App.setUser(App.getAccount());
            }

            DialogHelper.showDialog(fragment.getString(R.string.successful), fragment.getString(R.string.all_purchases_have_been_processed), fragment.getContext());

            // Both pending fields come from the last launchBillingFlow or launchHuaweiPurchase
            // call; they are null before any purchase starts.
            fragment.pendingButton.setEnabled(true);
            fragment.pendingProgressBar.setVisibility(View.GONE);
            fragment.dismissPurchaseDialog();
        }
    }
}
