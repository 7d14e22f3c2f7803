package com.huawei.hms.iap;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
// The store service cannot be reached, so every purchase answers unpaid: products are listed without
// a price, nothing is owned, a purchase cannot start and nothing can be consumed. Only test code may
// set testPurchaseData; then a purchase completes with that data (to be verified by the server).
public final class IapClient {
    /** Purchase data a completed purchase returns; set by tests only, null means unpaid. */
    public static String testPurchaseData;

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
        int IN_APP_NONCONSUMABLE = 1;
        int IN_APP_SUBSCRIPTION = 2;
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String id : req.productIds)
            products.add(new ProductInfo(id, "N/A"));
        return Tasks.forResult(new ProductInfoResult(products));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return Tasks.forResult(new OwnedPurchasesResult(new ArrayList<>()));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (testPurchaseData == null)
            return Tasks.forException(new Exception("In-app purchases are not available"));
        return Tasks.forResult(new PurchaseIntentResult(new Status(new Intent("com.huawei.hms.iap.PURCHASE"))));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return testPurchaseData == null ? new PurchaseResultInfo(-1, null) : new PurchaseResultInfo(0, testPurchaseData);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (testPurchaseData == null)
            return Tasks.forException(new Exception("In-app purchases are not available"));
        return Tasks.forResult(new ConsumeOwnedPurchaseResult());
    }
}
