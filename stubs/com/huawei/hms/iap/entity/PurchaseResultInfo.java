package com.huawei.hms.iap.entity;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class PurchaseResultInfo {
    private final int returnCode;
    private final String data;

    public PurchaseResultInfo(int returnCode, String data) {
        this.returnCode = returnCode;
        this.data = data;
    }

    public int getReturnCode() { return returnCode; }

    public String getInAppPurchaseData() { return data; }
}
