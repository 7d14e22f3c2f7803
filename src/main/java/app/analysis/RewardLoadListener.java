/*
 * Handles loading of the dialog's Huawei rewarded ad. When loading fails, or once a loaded ad has
 * been shown, it re-enables the watch button and hides its spinner. A shown ad marks the dialog
 * rewarded when the reward arrives, and closing the ad after that saves the match's analysis
 * behind a progress spinner.
 */
package app.analysis;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import app.api.LiveAnalysisSaver;
import app.ui.settings.CallbackDispatcher;
import insight.AdRewardListener;

public class RewardLoadListener extends RewardAdLoadListener {

    public final DailyLimitDialog owner;

    public RewardLoadListener(DailyLimitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        super.onRewardAdFailedToLoad(errorCode);
        Log.d(DailyLimitDialog.TAG, String.valueOf(errorCode));
        owner.watchButton.setEnabled(true);
        owner.watchProgress.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedLoaded() {
        super.onRewardedLoaded();
        // If the dialog has lost its activity, the ad is not shown and the button and spinner are
        // left unchanged.
        if (owner.getActivity() == null) return;
        owner.rewardAd.show(owner.getActivity(), new AdRewardListener(owner) {
            @Override
            public void onRewardAdClosed() {
                super.onRewardAdClosed();
                if (owner.rewarded) {
                    owner.loadingDialog = ProgressDialog.show(owner.getContext(), null, null, true);
                    // Here this is the status listener, not the dialog.
                    LiveAnalysisSaver.saveLiveAnalysis(owner.match.id, new CallbackDispatcher(this));
                }
            }

            @Override
            public void onRewardAdFailedToShow(int i) {
                super.onRewardAdFailedToShow(i);
                Log.d(DailyLimitDialog.TAG, String.valueOf(i));
            }

            @Override
            public void onRewarded(Reward reward) {
                super.onRewarded(reward);
                // onRewardAdClosed saves only if this has already run; it also makes onDestroy
                // keep the pager.
                owner.rewarded = true;
            }
        });
        owner.watchButton.setEnabled(true);
        owner.watchProgress.setVisibility(View.GONE);
    }
}
