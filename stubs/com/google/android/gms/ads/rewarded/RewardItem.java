package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK (ad service, not served): never granted.
 */
public interface RewardItem {
}
