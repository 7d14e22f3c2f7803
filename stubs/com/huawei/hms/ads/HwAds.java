package com.huawei.hms.ads;

import android.content.Context;

/**
 * Stand-in for the Huawei ads kit (not served): initialisation does nothing and no ad ever fills.
 */
public class HwAds {
    public static void init(Context context) {
    }
}
