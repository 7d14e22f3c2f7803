/*
 * Receives the load result for the Google rewarded ad that TorriNiaResultCallback requests. On
 * failure it logs and ends the activity's loading state. On success, unless the activity is
 * finishing, it stores the ad, attaches the activity's full-screen callback, shows the ad with a
 * CallbackDispatcher for the reward, and ends the loading state.
 */
package app.torrinia.ui;

import android.util.Log;

import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.settings.CallbackDispatcher;

public class TorriNiaRewardedAdLoader extends RewardedAdLoadCallback {
    public final TorriNiaActivity activity;
    public TorriNiaRewardedAdLoader(TorriNiaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.d("TorriNiaActivity", adError.getMessage());
        activity.onLoadComplete();
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // A finishing activity drops the ad, and onLoadComplete is not called from this path.
        if (!activity.isFinishing()) {
            activity.rewardedAd = ad;
            // The full-screen callback is attached before show, so the activity receives the ad's
            // show and dismiss events.
            activity.rewardedAd.setFullScreenContentCallback(activity.adCallback);
            activity.rewardedAd.show(activity, new CallbackDispatcher(this));
            activity.onLoadComplete();
        }
    }
}
