package insight;

import com.huawei.hms.ads.reward.RewardAdStatusListener;

import app.analysis.DailyLimitDialog;

/**
 * Status listener of the Huawei rewarded ad a live-analysis RewardLoadListener shows; owner is
 * that listener's dialog, which the save result closes.
 */
public class AdRewardListener extends RewardAdStatusListener {
    public final DailyLimitDialog owner;

    public AdRewardListener(DailyLimitDialog owner) {
        this.owner = owner;
    }
}
