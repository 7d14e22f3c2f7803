/*
 * Runs the consumable package tab. It builds two buy buttons, loads their prices and starts
 * purchases through Play Billing when App.isPlayServicesAvailable() is true, and through HMS IAP
 * otherwise. Loading fills the SkuDetails or ProductInfo fields that later clicks read, and it
 * also hands each earlier purchase record to PlatformVerifier. A purchase first stores the clicked
 * button and spinner in pendingButton and pendingProgressBar and opens a PurchaseProcessingDialog;
 * result paths use those fields to restore the UI. Play results arrive in
 * purchasesUpdatedListener, HMS results in onActivityResult with request code 6666.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import java.util.ArrayList;
import java.util.List;

import app.api.PlatformVerifier;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.ui.settings.DialogActionCallback;
import app.ui.settings.ResultCallback;
import app.ui.settings.ResultCallback2;
import app.ui.settings.ResultDispatcher;

import org.json.JSONException;

/** this class handles the packages tab fragment ui elements and logic for purchase requests */
public class PackagesFragment extends androidx.fragment.app.Fragment
{
    // tag name for logging
    public static String TAG = PackagesFragment.class.getSimpleName();

    /**
     * Filled by onSkuDetailsResponse on the Play path and null until then (and always on the HMS
     * path), which makes launchBillingFlow return without acting.
     */
    public com.android.billingclient.api.SkuDetails torriNiaSkuDetails;
    public com.android.billingclient.api.SkuDetails winSlipsSkuDetails;
    /**
     * Created only on the Play path in onCreateView; billingStateListener, launchBillingFlow and
     * consumePurchaseToken dereference it, so they need that path.
     */
    public com.android.billingclient.api.BillingClient billingClient;

    /**
     * Filled by the obtainProductInfo success listener on the HMS path; while null,
     * launchHuaweiPurchase returns without acting.
     */
    public com.huawei.hms.iap.entity.ProductInfo torriNiaProductInfo;
    public com.huawei.hms.iap.entity.ProductInfo winSlipsProductInfo;
    /**
     * Set only on the HMS path; onActivityResult, launchHuaweiPurchase and consumeHuaweiPurchase
     * use it.
     */
    public com.huawei.hms.iap.IapClient iapClient;

    public View rootView;
    public Button torriNiaButton;
    public ProgressBar torriNiaProgressBar;
    public Button winSlipsButton;
    public ProgressBar winSlipsProgressBar;
    /**
     * Button and spinner of the purchase in flight, overwritten by each launch; null before the
     * first one, which is why the result paths check pendingButton.
     */
    public Button pendingButton;
    public ProgressBar pendingProgressBar;
    /**
     * A new dialog replaces this on every launch; dismissPurchaseDialog closes only the current
     * one.
     */
    public PurchaseProcessingDialog purchaseDialog;

    /**
     * Only written in this class: each verification of an earlier purchase is preceded by setting
     * pendingPurchaseCount to the record count and processedPurchaseCount to 0.
     */
    public int pendingPurchaseCount = 0;
    public int processedPurchaseCount = 0;

