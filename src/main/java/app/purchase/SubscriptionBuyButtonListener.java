/*
 * Sends a click on one of four subscription buy buttons of SubscriptionFragment to the store in
 * use. When App.isPlayServicesAvailable() is true it calls startSubscriptionPurchase with that
 * plan's Play SKU field, otherwise startProductPurchase with its HMS product field, always passing
 * that plan's button and progress bar.
 */
package app.purchase;

import android.view.View;

import com.zenrolia.win2win.App;

/** this class handles button press events */
public final class SubscriptionBuyButtonListener implements View.OnClickListener
{
    /**
     * Option 0 is games, 1 is live and 2 is quadeRel. Any other value is pro.
     */
    public final int option;
    /**
     * The SKU and product fields are read from the fragment at click time, so values loaded after
     * this listener was built are used.
     */
    public final SubscriptionFragment fragment;

    public SubscriptionBuyButtonListener(SubscriptionFragment packagesFragment, int choice)
    {
        option = choice;
        fragment = packagesFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Cases match by value, so case 2 coming first changes nothing; each block ends with
        // break, so no case falls through into another plan.
        switch (option)
        {
            // onclick buy button clicks
            case (2):
            {
                if (App.isPlayServicesAvailable()) { fragment.startSubscriptionPurchase(fragment.quadeRelSku, fragment.quadeRelBuyButton, fragment.quadeRelProgressBar);  }
                else {  fragment.startProductPurchase(fragment.quadeRelProduct, fragment.quadeRelBuyButton, fragment.quadeRelProgressBar); } }
            break;

            case (0):
            {
                if (App.isPlayServicesAvailable()) { fragment.startSubscriptionPurchase(fragment.gamesSku, fragment.gamesBuyButton, fragment.gamesProgressBar);  }
                else {  fragment.startProductPurchase(fragment.gamesProduct, fragment.gamesBuyButton, fragment.gamesProgressBar); } }
            break;

            case (1):
            {
                if (App.isPlayServicesAvailable()) { fragment.startSubscriptionPurchase(fragment.liveSku, fragment.liveBuyButton, fragment.liveProgressBar);  }
                else {  fragment.startProductPurchase(fragment.liveProduct, fragment.liveBuyButton, fragment.liveProgressBar); } }
            break;

            default:
            {
                if (App.isPlayServicesAvailable()) { fragment.startSubscriptionPurchase(fragment.proSku, fragment.proBuyButton, fragment.proProgressBar);  }
                else {  fragment.startProductPurchase(fragment.proProduct, fragment.proBuyButton, fragment.proProgressBar); } }
            break;
        }
    }
}
