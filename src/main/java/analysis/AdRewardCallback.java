package analysis;

import com.huawei.hms.ads.reward.RewardAdStatusListener;

/**
 * Status listener of the Huawei rewarded ad shown by a RewardLoadListener; owner leads the
 * redeem result back to the dialog.
 */
public class AdRewardCallback extends RewardAdStatusListener {
    public final RewardLoadListener owner;

    public AdRewardCallback(RewardLoadListener owner) {
        this.owner = owner;
    }
}
