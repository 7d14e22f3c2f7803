/*
 * Sends a click on one of the two package buy buttons of PackagesFragment to the store in use.
 * When App.isPlayServicesAvailable() is true it calls launchBillingFlow with the Play SkuDetails,
 * otherwise launchHuaweiPurchase with the HMS ProductInfo, passing the matching button and
 * spinner.
 */
package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;

/** this class handles button press events */
public final class BuyButtonListener implements View.OnClickListener
{
    public final int option;
    /**
     * The fragment's details fields are read at click time, so prices loaded after this listener
     * was made are still seen.
     */
    public final PackagesFragment fragment;

    public BuyButtonListener(PackagesFragment packagesFragment, int action)
    {
        option = action;
        fragment = packagesFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Option 0 picks the torriNia set; any other value, including the 1 given for the winSlips
        // button, picks winSlips.
        switch (option)
        {
            // onclick buy button clicks
            case (0):
            {
                // If that product's details have not loaded, the launch method returns at once and
                // the click does nothing.
                if (App.isPlayServicesAvailable()) { fragment.launchBillingFlow(fragment.torriNiaSkuDetails, fragment.torriNiaButton, fragment.torriNiaProgressBar);  }
                else {  fragment.launchHuaweiPurchase(fragment.torriNiaProductInfo, fragment.torriNiaButton, fragment.torriNiaProgressBar); } }
                break;

            // winslips buy button press
            default:
            {
                if (App.isPlayServicesAvailable()) { fragment.launchBillingFlow(fragment.winSlipsSkuDetails, fragment.winSlipsButton, fragment.winSlipsProgressBar); }
                else {  fragment.launchHuaweiPurchase(fragment.winSlipsProductInfo, fragment.winSlipsButton, fragment.winSlipsProgressBar); } }
                break;
        }
    }
}
