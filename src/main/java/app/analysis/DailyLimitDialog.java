/*
 * Presents the daily-limit dialog for a match and, when an ad-watch option is allowed, lets a
 * rewarded ad unlock the analysis. onCreate reads the match JSON and the isWatchEnabled flag from
 * the arguments, and onCreateDialog then uses that flag to pick the yellow or red state. The AdMob
 * callback here and RewardLoadListener for Huawei ads share the rewarded, match and loadingDialog
 * fields: when an ad closes after a reward, the match's analysis is saved behind a spinner. If the
 * dialog is destroyed without a reward, the pager screen is popped off the navigation stack.
 */
package app.analysis;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.huawei.hms.ads.reward.RewardAd;

import app.api.LiveAnalysisSaver;
import app.ui.settings.CallbackDispatcher;
import insight.AdDismissListener;

public class DailyLimitDialog extends DialogFragment {

    /**
     * Also used as the log tag by RewardLoadListener and the AdMob callback below.
     */
    public static String TAG = DailyLimitDialog.class.getSimpleName();

    public ImageView closeButton;
    public ImageView warningImage;
    public TextView bodyText;
    public Button watchButton;
    public ProgressBar watchProgress;

    /**
     * Set true by RewardLoadListener when a Huawei reward is granted. It is read when an ad closes
     * to decide whether to save, and in onDestroy to keep the pager when true.
     */
    public boolean rewarded = false;
    /**
     * Shown while the analysis is saved; the save result closes it.
     */
    public Dialog loadingDialog;

    /**
     * RewardLoadListener shows rewardAd, so that field must be assigned before its load callback
     * fires.
     */
    public RewardedAd rewardedAd;
    public RewardAd rewardAd;
    public Button purchaseButton;
    /**
     * Read from the isWatchEnabled argument; it chooses the yellow state with a visible watch
     * button or the red state without one.
     */
    public boolean watchEnabled;
    public Match match;
    /**
     * onDestroy looks up the NavController through this fragment, so it must be set before the
     * dialog is destroyed without a reward.
     */
    public LiveAnalysisPagerFragment pagerFragment;

    // saves the analysis once a rewarded AdMob ad was watched and closed
    public final FullScreenContentCallback fullScreenContentCallback = new AdDismissListener(this) {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Closing the ad without a reward saves nothing here.
            if (rewarded) {
                // A null title and message with true give a bare indeterminate spinner.
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                // Inside this anonymous class, this is the callback object rather than the dialog,
                // so CallbackDispatcher receives the AdDismissListener built around the dialog.
                LiveAnalysisSaver.saveLiveAnalysis(match.id, new CallbackDispatcher(this));
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            Log.d(TAG, adError.getMessage());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            Log.d(TAG, "onAdShowedFullScreenContent");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);

        // When the arguments are null there is no match to parse, so dismiss() runs and the rest of
        // onCreate is skipped.
        if (getArguments() == null) {
            dismiss();
            return;
        }

        // The match argument is a JSON string parsed with Gson. A missing isWatchEnabled key reads
        // as false, which gives the red state.
        match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        watchEnabled = getArguments().getBoolean("isWatchEnabled");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // When rewarded is true, the pager is left in place.
        if (!rewarded) {
            // remove pager fragment if daily limit is canceled
            NavController navController =  NavHostFragment.findNavController(pagerFragment);
            // Pops only when the pager is the current destination, so destroying the dialog after
            // navigation has moved elsewhere does not pop an unrelated screen.
            if (navController.getCurrentDestination() != null){
                if (navController.getCurrentDestination().getId() == R.id.liveAnalysisPagerFragment){
                    navController.popBackStack();
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Log.d(TAG, "onCreateDialog");

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View dialogView = View.inflate(getContext(), R.layout.fragment_analysis_daily_limit, null);

        LinearLayout rootLayout = dialogView.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The width is 85% of the full display width in pixels; for example, 1080 px gives (int)
        // 918.0 = 918.
        params.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        rootLayout.setLayoutParams(params);

        // Tapping outside cancels the dialog. With rewarded still false, onDestroy then pops the
        // pager.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(dialogView);

        closeButton = dialogView.findViewById(R.id.closeButton);
        warningImage = dialogView.findViewById(R.id.warningImage);
        TextView titleText = dialogView.findViewById(R.id.titleText);
        bodyText = dialogView.findViewById(R.id.bodyText);

        watchButton = dialogView.findViewById(R.id.watchButton);
        watchProgress = dialogView.findViewById(R.id.watchButtonProgressBar);
        purchaseButton = dialogView.findViewById(R.id.purchaseButton);

        // Each button gets an AdClickListener with its own index: 0 for close, 1 for watch, 2 for
        // purchase.
        closeButton.setOnClickListener(new AdClickListener(this, 0));
        watchButton.setOnClickListener(new AdClickListener(this, 1));
        purchaseButton.setOnClickListener(new AdClickListener(this, 2));

        if (watchEnabled) {
            warningImage.setImageResource(R.drawable.daily_limit_2_yellow);
            bodyText.setText(getString(R.string._2_free_live_analyses_for_today_have_been_exhausted));
            watchButton.setVisibility(View.VISIBLE);
        } else {
            warningImage.setImageResource(R.drawable.daily_limit_3_red);
            bodyText.setText(getString(R.string.all_free_live_analyses_for_today_have_been_exhausted));
            watchButton.setVisibility(View.GONE);
        }

        return dialog;
    }
}
