/*
 * Handles the button taps of the daily-limit dialog, where kind picks the action. Kind 0 closes
 * the dialog. Kind 1 starts loading a rewarded ad: through Google when Play services are
 * available, otherwise through Huawei. Any other kind closes the dialog and opens the purchase
 * screen.
 */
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

public final class DailyLimitClickListener implements View.OnClickListener {
    public final DailyLimitDialogFragment fragment;
    public final int kind;

    public DailyLimitClickListener(DailyLimitDialogFragment target, int kind) {
        this.kind = kind;
        this.fragment = target;
    }

    @Override
    public final void onClick(View v) {
        switch(this.kind)
        {
            case 0:
                fragment.dismiss();
                break;
            case 1:
                // A detached fragment has no context, so the tap then does nothing.
                if(fragment.getContext() != null) {
                    // Blocks repeat taps and shows progress while the ad loads.
                    fragment.watchButton.setEnabled(false);
                    fragment.watchProgressBar.setVisibility(View.VISIBLE);
                    if(App.isPlayServicesAvailable()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        RewardedAd.load(fragment.getContext(), "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardAdCallback(fragment));
                    } else {
                        // The Huawei ad object is kept on the fragment, and the load listener gets
                        // the fragment too.
                        fragment.rewardAd = new RewardAd(fragment.getContext(), "REWARD_AD_SLOT_ID");
                        fragment.rewardAd.loadAd(new AdParam.Builder().build(), new RewardLoadListener(fragment));
                    }
                }
                break;
            default:
                fragment.dismiss();

                // Start Purchase activity...
                NavController navController = NavHostFragment.findNavController(fragment.analysisFragment);
                // Pops the analysis page only while it is the current destination, so no other
                // screen is removed from the back stack.
                if(navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.analysisFragment) {
                    navController.popBackStack();
                }
                fragment.startActivity(new Intent(fragment.getActivity(), PurchasePagerActivity.class));
                break;
        }
    }
}
