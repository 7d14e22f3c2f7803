package com.huawei.hms.iap.entity;

import java.util.List;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class OwnedPurchasesResult {
    private final List<String> data;

    public OwnedPurchasesResult(List<String> data) { this.data = data; }

    public List<String> getInAppPurchaseDataList() { return data; }
}
