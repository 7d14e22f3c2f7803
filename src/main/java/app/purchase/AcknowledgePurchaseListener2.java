/*
 * Receives the result of a Play Billing purchase acknowledgement and only logs that it arrived;
 * the fragment passed to the constructor is not stored or used.
 */
package app.purchase;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public class AcknowledgePurchaseListener2 implements AcknowledgePurchaseResponseListener {

    public AcknowledgePurchaseListener2(SubscriptionFragment fragment) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult acknowledgePurchaseResponseResult) {
        Log.d(SubscriptionFragment.TAG, "onAcknowledgePurchaseResponse");
    }
}
