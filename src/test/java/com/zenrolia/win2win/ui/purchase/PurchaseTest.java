/*
 * Opens PurchasePagerActivity on a chosen page through the "index" extra and checks buying on the
 * packages and subscription pages. The static IapClient.testPurchaseData sets the store's reply:
 * null makes purchases unavailable, while a JSON purchase that the server also accepts as a
 * receipt leads to server verification and an extended pro subscription. unpaidAgain clears that
 * field after each test so the paid answer never carries over. Pages are looked up by fragment
 * tags of the form f0, f1.
 */
package com.zenrolia.win2win.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.iap.IapClient;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.AuthApi;
import app.api.Callback;
import app.purchase.PackagesFragment;
import app.purchase.SubscriptionFragment;
import testsupport.ServerRule;

/**
 * The Purchase screen. No store service is reachable here: the Huawei in-app purchase stand-in answers
 * unpaid, and only this test's own code makes it answer paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void unpaidAgain() {
        // The field is static and shared across tests, so it is reset after every test.
        IapClient.testPurchaseData = null;
    }

    static PurchasePagerActivity open(int index) {
        PurchasePagerActivity activity = Robolectric.buildActivity(PurchasePagerActivity.class,
                new Intent(App.context, PurchasePagerActivity.class).putExtra("index", index)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Object page(PurchasePagerActivity activity, int position) {
        // Null until the pager has created the page at that position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void withoutTheStoreNothingIsBoughtAndTheRowComesBack() {
        User before = rule.signIn("ada@mail.example", "secret1");
        PurchasePagerActivity activity = open(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        PackagesFragment packs = (PackagesFragment) page(activity, 1);
        // The test waits until the button is enabled before clicking it.
        ServerRule.idleUntil(() -> packs.torriNiaButton.isEnabled());

        packs.torriNiaButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unavailable store must leave the button usable, hide its spinner, keep the purchase
        // dialog out and show the toast.
        assertTrue(packs.torriNiaButton.isEnabled());
        assertEquals(View.GONE, packs.torriNiaProgressBar.getVisibility());
        assertFalse(packs.purchaseDialog.isAdded());
        assertEquals("In-app purchases are not available", ShadowToast.getTextOfLatestToast());

        activity.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionFragment subscriptions = (SubscriptionFragment) page(activity, 0);
        ServerRule.idleUntil(() -> subscriptions.gamesBuyButton.isEnabled());
        subscriptions.gamesBuyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The games price buys the games subscription, with the games row's spinner.
        assertEquals(subscriptions.gamesBuyButton, subscriptions.pendingButton);

        // The user is read back from the server to prove nothing was granted: no games end date
        // and an unchanged torriNia balance, also in App's cached account.
        User stored = ServerRule.call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data;
        assertNull(stored.gamesEndsAt);
        assertEquals(before.torriNia, stored.torriNia);
        assertEquals(before.torriNia, App.getAccount().torriNia);
    }

    @Test
    public void aPaidSubscriptionIsVerifiedByTheServerAndTheUserFetchedAgain() {
        rule.signIn("ada@mail.example", "secret1");
        // The store will return this JSON, and the same string is registered on the server as an
        // accepted receipt granting pro time.
        IapClient.testPurchaseData = "{\"productId\":\"pro_monthly_subscription\",\"purchaseToken\":\"token-1\"}";
        rule.server.acceptReceipt(IapClient.testPurchaseData, "pro_ends_at", 30);
        PurchasePagerActivity activity = open(0);
        SubscriptionFragment subscriptions = (SubscriptionFragment) page(activity, 0);
        ServerRule.idleUntil(() -> subscriptions.proBuyButton.isEnabled());

        subscriptions.proBuyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store flow runs as an activity started for result; returning RESULT_OK hands the
        // purchase data back to the screen.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK, new Intent());
        // Waits until the refetched account reports pro as active.
        ServerRule.idleUntil(() -> App.getAccount().isProActive());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(App.context.getString(R.string.all_purchases_have_been_processed),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After success the processed-purchases message is shown and the buy button is usable
        // again.
        assertTrue(subscriptions.proBuyButton.isEnabled());
    }
}
