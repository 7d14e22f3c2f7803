package com.huawei.hms.iap;

import android.content.Context;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class Iap {
    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}
