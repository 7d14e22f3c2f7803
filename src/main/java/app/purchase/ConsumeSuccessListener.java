/*
 * Handles success of the HMS consume request sent by PackagesFragment.consumeHuaweiPurchase by
 * casting the result and writing a log line.
 */
package app.purchase;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/** this class implements success listener callback interface for consume purchase requests */
public class ConsumeSuccessListener implements OnSuccessListener
{
    /**
     * The fragment passed in is not stored.
     */
    public ConsumeSuccessListener(PackagesFragment packagesFragment)
    {
        
    }

    @Override
    public void onSuccess(Object o) {
        com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult = (com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult) o;
        Log.i(PackagesFragment.TAG, "consumeOwnedPurchase success");
    }
}
