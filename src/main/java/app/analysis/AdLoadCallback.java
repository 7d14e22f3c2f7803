/*
 * Receives the Google rewarded-ad load result for a DailyLimitDialog. A failure logs the error
 * message and restores the watch button and progress view. A success shows the ad at once over the
 * dialog's activity.
 */
package app.analysis;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.settings.CallbackDispatcher;

public class AdLoadCallback extends RewardedAdLoadCallback {
    @NonNull
    public final DailyLimitDialog fragment;

    public AdLoadCallback(@NonNull DailyLimitDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.d(DailyLimitDialog.TAG, adError.getMessage());
        // Turning the button back on lets the user try again after a failed load.
        fragment.watchButton.setEnabled(true);
        fragment.watchProgress.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // If getActivity() is null, the loaded ad is not shown and the button stays disabled.
        if (fragment.getActivity() != null) {
            // The ad is stored on the dialog and given its fullScreenContentCallback before
            // show(). Reward events go to a CallbackDispatcher that wraps this callback.
            fragment.rewardedAd = ad;
            fragment.rewardedAd.setFullScreenContentCallback(fragment.fullScreenContentCallback);
            fragment.rewardedAd.show(fragment.getActivity(), new CallbackDispatcher(this));
            fragment.watchButton.setEnabled(true);
            fragment.watchProgress.setVisibility(View.GONE);
        }
    }
}
