/*
 * Receives API results for the game screen and applies them to TorriNiaActivity's fields and
 * views. A game load stores the TorriNia. For status 201 it requests a rewarded ad, from Google
 * when Play Services are available and from Huawei otherwise, and the ad loaders then show the ad.
 * Other success statuses refresh the views at once. Add and remove results update fenlemex and the
 * button icon, then re-enable the button and hide the progress bar.
 */
package app.torrinia.ui;

import android.util.Log;
import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.TorriNia;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;
import com.google.android.gms.ads.AdRequest;
import com.huawei.hms.ads.AdParam;

import app.api.Callback;
import dialog.DialogHelper;

/**
 * kind 0 receives an add result (FenleMex), kind 1 a game load (TorriNia), and any other kind a
 * removal (Boolean). A null result means failure, and the status chooses the reaction.
 */
public final class TorriNiaResultCallback implements Callback {
    public final TorriNiaActivity activity;
    public final int kind;

    public TorriNiaResultCallback(TorriNiaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o, int status) {
        switch (kind) {
            case 0:
                // The cast requires the API to deliver a FenleMex for kind 0. Any other non-null
                // type throws a ClassCastException.
                FenleMex fenleMex = (FenleMex) o;
                if (fenleMex != null) {
                    activity.torriNia.fenlemex = fenleMex;
                    activity.fenleMexButton.setImageResource(R.drawable.game_of_the_day_check);
                } else {
                    // Status 400 shows only a warning, leaving the button selected with its old
                    // icon. Status 500 reverts both. Any other failure status shows nothing and
                    // leaves the button selected.
                    if (status == 400) {
                        DialogHelper.showMessage(
                                activity.getString(R.string.warning),
                                activity.getString(R.string.the_game_has_started),
                                activity);
                    } else if (status == 500) {
                        activity.fenleMexButton.setSelected(false);
                        activity.fenleMexButton.setImageResource(R.drawable.game_of_the_day_add);
                        DialogHelper.showMessage(
                                activity.getString(R.string.warning),
                                activity.getString(R.string.an_error_occurred_while_adding_a_game_to_fenlemex_please_try_again),
                                activity);
                    }
                }
                // Runs on every outcome, so the button the click disabled becomes usable again.
                activity.fenleMexButton.setEnabled(true);
                activity.fenleMexProgressBar.setVisibility(View.GONE);
                break;
            case 1:
                TorriNia torriNia = (TorriNia) o;
                if (torriNia != null) {
                    Log.d("TorriNiaActivity", String.valueOf(torriNia.match.id));
                    activity.torriNia = torriNia;
                    // Status 201 routes through an ad first, and the views are refreshed by the ad
                    // loaders. Any other status refreshes immediately.
                    if (status == 201) {
                        // onLoadComplete at the end of this case runs right after the ad request
                        // is sent. The ad loaders call it again when they finish.
                        activity.onLoadStarted();
                        if (App.isPlayServicesAvailable()) {
                            com.google.android.gms.ads.rewarded.RewardedAd.load(
                                    activity, "REWARDED_AD_UNIT_ID",
                                    new AdRequest.Builder().build(), new TorriNiaRewardedAdLoader(activity));
                        } else {
                            activity.rewardAd = new com.huawei.hms.ads.reward.RewardAd(activity, "HUAWEI_REWARD_AD_ID");
                            activity.rewardAd.loadAd(new AdParam.Builder().build(), new TorriNiaHuaweiAdLoader(activity));
                        }
                    } else {
                        activity.updateViews();
                    }
                } else {
                    // A missing game with status 500 shows nothing. Any other status opens the
                    // purchase dialog.
                    if (status != 500) {
                        TorriNiaPurchaseFragment shareFragment = new TorriNiaPurchaseFragment();
                        shareFragment.show(activity.getSupportFragmentManager(), shareFragment.getTag());
                    }
                }
                activity.onLoadComplete();
                break;
            default:
                Boolean success = (Boolean) o;
                // Any non-null Boolean counts as success, false included.
                if (success != null) {
                    activity.torriNia.fenlemex = null;
                    activity.fenleMexButton.setImageResource(R.drawable.game_of_the_day_add);
                } else {
                    // On failure the button keeps the unselected state set by the click, along
                    // with the check icon. Only status 500 shows a message.
                    if (status == 500) {
                        DialogHelper.showMessage(activity.getString(R.string.warning),
                                activity.getString(R.string.an_error_occurred_while_deleting_a_game_from_fenlemex_please_try_again),
                                activity);
                    }
                }
                // Every removal outcome re-enables the button and hides progress, as in the add
                // case.
                activity.fenleMexButton.setEnabled(true);
                activity.fenleMexProgressBar.setVisibility(View.GONE);
                break;
        }
    }
}
