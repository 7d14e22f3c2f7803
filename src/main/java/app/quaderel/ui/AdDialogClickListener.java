/*
 * Handles the three buttons of the daily-limit dialog, picked by the kind given at construction.
 * Kind 0 dismisses the dialog. Kind 1 starts loading a rewarded ad: through AdMob with
 * RewardedAdCallback when Play Services are available, otherwise through Huawei with
 * RewardLoadListener. Any other kind dismisses the dialog and opens PurchasePagerActivity.
 */
package app.quaderel.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;

public final class AdDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyLimitDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 takes the default branch, so kinds 2, 5 or -1 all open the
        // purchase screen.
        switch (this.kind) {
            case 0:
                DialogFragment fin = this.fragment;
                String str = DailyLimitDialogFragment.TAG;
                fin.dismiss();
                break;
            case 1:
                DailyLimitDialogFragment dialog = this.fragment;
                String str2 = DailyLimitDialogFragment.TAG;
                // A dialog with no context cannot load an ad, so the click does nothing and the
                // button stays enabled.
                if (dialog.getContext() != null) {
                    // The button is disabled and the progress shown until a load or show callback
                    // restores them. This stops a second tap from starting a second load.
                    dialog.watchButton.setEnabled(false);
                    dialog.watchProgress.setVisibility(View.VISIBLE);
                    if (App.isPlayServicesAvailable()) {
                        final AdRequest request = new AdRequest.Builder().build();
                        RewardedAd.load(dialog.getContext(), "YOUR_ADMOB_REWARDED_AD_UNIT_ID", request, new RewardedAdCallback(dialog));
                    } else {
                        // The ad is stored on the fragment because RewardLoadListener later calls
                        // show on this same instance once it has loaded.
                        dialog.huaweiRewardAd = new RewardAd(dialog.getContext(), "YOUR_HUAWEI_REWARD_AD_ID");
                        final AdParam param = new AdParam.Builder().build();
                        dialog.huaweiRewardAd.loadAd(param, new RewardLoadListener(dialog));
                    }
                }
                break;
            default:
                DailyLimitDialogFragment current = this.fragment;
                String str3 = DailyLimitDialogFragment.TAG;
                current.dismiss();
                current.startActivity(new Intent(current.getActivity(), PurchasePagerActivity.class));
                break;
        }
    }

    public AdDialogClickListener(DailyLimitDialogFragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }
}
