package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) { this.status = status; }

    public Status getStatus() { return status; }
}
