/*
 * Receives the load result for the Huawei rewarded ad that TorriNiaResultCallback requests, and
 * shows the ad on the activity. A load failure and a successful show both end the activity's
 * loading state through onLoadComplete. Once the ad closes, the activity either refreshes its
 * views, if a reward set reloadAfterAd, or finishes.
 */
package app.torrinia.ui;

import android.util.Log;

import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public class TorriNiaHuaweiAdLoader extends RewardAdLoadListener {
    public final TorriNiaActivity activity;
    public TorriNiaHuaweiAdLoader(TorriNiaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        super.onRewardAdFailedToLoad(errorCode);
        Log.d("TorriNiaActivity", String.valueOf(errorCode));
        activity.onLoadComplete();
    }

    @Override
    public void onRewardedLoaded() {
        super.onRewardedLoaded();
        // If the activity is already finishing, the ad is not shown and onLoadComplete is not
        // called from this path.
        if (!activity.isFinishing()) {
            activity.rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // A show failure is only logged. reloadAfterAd and the activity are left as
                    // they are.
                    super.onRewardAdFailedToShow(errorCode);
                    Log.d("TorriNiaActivity", String.valueOf(errorCode));
                }

                @Override
                public void onRewardAdClosed() {
                    super.onRewardAdClosed();
                    // reloadAfterAd becomes true only in onRewarded below. Closing the ad without
                    // earning the reward finishes the activity.
                    if (activity.reloadAfterAd) {
                        activity.updateViews();
                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onRewarded(Reward reward) {
                    super.onRewarded(reward);
                    // Setting the flag first means the later close refreshes instead of finishing.
                    // updateViews therefore runs twice: once on reward and once on close.
                    activity.reloadAfterAd = true;
                    activity.updateViews();
                }
            });
            activity.onLoadComplete();
        }
    }
}
