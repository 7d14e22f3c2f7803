/*
 * Shows subscription prices, starts a purchase when a buy button is tapped, and sends completed or
 * already owned purchases to PlatformVerifier. onCreateView builds the screen once and disables
 * all four buttons with spinners. It then either connects billingClient, where skuListener loads
 * prices and purchase history, or queries iapClient directly. Each price response fills the
 * matching *Sku or *Product field and re-enables that button. A tap runs startSubscriptionPurchase
 * or startProductPurchase, which store the tapped button and spinner as
 * pendingButton/pendingProgressBar and open a PurchaseProcessingDialog. Results come back through
 * purchaseListener (Play) or onActivityResult (HMS).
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.util.ArrayList;
import java.util.List;

import app.api.PlatformVerifier;
import app.ui.settings.CallbackDispatcher;
import app.ui.settings.DialogActionCallback;
import purchase.SubscriptionAckCallback;
import purchase.SubscriptionPurchaseCallback;

/**
 * Subscription screen for four products: games, live, quadeRel and pro. When
 * App.isPlayServicesAvailable() is true it uses Play Billing (billingClient, the *Sku fields);
 * otherwise it uses HMS IAP (iapClient, the *Product fields). Both paths drive the same buttons
 * and progress bars.
 */
public class SubscriptionFragment extends Fragment {

    /**
     * Log tag also used by AcknowledgePurchaseListener2.
     */
    public static String TAG = SubscriptionFragment.class.getSimpleName();

    /**
     * Button and spinner of the purchase in progress, set by startSubscriptionPurchase or
     * startProductPurchase. The result handlers here and
     * ProcessedPurchaseCallback/PurchaseCompleteCallback read them to re-enable the button and
     * hide the spinner. They stay null until the first buy tap.
     */
    public Button pendingButton;
    public ProgressBar pendingProgressBar;

    /**
     * onCreateView creates only one of these two clients, chosen by App.isPlayServicesAvailable();
     * the other stays null for the fragment's life.
     */
    public IapClient iapClient;
    public BillingClient billingClient;
    /**
     * Cached so that a second onCreateView returns the same view without inflating or wiring
     * anything again.
     */
    public View rootView;
    /**
     * Filled by the Play SKU-details response. While an entry is null, startSubscriptionPurchase
     * returns without doing anything for that product.
     */
    public SkuDetails gamesSku, liveSku, quadeRelSku, proSku;
    /**
     * Filled by the HMS product-info response. A null entry makes startProductPurchase return
     * immediately.
     */
    public ProductInfo gamesProduct, liveProduct, quadeRelProduct, proProduct;
    public Button gamesBuyButton, liveBuyButton, quadeRelBuyButton, proBuyButton;
    public ProgressBar gamesProgressBar, liveProgressBar, quadeRelProgressBar, proProgressBar;
    /**
     * A new instance is created on each purchase start. It is null before the first one, which
     * dismissDialog allows for.
     */
    public PurchaseProcessingDialog dialog;
    /**
     * The owned-purchase and history handlers set recordCount to the list size and recordIndex to
     * 0 before each verification call.
     */
    public int recordCount = 0, recordIndex = 0;

