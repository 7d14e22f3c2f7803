package com.huawei.hms.ads.reward;

/**
 * Stand-in for the Huawei ads kit (ad service, not served): onRewarded is never called.
 */
public class RewardAdStatusListener {
    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewarded(Reward reward) {
    }
}
