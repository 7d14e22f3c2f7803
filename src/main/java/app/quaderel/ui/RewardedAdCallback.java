/*
 * Counterpart for AdMob to RewardLoadListener. On a load failure it logs the message and restores
 * the dialog's button and progress. On success it stores the ad on the fragment, attaches the
 * fragment's full-screen callback, and shows the ad, passing a CallbackDispatcher around this
 * object as the reward listener.
 */
package app.quaderel.ui;

import android.util.Log;
import android.view.View;

import app.ui.settings.CallbackDispatcher;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdCallback extends RewardedAdLoadCallback {
    public final DailyLimitDialogFragment fragment;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d(DailyLimitDialogFragment.TAG, loadAdError.getMessage());
        fragment.watchButton.setEnabled(true);
        fragment.watchProgress.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // With no activity the loaded ad is dropped, and the button stays disabled with the
        // progress visible.
        if (fragment.getActivity() != null) {
            fragment.rewardedAd = rewardedAd;
            // The callback is attached before show, so it receives the show and dismiss events of
            // this ad.
            fragment.rewardedAd.setFullScreenContentCallback(fragment.adCallback);
            DailyLimitDialogFragment dialog = fragment;
            dialog.rewardedAd.show(
                dialog.getActivity(),
                new CallbackDispatcher(this)
            );
            fragment.watchButton.setEnabled(true);
            fragment.watchProgress.setVisibility(View.GONE);
        }
    }

    public RewardedAdCallback(DailyLimitDialogFragment dailyLimitDialogFragment) {
        this.fragment = dailyLimitDialogFragment;
    }
}