    @Override // lifecycle event
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) // inflate tab fragment
    {
        // Returning the kept view means buttons, listeners, the billing connection and the price
        // queries are set up once per fragment instance, not on every view request.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_packages, container, false);

        // setup button handler events for each package
        torriNiaButton = rootView.findViewById(R.id.torriNiaBuyButton);
        torriNiaProgressBar = rootView.findViewById(R.id.torriNiaProgressBar);
        winSlipsButton = rootView.findViewById(R.id.winSlipsBuyButton);
        winSlipsProgressBar = rootView.findViewById(R.id.winSlipsProgressBar);
        // Option 0 selects torriNia in BuyButtonListener; any other value selects winSlips.
        torriNiaButton.setOnClickListener(new BuyButtonListener(this, 0));
        winSlipsButton.setOnClickListener(new BuyButtonListener(this, 1));

        // prepare buttons for first call
        torriNiaButton.setText("");
        torriNiaButton.setEnabled(false);  // keep the button disabled until billing data available
        // The spinner stays until the matching price arrives; a product missing from the store's
        // answer leaves its button disabled and spinning.
        torriNiaProgressBar.setVisibility(View.VISIBLE);
        winSlipsButton.setText("");
        winSlipsButton.setEnabled(false); // keep the button disabled until billing data available
        winSlipsProgressBar.setVisibility(View.VISIBLE);

        // fetch prices for each item in this list from play services
        if (App.isPlayServicesAvailable())
        {
            // This throws instead of creating a client when getContext() returns null.
            Context context = getContext();
            if (context == null) { throw new IllegalArgumentException("Please provide a valid Context."); }
            // purchasesUpdatedListener is a final field set during construction, so it is already
            // non-null when onCreateView runs.
            if (purchasesUpdatedListener == null) { throw new IllegalArgumentException("Please provide a valid listener for purchases updates."); }
            // enablePendingPurchases lets the library report pending purchases; those reach the
            // non-purchased branches of onPurchasesUpdated.
            BillingClient billingClientImpl = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            // consumePurchaseToken and the buy flow use this same client, which holds only
            // because this is the sole assignment.
            billingClient = billingClientImpl;
            // startConnection returns at once; prices and purchase history are queried from
            // billingStateListener after setup reports OK.
            billingClientImpl.startConnection(billingStateListener);
        }

        else
        {
            //fetch available product from AppGallery
            iapClient = com.huawei.hms.iap.Iap.getIapClient(getContext());
            // The ids added here must match those compared in the success listener below, or that
            // product's button never enables.
            com.huawei.hms.iap.entity.ProductInfoReq req = new com.huawei.hms.iap.entity.ProductInfoReq();
            req.setPriceType(com.huawei.hms.iap.IapClient.PriceType.IN_APP_CONSUMABLE);
            ArrayList<String> productIds = new ArrayList<String>();
            productIds.add("torrinia_1");
            productIds.add("winslips_10");
            req.setProductIds(productIds);
            // The product query and the owned-purchase query below are both started without
            // waiting for each other.
            iapClient.obtainProductInfo(req)
                    .addOnSuccessListener(new OnSuccessListener() {
                        @Override
                        public void onSuccess(Object o)
                        {
                            com.huawei.hms.iap.entity.ProductInfoResult result = (com.huawei.hms.iap.entity.ProductInfoResult) o;
                            // A missing result or empty list leaves both buttons disabled with
                            // spinners showing.
                            if (result != null && !result.getProductInfoList().isEmpty())
                            {
                                List<com.huawei.hms.iap.entity.ProductInfo> productInfoList = result.getProductInfoList();
                                // Products are matched by id, so reply order does not matter and
                                // unknown ids are ignored.
                                for (com.huawei.hms.iap.entity.ProductInfo product : productInfoList)
                                {
                                    if (product.getProductId().equals("torrinia_1"))
                                    {
                                        torriNiaProductInfo = product;
                                        torriNiaButton.setText(torriNiaProductInfo.getPrice());
                                        torriNiaButton.setEnabled(true); //enable buying
                                        torriNiaProgressBar.setVisibility(View.GONE);
                                    }

                                    if (product.getProductId().equals("winslips_10")) //check valid id
                                    {
                                        winSlipsProductInfo = product;
                                        winSlipsButton.setText(winSlipsProductInfo.getPrice());
                                        winSlipsButton.setEnabled(true); //enable buying
                                        winSlipsProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Failure keeps both buttons disabled and is reported only by a log
                            // line and a toast.
                            Log.e(TAG, e.getMessage());
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

            // check for unprocessed purchases from hms api
            com.huawei.hms.iap.entity.OwnedPurchasesReq ownedPurchasesReq = new com.huawei.hms.iap.entity.OwnedPurchasesReq();
            ownedPurchasesReq.setPriceType(com.huawei.hms.iap.IapClient.PriceType.IN_APP_CONSUMABLE);
            // Consumable purchases the store still lists as owned are sent for verification each
            // time this view is first built.
            iapClient.obtainOwnedPurchaseRecord(ownedPurchasesReq)
                    .addOnSuccessListener(new PurchaseCallback() {
                        @Override
                        public void onSuccess(Object o)
                        {
                            com.huawei.hms.iap.entity.OwnedPurchasesResult ownedPurchasesResult = (com.huawei.hms.iap.entity.OwnedPurchasesResult) o;
                            List<String> inAppPurchaseDataArrayList = ownedPurchasesResult.getInAppPurchaseDataList();
                            if (inAppPurchaseDataArrayList != null)
                            {
                                for (String data : inAppPurchaseDataArrayList)
                                {
                                    // Each pass sets the counters again, so with 3 records
                                    // processedPurchaseCount is 0 and pendingPurchaseCount is 3
                                    // before each of the three verifications.
                                    processedPurchaseCount = 0;
                                    pendingPurchaseCount = inAppPurchaseDataArrayList.size();
                                    // The raw purchase string goes to PlatformVerifier with a
                                    // ResultCallback that holds the same string.
                                    PlatformVerifier.verifyPlatform(data, new ResultCallback(this, data));
                                }
                            }
                        }
                    });
        }

        return rootView;
    }

    /**
     * Play outcomes of launchBillingFlow arrive here; code 0 is OK and 7 is ITEM_ALREADY_OWNED in
     * BillingClient.BillingResponseCode.
     */
    public final com.android.billingclient.api.PurchasesUpdatedListener purchasesUpdatedListener = new com.android.billingclient.api.PurchasesUpdatedListener() // triggered after purchase
    {
        @Override
        public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) // purchases update event
        {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == 0 && purchases != null)
            {
                // The dialog switches to its processing text before any verification starts.
                if (purchaseDialog != null) { purchaseDialog.showProcessingMessage(); }
                for (Purchase purchase : purchases) // process state events
                {
                    // Purchases are matched by SKU; one with neither id is skipped and leaves the
                    // UI as it is.
                    if (purchase.getSkus().contains("torrinia_1"))
                    {
                        // State 1 is PURCHASED; any other state, such as PENDING, only restores
                        // the pending button and spinner and leaves the dialog open.
                        if (purchase.getPurchaseState() == 1) // on purchase completed
                        { PlatformVerifier.verifyPlatform(purchase.getOriginalJson(), new ResultDispatcher(PackagesFragment.this, purchase)); } // verify purchase
                        else { pendingButton.setEnabled(true); pendingProgressBar.setVisibility(View.GONE); }
                        // continue stops a purchase that lists both SKUs from being verified a
                        // second time.
                        continue;
                    }
                    if (purchase.getSkus().contains("winslips_10"))
                    {
                        if (purchase.getPurchaseState() == 1) // on purchase
                        { PlatformVerifier.verifyPlatform(purchase.getOriginalJson(), new ResultDispatcher(PackagesFragment.this, purchase)); } // verify purchase
                        else { pendingButton.setEnabled(true); pendingProgressBar.setVisibility(View.GONE); }
                    }
                }
            }

            else if (responseCode == 7)
            {
                // The already-owned case is handled exactly like every other error: button
                // enabled, spinner hidden, dialog dismissed.
                if (pendingButton != null) { pendingButton.setEnabled(true); }
                if (pendingButton != null) { pendingProgressBar.setVisibility(View.GONE); }
                if (purchaseDialog != null) { dismissPurchaseDialog(); }
            }

            else // handle all other error codes
            {
                if (pendingButton != null) { pendingButton.setEnabled(true); }
                if (pendingButton != null) { pendingProgressBar.setVisibility(View.GONE); }
                if (purchaseDialog != null) { dismissPurchaseDialog(); }
            }
        }
    };

    // obtain prices and setup buttons for both items
    // obtain unprocessed purchase requests from playstore
    public final com.android.billingclient.api.BillingClientStateListener billingStateListener = new com.android.billingclient.api.BillingClientStateListener()
    {
        @Override
        public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) // on service connected
        {
            // Only a setup result of 0 leads to the price and purchase-history queries; any other
            // code leaves both buttons disabled with spinners.
            if (billingResult.getResponseCode() == 0)
            {
                // query sku details from play billing
                List<String> skuList = new ArrayList<>();
                skuList.add("torrinia_1");
                skuList.add("winslips_10");
                com.android.billingclient.api.SkuDetailsParams skuDetailsParams = com.android.billingclient.api.SkuDetailsParams.newBuilder()
                        .setType("inapp")
                        .setSkusList(new ArrayList<String>(skuList)).build();
                // The details query runs inside this callback because billingClient can serve
                // requests only after setup succeeds.
                billingClient.querySkuDetailsAsync(skuDetailsParams, new com.android.billingclient.api.SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> skuDetailsList) // on sku details response
                    {
                        // scan for app products and enable ui buttons for each one fetched from the service with the prices
                        if (skuDetailsList == null) { return; }
                        // A null list returns before any UI change; billingResult is not checked,
                        // so a non-null list is used whatever its code.
                        for (com.android.billingclient.api.SkuDetails skuDetails : skuDetailsList)
                        {
                            if (skuDetails.getSku().equals("torrinia_1"))
                            {
                                torriNiaSkuDetails = skuDetails;
                                torriNiaButton.setText(torriNiaSkuDetails.getPrice());
                                torriNiaButton.setEnabled(true); //enable buying
                                torriNiaProgressBar.setVisibility(View.GONE);
                            }

                            if (skuDetails.getSku().equals("winslips_10")) //check valid id
                            {
                                winSlipsSkuDetails = skuDetails;
                                winSlipsButton.setText(winSlipsSkuDetails.getPrice());
                                winSlipsButton.setEnabled(true); // enable buying
                                winSlipsProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                // query for unprocessed purchase requests
                billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryListener());
            }
        }

        // Empty, so no reconnection is started from this class.
        @Override
        public void onBillingServiceDisconnected() // on connection lost
        { }
    };

    // callback from BillingClient.queryPurchaseHistoryAsync
    public class PurchaseHistoryListener implements com.android.billingclient.api.PurchaseHistoryResponseListener
    {
        /**
         * Code given this listener can reach the outer PackagesFragment through this field.
         */
        public final PackagesFragment fragment = PackagesFragment.this;

        @Override
        public void onPurchaseHistoryResponse(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.PurchaseHistoryRecord> list)
        {
            // A null list sends nothing for verification and leaves the counters at their old
            // values.
            if (list == null) { return;}

            // verify each record
            for (com.android.billingclient.api.PurchaseHistoryRecord record : list)
            {
                // Same counter pattern as the HMS path: 0 processed and the full list size pending
                // before each verification.
                processedPurchaseCount = 0;
                pendingPurchaseCount = list.size();
                // Each record's original JSON goes to PlatformVerifier with a ResultCallback2
                // holding this listener and the record.
                PlatformVerifier.verifyPlatform(record.getOriginalJson(), new ResultCallback2(this, record));
            }
        }
    }

    // lifecycle event
    @Override
    public void onDestroy() { super.onDestroy(); Log.d(TAG, "onDestroy"); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Stops before any toast or dialog work when getContext() returns null.
        if (getContext() == null) { return; }
        // 6666 is the code launchHuaweiPurchase passes to startActivityForResult; other codes only
        // reach super.
        if (requestCode == 6666)
        {
            // A missing result intent counts as failure: toast, restore button and spinner, close
            // the dialog.
            if (data == null)
            {
                Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                if (pendingButton != null) { pendingButton.setEnabled(true); }
                if (pendingButton != null) { pendingProgressBar.setVisibility(View.GONE); }
                dismissPurchaseDialog();
                return;
            }

            com.huawei.hms.iap.entity.PurchaseResultInfo purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(data);
            // Return code 0 means the HMS purchase succeeded; any other code, including a user
            // cancel, only restores the UI.
            if(0==purchaseResultInfo.getReturnCode())
            {
                purchaseDialog.showProcessingMessage();
                String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                Log.d(TAG, inAppPurchaseData);
                // Verification receives the raw purchase data and a DialogActionCallback holding
                // the same data.
                PlatformVerifier.verifyPlatform(inAppPurchaseData, new DialogActionCallback(this, inAppPurchaseData));
            }
            else
            {
                if (pendingButton != null) { pendingButton.setEnabled(true); }
                if (pendingButton != null) { pendingProgressBar.setVisibility(View.GONE); }
                dismissPurchaseDialog();
            }
        }
    }

    /**
     * Consumes a Play purchase by its token so the same SKU can be bought again; the result is
     * only logged.
     */
    public final void consumePurchaseToken(String purchaseToken)
    {
        // A null token throws IllegalArgumentException before any request is built.
        if (purchaseToken == null) { throw new IllegalArgumentException("Purchase token must be set"); }
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken).build();
        com.android.billingclient.api.ConsumeResponseListener listener = new com.android.billingclient.api.ConsumeResponseListener()
        {
            @Override
            public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String purchaseToken) // consume purchase response
            {
                Log.d(TAG, "onConsumeResponse");
                Log.d(TAG, String.valueOf(billingResult.getResponseCode()));
                Log.d(TAG, purchaseToken);
            }
        };

        // consume purchase by purchase token; report the disconnected or failed state to the listener
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Starts an HMS purchase: null productInfo returns with no UI change; otherwise the button and
     * spinner become the pending pair, the dialog opens and a purchase intent is requested.
     */
    public final void launchHuaweiPurchase(com.huawei.hms.iap.entity.ProductInfo productInfo, Button purchaseButton, ProgressBar progressBar)
    {
        if (productInfo == null) { return; }
        pendingButton = purchaseButton;
        pendingProgressBar = progressBar;
        purchaseButton.setEnabled(false); // show disabled button with spinner
        progressBar.setVisibility(View.VISIBLE);

        // show modal
        purchaseDialog = new PurchaseProcessingDialog();
        purchaseDialog.show(getChildFragmentManager(), purchaseDialog.getTag());

        // The activity is captured now so the failure toast can use it after the asynchronous call
        // returns.
        Activity activity = getActivity();
        com.huawei.hms.iap.entity.PurchaseIntentReq req = new com.huawei.hms.iap.entity.PurchaseIntentReq();
        req.setProductId(productInfo.getProductId());
        req.setPriceType(com.huawei.hms.iap.IapClient.PriceType.IN_APP_CONSUMABLE);
        iapClient.createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object o)
            {
                com.huawei.hms.iap.entity.PurchaseIntentResult result = (com.huawei.hms.iap.entity.PurchaseIntentResult)o;
                Log.i(TAG, "createPurchaseIntent, onSuccess");
                // The resolution intent opens the payment screen, whose result returns to
                // onActivityResult with code 6666; a null result or status only logs and leaves
                // the dialog open.
                if (result != null && result.getStatus() != null)
                { startActivityForResult(result.getStatus().getResolutionIntent(), 6666); }
                else { Log.e(TAG, "result is null"); }
            } })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, e.getMessage());
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // This path restores the button and spinner passed in rather than the
                        // pending fields, then closes the dialog.
                        if (purchaseButton != null) { purchaseButton.setEnabled(true); }
                        if (purchaseButton != null) { progressBar.setVisibility(View.GONE); }
                        dismissPurchaseDialog();
                    }
                });
    }

    /** gets called by the button event handler and should handle the billing flow setup and init */
    public final void launchBillingFlow(com.android.billingclient.api.SkuDetails skuDetails, Button purchaseButton, ProgressBar progressBar)
    {
        // Null details mean prices have not loaded; nothing in the UI changes.
        if (skuDetails == null) { return; }

        pendingButton = purchaseButton;
        pendingProgressBar = progressBar;
        purchaseButton.setEnabled(false); // show disabled button with spinner
        progressBar.setVisibility(View.VISIBLE);

        // show modal
        purchaseDialog = new PurchaseProcessingDialog();
        purchaseDialog.show(getChildFragmentManager(), purchaseDialog.getTag());

        // processed by purchasesUpdatedListener.onPurchasesUpdated
        com.android.billingclient.api.BillingFlowParams.Builder builder = com.android.billingclient.api.BillingFlowParams.newBuilder();
        ArrayList<com.android.billingclient.api.SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        builder.setSkuDetails(skuDetails);
        com.android.billingclient.api.BillingFlowParams billingFlowParams = builder.build();
        billingClient.launchBillingFlow(this.getActivity(), billingFlowParams);
    }

    // consume purchase
    public final void consumeHuaweiPurchase(String data)
    {
        // The purchase JSON is parsed for its token; a parse failure is only logged and no consume
        // request is sent.
        try
        {
            com.huawei.hms.iap.entity.InAppPurchaseData inAppPurchaseData = new com.huawei.hms.iap.entity.InAppPurchaseData(data);
            com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq();
            consumeOwnedPurchaseReq.setPurchaseToken(inAppPurchaseData.getPurchaseToken());
            // Both listeners only write log lines; the fragment and its UI are not changed by the
            // outcome.
            iapClient.consumeOwnedPurchase(consumeOwnedPurchaseReq)
                    .addOnSuccessListener(new ConsumeSuccessListener(this))
                    .addOnFailureListener(new ConsumeFailureListener(this));
        }
        catch (JSONException e)
        { Log.e(TAG, "createConsumeOwnedPurchaseReq JSONExeption"); }
    }

    public final void dismissPurchaseDialog()
    {
        // Before the first purchase opens a dialog this does nothing; afterwards it closes the
        // latest dialog.
        if (purchaseDialog == null) { return; }
        purchaseDialog.dismiss();
    }

    /** Success listener of the owned-records query; the verification result reaches its fragment. */
    public class PurchaseCallback implements OnSuccessListener
    {
        /**
         * The anonymous subclass in onCreateView overrides onSuccess; this field lets code holding
         * that instance reach this PackagesFragment.
         */
        public final PackagesFragment fragment = PackagesFragment.this;

        @Override
        public void onSuccess(Object o) { }
    }
}
