/*
 * Loads a Huawei rewarded ad for the daily-limit dialog. On failure it logs the code and restores
 * the button and progress. On load it shows the ad with a CallbackOwner. CallbackOwner sets the
 * fragment's rewardPending flag when the reward is granted. When the ad closes with that flag set,
 * it saves the dialog's match through FavoriteMatchHelper and passes itself inside a
 * CallbackDispatcher. The reward callback must therefore come before the close callback for a save
 * to happen.
 */
package app.quaderel.ui;

import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import app.api.FavoriteMatchHelper;
import app.ui.settings.CallbackDispatcher;

public class RewardLoadListener extends RewardAdLoadListener {
    public final DailyLimitDialogFragment fragment;

    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        super.onRewardAdFailedToLoad(errorCode);
        Log.d(DailyLimitDialogFragment.TAG, String.valueOf(errorCode));
        fragment.watchButton.setEnabled(true);
        fragment.watchProgress.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedLoaded() {
        super.onRewardedLoaded();
        // With no activity the ad is not shown, and the button stays disabled with the progress
        // visible.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.huaweiRewardAd.show(
            fragment.getActivity(),
            new CallbackOwner()
        );
        fragment.watchButton.setEnabled(true);
        fragment.watchProgress.setVisibility(View.GONE);
    }

    public RewardLoadListener(DailyLimitDialogFragment dailyLimitDialogFragment) {
        this.fragment = dailyLimitDialogFragment;
    }

    public class CallbackOwner extends RewardAdStatusListener {
        // Lets callbacks created here reach the enclosing listener.
        public final RewardLoadListener outer = RewardLoadListener.this;

        @Override
        public void onRewardAdClosed() {
            super.onRewardAdClosed();

            // Closing the ad without earning the reward saves nothing and leaves the dialog as it
            // is.
            if (!fragment.rewardPending) {
                return;
            }

            // Returns to the loading state while the save runs. QuadeRelUpdateCallback, which
            // takes a CallbackOwner, restores the controls.
            fragment.watchButton.setEnabled(false);
            fragment.watchProgress.setVisibility(View.VISIBLE);

            FavoriteMatchHelper.saveFavoriteMatch(
                fragment.quadeRel.match.id,
                new CallbackDispatcher(this)
            );
        }

        @Override
        public void onRewardAdFailedToShow(int errorCode) {
            super.onRewardAdFailedToShow(errorCode);
            Log.d(DailyLimitDialogFragment.TAG, String.valueOf(errorCode));

        }

        @Override
        public void onRewarded(Reward reward) {
            super.onRewarded(reward);
            fragment.rewardPending = true;
        }
    }
}
