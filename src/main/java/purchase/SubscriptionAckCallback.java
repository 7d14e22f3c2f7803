package purchase;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import app.purchase.SubscriptionFragment;

/**
 * History listener of SubscriptionFragment's billing setup; parent.owner counts the verified
 * records.
 */
public abstract class SubscriptionAckCallback implements PurchaseHistoryResponseListener {
    public final SetupListener parent;

    public SubscriptionAckCallback(SetupListener parent) {
        this.parent = parent;
    }

    /** The billing setup listener whose history query creates the callback. */
    public abstract static class SetupListener implements BillingClientStateListener {
        public final SubscriptionFragment owner;

        public SetupListener(SubscriptionFragment owner) {
            this.owner = owner;
        }
    }
}
