/*
 * Reacts to the reward ad loading for the daily-limit dialog: on failure it logs the code, and on
 * success it shows the ad with callbacks that mark the reward and, once the ad closes with a
 * reward, redeem it for the match. Both outcomes re-enable the watch button and hide its progress
 * bar, except when the dialog has lost its activity by load time.
 */
package analysis;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import app.api.InvitationRedeemer;
import app.ui.settings.CallbackDispatcher;

public class RewardLoadListener extends RewardAdLoadListener {
    public final DailyLimitDialogFragment fragment;

    public RewardLoadListener(DailyLimitDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRewardAdFailedToLoad(int i) {
        super.onRewardAdFailedToLoad(i);
        Log.d(DailyLimitDialogFragment.TAG, String.valueOf(i));

        fragment.watchButton.setEnabled(true);
        fragment.watchProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedLoaded() {
        super.onRewardedLoaded();
        // Returning here skips showing the ad and leaves the watch button disabled with its
        // progress bar visible.
        if(fragment.getActivity() == null) {
            return;
        }
        fragment.rewardAd.show(fragment.getActivity(), new AdRewardCallback(this) {
            @Override
            public void onRewardAdClosed() {
                super.onRewardAdClosed();
                // Redemption only starts if onRewarded has already set the flag before this close
                // callback runs.
                if(fragment.rewarded) {
                    fragment.loadingDialog = ProgressDialog.show(fragment.getContext(), null, null, true);
                    InvitationRedeemer.redeem(fragment.match.id, new CallbackDispatcher(this));
                }
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                super.onRewardAdFailedToShow(errorCode);
                Log.d(DailyLimitDialogFragment.TAG, String.valueOf(errorCode));
            }

            @Override
            public void onRewarded(Reward reward) {
                super.onRewarded(reward);
                fragment.rewarded = true;
            }
        });

        fragment.watchButton.setEnabled(true);
        fragment.watchProgressBar.setVisibility(View.GONE);
    }
}
