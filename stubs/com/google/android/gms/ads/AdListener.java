package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ad service, not served): no ad ever fills.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
