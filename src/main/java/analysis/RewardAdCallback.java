/*
 * Handles the result of loading a rewarded ad for DailyLimitDialogFragment, writing straight into
 * the fragment's public fields. On failure it logs the message, re-enables the watch button and
 * hides the progress bar. On success it stores the ad, attaches the fragment's full-screen
 * callback and shows the ad with a CallbackDispatcher built from this object, then restores the
 * button.
 */
package analysis;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.settings.CallbackDispatcher;

public class RewardAdCallback extends RewardedAdLoadCallback {
    public final DailyLimitDialogFragment fragment;
    public RewardAdCallback(DailyLimitDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        Log.d(DailyLimitDialogFragment.TAG, loadAdError.getMessage());
        fragment.watchButton.setEnabled(true);
        fragment.watchProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(RewardedAd o) {
        RewardedAd rewardedAd = (RewardedAd) o;
        // Without an attached activity the ad cannot be shown, so it is dropped and the button and
        // progress bar are left unchanged.
        if(this.fragment.getActivity() != null) {
            fragment.rewardedAd = rewardedAd;
            // The callback is attached before show() so the fragment receives full-screen events
            // from the moment the ad opens.
            fragment.rewardedAd.setFullScreenContentCallback(fragment.fullScreenCallback);
            fragment.rewardedAd.show(fragment.getActivity(), new CallbackDispatcher(this));
            fragment.watchButton.setEnabled(true);
            fragment.watchProgressBar.setVisibility(View.GONE);
        }
    }
}
