package analysis;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;

/**
 * One listener class for several buttons. kind picks the action: 0, 1, or any other value.
 */
public final class ClickHandler implements View.OnClickListener {
    public final DailyLimitDialogFragment fragment;
    public final int kind;

    public ClickHandler(DailyLimitDialogFragment target, int kind) {
        this.kind = kind;
        this.fragment = target;
    }

    @Override
    public final void onClick(View v) {
        switch(this.kind)
        {
            case 0:
                fragment.u0(false, false);
                break;
            case 1:
                if(fragment.l() != null) {
                    // The button is disabled and progress shown before loading, so further taps
                    // can't start a second load. RewardAdCallback restores both.
                    fragment.watchButton.setEnabled(false);
                    fragment.watchProgressBar.setVisibility(View.VISIBLE);
                    // Without Play Services, the HMS reward ad is loaded instead.
                    if(App.isPlayServicesAvailable()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        RewardedAd.load(fragment.l(), "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardAdCallback(fragment));
                    } else {
                        fragment.rewardAd = new RewardAd(fragment.l(), "REWARD_AD_SLOT_ID");
                        fragment.rewardAd.loadAd(new AdParam.Builder().build(), new RewardLoadListener(fragment));
                    }
                }
                break;
            default:
                // Every kind other than 0 and 1 lands here.
                fragment.u0(false, false);

                // Start Purchase activity...
                NavController navController = NavHostFragment.findNavController(fragment.analysisFragment);
                if(navController.c() != null && navController.c().c == R.id.analysisFragment) {
                    navController.f();
                }
                fragment.r0(new Intent(fragment.i(), PurchasePagerActivity.class));
                break;
        }
    }
}
