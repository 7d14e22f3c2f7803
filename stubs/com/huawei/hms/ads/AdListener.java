package com.huawei.hms.ads;

/**
 * Stand-in for the Huawei ads kit (ad service, not served): no ad ever fills.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}
