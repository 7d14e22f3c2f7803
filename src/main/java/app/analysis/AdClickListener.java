/*
 * Handles the buttons of a DailyLimitDialog, and each listener is built with its own action code.
 * The watch action disables the watch button and shows a progress view. It then loads a rewarded
 * ad through Google Mobile Ads when Play services are available, or through the HMS ads RewardAd
 * otherwise, handing the result to AdLoadCallback or RewardLoadListener. The purchase action
 * dismisses the dialog, pops the live analysis pager if it is the current destination, and opens
 * PurchasePagerActivity.
 */
package app.analysis;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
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
 * Click handler for DailyLimitDialog buttons. action picks the behaviour: 0 calls dismiss(),
 * 1 loads a rewarded ad, and any other value leads to the purchase screen.
 */
public final class AdClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch and is fixed at construction.
     */
    public final int action;
    /**
     * The dialog whose views, ad fields and pager fragment each click acts on.
     */
    public final DailyLimitDialog fragment;
    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    DialogFragment dailyLimitDialog = this.fragment;
                    String str = DailyLimitDialog.TAG;
                    dailyLimitDialog.dismiss();
                    return;
                }
            case 1:
                {
                    DailyLimitDialog dailyLimitDialog2 = this.fragment;
                    String str2 = DailyLimitDialog.TAG;
                    // Nothing happens while getContext() is null, since both ad loaders are given it.
                    if (dailyLimitDialog2.getContext() != null) {
                        // The button stays disabled until the load callback turns it back on, so
                        // further taps start no second load while one is pending.
                        dailyLimitDialog2.watchButton.setEnabled(false);
                        dailyLimitDialog2.watchProgress.setVisibility(View.VISIBLE);
                        // Play services decide which ad SDK is used; only the Google path reports
                        // back through AdLoadCallback.
                        if (App.isPlayServicesAvailable()) {
                            RewardedAd.load(dailyLimitDialog2.getContext(), "YOUR_ADMOB_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(dailyLimitDialog2));
                            return;
                        }
                        // The RewardAd is kept in the dialog's rewardAd field before loadAd is
                        // called, so it stays reachable after this handler returns.
                        dailyLimitDialog2.rewardAd = new RewardAd(dailyLimitDialog2.getContext(), "YOUR_HUAWEI_REWARD_AD_ID");
                        dailyLimitDialog2.rewardAd.loadAd(new AdParam.Builder().build(), new RewardLoadListener(dailyLimitDialog2));
                        return;
                    }
                    return;
                }
            default:
                {
                    DailyLimitDialog dailyLimitDialog3 = this.fragment;
                    String str3 = DailyLimitDialog.TAG;
                    dailyLimitDialog3.dismiss();
                    // The controller is looked up from the dialog's pagerFragment rather than from
                    // the dialog itself.
                    NavController navController = NavHostFragment.findNavController(dailyLimitDialog3.pagerFragment);
                    // popBackStack() runs only when the current destination is non-null and its id equals
                    // liveAnalysisPagerFragment.
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.liveAnalysisPagerFragment) {
                        navController.popBackStack();
                    }
                    // Started from the dialog with getActivity() as the Intent context.
                    dailyLimitDialog3.startActivity(new Intent(dailyLimitDialog3.getActivity(), PurchasePagerActivity.class));
                    return;
                }
        }
    }

    public AdClickListener(DailyLimitDialog dailyLimitDialog, int i) {
        this.action = i;
        this.fragment = dailyLimitDialog;
    }
}
