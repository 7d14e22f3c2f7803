package com.huawei.hms.support.api.client;

import android.content.Intent;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class Status {
    private final Intent resolution;

    public Status(Intent resolution) {
        this.resolution = resolution;
    }

    public Intent getResolutionIntent() {
        return resolution;
    }
}
