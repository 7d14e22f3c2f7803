package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the Huawei rewarded ad (ad service, not served): every load fails with "no fill"
 * (3), so no ad is shown and no reward is ever granted.
 */
public class RewardAd {
    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardAdFailedToLoad(3));
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        listener.onRewardAdFailedToShow(3);
    }
}
