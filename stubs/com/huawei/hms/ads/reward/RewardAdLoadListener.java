package com.huawei.hms.ads.reward;

/**
 * Stand-in for the Huawei ads kit (ad service, not served): only failures arrive.
 */
public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
