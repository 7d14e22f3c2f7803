package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class InAppPurchaseData {
    private final String purchaseToken;

    public InAppPurchaseData(String json) throws JSONException {
        purchaseToken = new JSONObject(json).optString("purchaseToken");
    }

    public String getPurchaseToken() { return purchaseToken; }
}
