/*
 * Bundles five small callbacks into one class. Each constructor stores an owner and one argument
 * in fragment and team, whatever their real types, and sets kind to mark which pair it holds.
 * onResult branches on kind for the favorite-team, package and subscription results. onComplete
 * serves the review-flow pair and execute serves the event-loader pair, each casting the two
 * fields back to the types its constructor took. Calling a method meant for a different pair fails
 * on those casts.
 */
package app.ui.settings;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.Purchase;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Team;
import com.zenrolia.win2win.ui.account.FavoriteTeamFragment;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import app.api.AuthApi;
import app.api.Callback;
import events.MatchEvent;
import com.google.android.datatransport.runtime.TransportContext;
import loader.EventLoader;
import app.purchase.AcknowledgePurchaseListener2;
import app.purchase.BillingPurchaseCallback;
import app.purchase.PackagesFragment;
import app.purchase.ProcessedPurchaseCallback;
import app.purchase.SubscriptionFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DialogActionCallback implements Callback, OnCompleteListener, SynchronizationGuard.CriticalSection {

    // Selects which owner/argument pair this instance was built for
    public final int kind;
    /**
     * Holds the owner: a FavoriteTeamFragment, MainActivity, EventLoader, PackagesFragment or
     * SubscriptionFragment, depending on the constructor.
     */
    public final Object fragment;
    /**
     * Holds the argument, which is a Team only for kind 0; the other constructors put a
     * ReviewManager, TransportContext, purchase token or Purchase here.
     */
    public final Object team;

    @Override
    public void onComplete(Task task) {
        MainActivity mainActivity = (MainActivity) this.fragment;
        com.google.android.play.core.review.ReviewManager reviewManager = (com.google.android.play.core.review.ReviewManager) this.team;
        int mode = MainActivity.INITIAL_MODE;
        Objects.requireNonNull(mainActivity);
        // A failed review request is ignored; only a successful task's ReviewInfo starts the
        // review flow.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(mainActivity, (ReviewInfo) task.getResult());
        }
    }

    @Override
    public void onResult(Object value, int code) {
        switch (kind) {
            case 0: {
                FavoriteTeamFragment favoriteTeamFragment = (FavoriteTeamFragment) this.fragment;
                Team selectedTeam = (Team) this.team;
                int initialValue = FavoriteTeamFragment.INITIAL_VALUE;
                if (favoriteTeamFragment.getActivity() != null) {
                    // The team is stored on the account, the account is saved through App.setUser,
                    // and a RefreshAccount event is posted on the default EventBus.
                    App.getAccount().favoriteTeam = selectedTeam;
                    App.setUser(App.getAccount());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MatchEvent("RefreshAccount"));
                    NavController navController = NavHostFragment.findNavController(favoriteTeamFragment);
                    // The pop happens only while the favorite team screen is still the current
                    // destination, so a result arriving after navigation elsewhere does not pop
                    // some other screen.
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.favoriteTeamFragment) {
                        navController.popBackStack();
                    }
                }
                return;
            }
            case 2: {
                PackagesFragment packagesFragment = (PackagesFragment) this.fragment;
                String purchaseToken = (String) this.team;
                Boolean succeeded = (Boolean) value;
                String tag = PackagesFragment.TAG;
                if (packagesFragment.getActivity() != null) {
                    // A null or false result counts as failure. On success the current user is
                    // reloaded and the purchase token consumed. On failure the pending button is
                    // re-enabled, its spinner hidden and the purchase dialog closed.
                    if (succeeded != null && succeeded) {
                        AuthApi.getCurrentUser(new BillingPurchaseCallback(packagesFragment));
                        packagesFragment.consumeHuaweiPurchase(purchaseToken);
                    } else {
                        packagesFragment.pendingButton.setEnabled(true);
                        packagesFragment.pendingProgressBar.setVisibility(View.GONE);
                        packagesFragment.dismissPurchaseDialog();
                    }
                }
                return;
            }
            // Kind 3, set by the SubscriptionFragment constructor, reaches this branch.
            default: {
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.fragment;
                Purchase purchase = (Purchase) this.team;
                Boolean succeeded = (Boolean) value;
                String tag = SubscriptionFragment.TAG;
                if (subscriptionFragment.getActivity() != null) {
                    if (succeeded != null && succeeded) {
                        AuthApi.getCurrentUser(new ProcessedPurchaseCallback(subscriptionFragment));
                        // Only a purchase not yet acknowledged is acknowledged, through the
                        // fragment's billing client; a missing token throws before the request is
                        // built.
                        if (!purchase.isAcknowledged()) {
                            String token = purchase.getPurchaseToken();
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            com.android.billingclient.api.AcknowledgePurchaseParams params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(token).build();
                            subscriptionFragment.billingClient.acknowledgePurchase(params, new AcknowledgePurchaseListener2(subscriptionFragment));
                        }
                    } else {
                        // Failure restores the pending button and hides its progress bar before
                        // closing the dialog.
                        subscriptionFragment.pendingButton.setEnabled(true);
                        subscriptionFragment.pendingProgressBar.setVisibility(View.GONE);
                        subscriptionFragment.dismissDialog();
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object execute() {
        EventLoader eventLoader = (EventLoader) this.fragment;
        TransportContext eventContext = (TransportContext) this.team;
        // Runs the fetch for the stored transport context on the loader's service and returns its
        // result to the caller of execute.
        return eventLoader.service.fetch(eventContext);
    }

    /**
     * Each constructor fixes kind: 0 here, 1 for the review pair, 4 for the loader, 2 for packages
     * and 3 for subscriptions.
     */
    public DialogActionCallback(FavoriteTeamFragment a, Team team) {
        this.kind = 0;
        this.fragment = a;
        this.team = team;
    }

    public DialogActionCallback(MainActivity a, com.google.android.play.core.review.ReviewManager reviewManager) {
        this.kind = 1;
        this.fragment = a;
        this.team = reviewManager;
    }

    public DialogActionCallback(EventLoader a, TransportContext eventContext) {
        this.kind = 4;
        this.fragment = a;
        this.team = eventContext;
    }

    public DialogActionCallback(PackagesFragment a, String token) {
        this.kind = 2;
        this.fragment = a;
        this.team = token;
    }

    public DialogActionCallback(SubscriptionFragment a, Purchase purchase) {
        this.kind = 3;
        this.fragment = a;
        this.team = purchase;
    }
}