    /**
     * Handles the HMS purchase screen that startProductPurchase launches. It returns early when
     * the fragment has no context, and any request code other than 6666 is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getContext() == null) {
            return;
        }

        // 6666 matches the request code passed to startActivityForResult in startProductPurchase.
        if (requestCode == 6666) {
            // No result intent means nothing can be parsed, so a toast is shown and the pending
            // button, spinner and dialog are restored.
            if (data == null) {
                Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                if (pendingButton != null) {
                    pendingButton.setEnabled(true);
                }
                if (pendingButton != null) {
                    pendingProgressBar.setVisibility(View.GONE);
                }
                dismissDialog();
                return;
            }
            // Only a return code of 0 goes on to verification. Any other code only restores the
            // button, spinner and dialog.
            PurchaseResultInfo purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(data);
            if (purchaseResultInfo.getReturnCode() == 0) {
                dialog.showProcessingMessage();
                String inAppPurchaseDataStr = purchaseResultInfo.getInAppPurchaseData();
                Log.d(TAG, "inAppPurchaseData received");
                // The raw purchase data string is verified, and SessionResultCallback, built with
                // index 0, handles the reply.
                PlatformVerifier.verifyPlatform(inAppPurchaseDataStr, new SessionResultCallback(this, 0));
            } else {
                if (pendingButton != null) {
                    pendingButton.setEnabled(true);
                }
                if (pendingButton != null) {
                    pendingProgressBar.setVisibility(View.GONE);
                }
                dismissDialog();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view keeps the listeners and loaded prices, so the billing setup
        // below runs once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_subscriptions, container, false);
        gamesBuyButton = (Button) rootView.findViewById(R.id.gamesBuyButton);

        gamesProgressBar = (ProgressBar) rootView.findViewById(R.id.gamesProgressBar);
        liveBuyButton = (Button) rootView.findViewById(R.id.liveBuyButton);
        liveProgressBar = (ProgressBar) rootView.findViewById(R.id.liveProgressBar);
        quadeRelBuyButton = (Button) rootView.findViewById(R.id.quadeRelBuyButton);
        quadeRelProgressBar = (ProgressBar) rootView.findViewById(R.id.quadeRelProgressBar);
        proBuyButton = (Button) rootView.findViewById(R.id.proBuyButton);
        proProgressBar = (ProgressBar) rootView.findViewById(R.id.proProgressBar);

        // The indices follow the order used throughout this class: 0 games, 1 live, 2 quadeRel, 3
        // pro.
        gamesBuyButton.setOnClickListener(new SubscriptionBuyButtonListener(this, 0));
        liveBuyButton.setOnClickListener(new SubscriptionBuyButtonListener(this, 1));
        quadeRelBuyButton.setOnClickListener(new SubscriptionBuyButtonListener(this, 2));
        proBuyButton.setOnClickListener(new SubscriptionBuyButtonListener(this, 3));

        // All four buttons start empty and disabled with their spinners showing. A product that
        // never shows up in a price response stays that way.
        gamesBuyButton.setText("");
        gamesBuyButton.setEnabled(false);
        gamesProgressBar.setVisibility(View.VISIBLE);
        liveBuyButton.setText("");
        liveBuyButton.setEnabled(false);
        liveProgressBar.setVisibility(View.VISIBLE);
        quadeRelBuyButton.setText("");
        quadeRelBuyButton.setEnabled(false);
        quadeRelProgressBar.setVisibility(View.VISIBLE);
        proBuyButton.setText("");
        proBuyButton.setEnabled(false);
        proProgressBar.setVisibility(View.VISIBLE);


        // Selects the billing backend. Everything below this point runs on only one of the two
        // branches.
        if (App.isPlayServicesAvailable()) {

            Context context = getContext();
            PurchasesUpdatedListener listener = purchaseListener;
            // A detached fragment has no context and throws here, so this setup needs the fragment
            // to be attached.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            // The same purchaseListener field receives every purchase update from this client,
            // including those started by startSubscriptionPurchase.
            BillingClient client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
            billingClient = client;

            // The connection is asynchronous. skuListener.onBillingSetupFinished queries prices
            // and history once setup completes.
            client.startConnection(skuListener);
        } else {
            // HMS path: price lookup and the owned-purchase query are both issued here, and
            // neither waits for the other.
            iapClient = Iap.getIapClient(getContext());
            ProductInfoReq productInfoReq = new ProductInfoReq();

            productInfoReq.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);

            // These are the same four IDs as the Play query in skuListener. Each ID fills one
            // product field and enables one button in the success handler.
            ArrayList<String> productIds = new ArrayList<>();
            productIds.add("games_access_weekly_subscription");
            productIds.add("live_access_weekly_subscription");
            productIds.add("quaderel_weekly_subscription");
            productIds.add("pro_monthly_subscription");

            productInfoReq.setProductIds(productIds);

            iapClient.obtainProductInfo(productInfoReq).addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                @Override
                public void onSuccess(ProductInfoResult result) {
                    // A null or empty result leaves all buttons disabled with their spinners
                    // visible.
                    if (result != null && !result.getProductInfoList().isEmpty()) {
                        List<ProductInfo> productList = result.getProductInfoList();

                        // Products are matched by ID, and unknown IDs are skipped. For example, a
                        // response that contains only pro_monthly_subscription enables
                        // proBuyButton alone.
                        for (ProductInfo product : productList) {
                            if (product.getProductId().equals("games_access_weekly_subscription")) {
                                gamesProduct = product;
                                gamesBuyButton.setText(product.getPrice());
                                gamesBuyButton.setEnabled(true);
                                gamesProgressBar.setVisibility(View.GONE);
                            } else
                            if (product.getProductId().equals("live_access_weekly_subscription")) {
                                liveProduct = product;
                                liveBuyButton.setText(product.getPrice());
                                liveBuyButton.setEnabled(true);
                                liveProgressBar.setVisibility(View.GONE);
                            } else
                            if (product.getProductId().equals("quaderel_weekly_subscription")) {
                                quadeRelProduct = product;
                                quadeRelBuyButton.setText(product.getPrice());
                                quadeRelBuyButton.setEnabled(true);
                                quadeRelProgressBar.setVisibility(View.GONE);
                            } else
                            if (product.getProductId().equals("pro_monthly_subscription")) {
                                proProduct = product;
                                proBuyButton.setText(product.getPrice());
                                proBuyButton.setEnabled(true);
                                proProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // On failure it only logs and shows a toast, and the buttons stay disabled.
                    Log.e(TAG, e.getMessage());
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
            ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);

            // Every returned purchase data string is sent to PlatformVerifier with a
            // CallbackDispatcher that wraps this callback.
            iapClient.obtainOwnedPurchaseRecord(ownedPurchasesReq).addOnSuccessListener(new SubscriptionPurchaseCallback(this) {
                @Override
                public void onSuccess(OwnedPurchasesResult result) {
                    // Obtain the order information.
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    if (inAppPurchaseDataList != null) {

                        for (String inAppPurchaseStr : inAppPurchaseDataList) {
                            // These fields are set on each pass. For a list of 3 records, every
                            // verify call sees recordIndex 0 and recordCount 3.
                            recordIndex = 0;
                            recordCount = inAppPurchaseDataList.size();
                            PlatformVerifier.verifyPlatform(inAppPurchaseStr, new CallbackDispatcher(this));
                        }
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * Receives Play purchase results. With response code 0 and a non-null list, purchases whose
     * SKUs include neither torrinia_1 nor winslips_10 are handled. A PURCHASED one is verified
     * with a DialogActionCallback that holds the Purchase; any other state re-enables the pending
     * button and hides its spinner. Any other response code, or a null list, restores the button,
     * spinner and dialog.
     */
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

