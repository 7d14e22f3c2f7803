package com.huawei.hms.iap.entity;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class ConsumeOwnedPurchaseReq {
    public String purchaseToken;

    public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }
}
