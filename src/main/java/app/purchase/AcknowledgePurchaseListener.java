package app.purchase;

import android.util.Log;

/** this class defines
 * callback handler for acknowledge purchase service request
 */
public class AcknowledgePurchaseListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener
{
    /**
     * The fragment argument is ignored.
     */
    public AcknowledgePurchaseListener(PackagesFragment packagesFragment){}

    /**
     * Only logs. The billing result is not inspected.
     */
    @Override // callback event on billing for the acknowledged purchase request
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult)
    {
        Log.d(PackagesFragment.TAG, "onAcknowledgePurchaseResponse");
    }
}