            // dialog is null until the first purchase starts, so the check lets an update arrive
            // before any buy tap.
            if (result.getResponseCode() == 0 && purchases != null) {
                if (dialog != null) {
                    dialog.showProcessingMessage();
                }

                for (Purchase purchase : purchases) {
                    // These two products are not handled by this screen
                    if (!purchase.getSkus().contains("torrinia_1") &&
                            !purchase.getSkus().contains("winslips_10")
                    ) {
                        // A purchase that is not yet PURCHASED is not verified. Only the pending
                        // button and spinner are reset, and the dialog is not dismissed on this
                        // branch.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            PlatformVerifier.verifyPlatform(purchase.getOriginalJson(), new DialogActionCallback(SubscriptionFragment.this, purchase));
                        } else {
                            pendingButton.setEnabled(true);
                            pendingProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (pendingButton != null) {
                    pendingButton.setEnabled(true);
                }
                if (pendingProgressBar != null) {
                    pendingProgressBar.setVisibility(View.GONE);
                }
                if (dialog != null) {
                    dismissDialog();
                }
            }
        }
    };

    /**
     * Runs once the billingClient connection finishes. On response code 0 it queries SKU details
     * and purchase history for the "subs" type; any other code leaves the buttons disabled.
     */
    public final BillingClientStateListener skuListener = new SubscriptionAckCallback.SetupListener(this) {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            if (result.getResponseCode() == 0) {

                final List<String> skuList = new ArrayList<>();
                skuList.add("games_access_weekly_subscription");
                skuList.add("live_access_weekly_subscription");
                skuList.add("quaderel_weekly_subscription");
                skuList.add("pro_monthly_subscription");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setType("subs");
                params.setSkusList(new ArrayList<>(skuList));

                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

                    @Override
                    public void onSkuDetailsResponse(BillingResult g, List<SkuDetails> skuDetail) {

                        // A null list returns with every button still disabled. The result code g
                        // is not checked.
                        if (skuDetail == null) {
                            return;
                        }

                        // SKUs are matched by ID as in the HMS branch, and each match stores the
                        // SkuDetails and enables its button with the localized price.
                        for (SkuDetails sku : skuDetail) {
                            if (sku.getSku().equals("games_access_weekly_subscription")) {
                                gamesSku = sku;
                                gamesBuyButton.setText(sku.getPrice());
                                gamesBuyButton.setEnabled(true);
                                gamesProgressBar.setVisibility(View.GONE);
                            } else
                            if (sku.getSku().equals("live_access_weekly_subscription")) {
                                liveSku = sku;
                                liveBuyButton.setText(sku.getPrice());
                                liveBuyButton.setEnabled(true);
                                liveProgressBar.setVisibility(View.GONE);
                            } else
                            if (sku.getSku().equals("quaderel_weekly_subscription")) {
                                quadeRelSku = sku;
                                quadeRelBuyButton.setText(sku.getPrice());
                                quadeRelBuyButton.setEnabled(true);
                                quadeRelProgressBar.setVisibility(View.GONE);
                            } else
                            if (sku.getSku().equals("pro_monthly_subscription")) {
                                proSku = sku;
                                proBuyButton.setText(sku.getPrice());
                                proBuyButton.setEnabled(true);
                                proProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                // Each history record's original JSON is sent to PlatformVerifier through a
                // CallbackDispatcher.
                billingClient.queryPurchaseHistoryAsync(
                    "subs",
                        new SubscriptionAckCallback(this) {
                            @Override
                            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {

                                if (list == null) {
                                    return;
                                }

                                for (PurchaseHistoryRecord historyRecord : list) {
                                    recordIndex = 0;
                                    recordCount = list.size();
                                    PlatformVerifier.verifyPlatform(historyRecord.getOriginalJson(), new CallbackDispatcher(this));
                                }
                            }
                        }
                );
            }
        }

        // Left empty, so a dropped connection causes no change on screen.
        @Override
        public void onBillingServiceDisconnected() {
        }
    };

    /**
     * The null check lets result handlers call this even when no purchase dialog was ever created.
     */
    public final void dismissDialog() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Play path of a buy tap. It returns quietly if the SKU has not loaded yet. Otherwise it marks
     * the tapped button and spinner as pending, disables the button, shows a new
     * PurchaseProcessingDialog and launches the billing flow for that single SKU. The outcome
     * arrives later in purchaseListener.
     */
    public final void startSubscriptionPurchase(SkuDetails sku, Button itemButton, ProgressBar pb) {

        if (sku == null) {
            return;
        }

        pendingButton = itemButton;
        pendingProgressBar = pb;
        itemButton.setEnabled(false);
        pb.setVisibility(View.VISIBLE);

        // Each call replaces the reference, so dismissDialog only closes the most recent dialog.
        dialog = new PurchaseProcessingDialog();
        dialog.show(
            getChildFragmentManager(),
            dialog.getTag()
        );

        FragmentActivity activity = getActivity();

        BillingFlowParams.Builder pbuilder = BillingFlowParams.newBuilder();
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(sku);
        // The flow is built for the one SKU being bought.
        pbuilder.setSkuDetails(sku);
        final BillingFlowParams jparams = pbuilder.build();
        // The result is not returned here; Play Billing delivers it asynchronously to
        // purchaseListener.
        billingClient.launchBillingFlow(activity, jparams);

    }

    /**
     * HMS path of a buy tap. It does the same null check and UI preparation as
     * startSubscriptionPurchase, then asks iapClient for a subscription purchase intent for this
     * product's ID. On success the resolution intent is started with request code 6666, and its
     * result reaches onActivityResult.
     */
    public final void startProductPurchase(ProductInfo product, Button itemButton, ProgressBar pb) {

        if (product == null) {
            return;
        }

        pendingButton = itemButton;
        pendingProgressBar = pb;
        itemButton.setEnabled(false);
        pb.setVisibility(View.VISIBLE);

        dialog = new PurchaseProcessingDialog();
        dialog.show(
            getChildFragmentManager(),
            dialog.getTag()
        );

        Activity activity = getActivity();

        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(product.getProductId());
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        this.iapClient.createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.i(TAG, "createPurchaseIntent, onSuccess");
                // When the result or its status is null, only an error is logged, and the button,
                // spinner and dialog stay as set above.
                if (result != null && result.getStatus() != null) {
                    startActivityForResult(result.getStatus().getResolutionIntent(), 6666);
                } else {
                    Log.e(TAG, "result is null");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Handle the error.
                Log.e(TAG, e.getMessage());
                // The toast uses the activity captured before the asynchronous call. Then the
                // tapped button, its spinner and the dialog are restored.
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (itemButton != null) {
                    itemButton.setEnabled(true);
                }
                if (itemButton != null) {
                    pb.setVisibility(View.GONE);
                }
                dismissDialog();
            }
        });
    }

}
