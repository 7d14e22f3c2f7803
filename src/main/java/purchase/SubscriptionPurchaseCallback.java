package purchase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import app.purchase.SubscriptionFragment;

/**
 * Success listener of SubscriptionFragment's owned-subscriptions query; owner counts the
 * verified records.
 */
public abstract class SubscriptionPurchaseCallback implements OnSuccessListener<OwnedPurchasesResult> {
    public final SubscriptionFragment owner;

    public SubscriptionPurchaseCallback(SubscriptionFragment owner) {
        this.owner = owner;
    }
}
