/*
 * Dialog shown when the free daily analyses are used up, offering close, watch-an-ad and purchase
 * buttons. It reads the match and the watch flag from its arguments in onCreate, then builds its
 * view in onCreateDialog and gives each button a DailyLimitClickListener with its own index. When
 * an ad closes after granting a reward it shows a progress dialog and redeems the reward for the
 * match. If it is destroyed without a reward, it pops the analysis screen off the navigation
 * stack, so dismissing it also leaves that screen.
 */
package analysis;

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
import com.zenrolia.win2win.ui.analysis.AnalysisFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.huawei.hms.ads.reward.RewardAd;

import app.api.InvitationRedeemer;
import app.ui.settings.CallbackDispatcher;

public class DailyLimitDialogFragment extends DialogFragment {
    public static String TAG = DailyLimitDialogFragment.class.getSimpleName();
    public Match match;
    public ImageView closeButton;
    public ImageView warningImage;
    public TextView bodyText;
    public Button watchButton;
    public ProgressBar watchProgressBar;
    public Button purchaseButton;

    public RewardedAd rewardedAd;
    public RewardAd rewardAd;

    public boolean isWatchEnabled;
    /**
     * Assigned by the caller after construction, not from arguments; onDestroy needs it to find
     * the navigation controller.
     */
    public AnalysisFragment analysisFragment;
    /**
     * Set once the user earns an ad reward; it decides both whether redemption starts when the ad
     * closes and whether onDestroy leaves the analysis screen.
     */
    public boolean rewarded = false;
    /**
     * Shown while the reward is redeemed; the redeem result closes it.
     */
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        setStyle(0, R.style.Dialog);
        if (getArguments() == null) {
            dismiss();
        }

        Gson gson = new Gson();
        // The match travels as Gson JSON under "match", matching how AnalysisCallback writes it.
        String matchJson = getArguments().getString("match");
        match = gson.fromJson(matchJson, Match.class);
        isWatchEnabled = getArguments().getBoolean("isWatchEnabled");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");

        if(!rewarded) {
            NavController navController = NavHostFragment.findNavController(analysisFragment);
            // Pops only while the analysis screen is still the current destination, so a dialog
            // destroyed after navigation has moved elsewhere pops nothing.
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.analysisFragment) {
                navController.popBackStack();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");

        Dialog optionDialog = super.onCreateDialog(savedInstanceState);
        View rootView = View.inflate(getContext(), R.layout.fragment_analysis_daily_limit, null);

        LinearLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // Width is 85% of the full display width, e.g. 1080 px gives 918 px.
        lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        rootLayout.setLayoutParams(lp);

        optionDialog.setCanceledOnTouchOutside(true);
        optionDialog.setContentView(rootView);

        closeButton = rootView.findViewById(R.id.closeButton);
        warningImage = rootView.findViewById(R.id.warningImage);
        TextView titleText = rootView.findViewById(R.id.titleText);
        bodyText = rootView.findViewById(R.id.bodyText);
        watchButton = rootView.findViewById(R.id.watchButton);
        watchProgressBar = rootView.findViewById(R.id.watchButtonProgressBar);
        purchaseButton = rootView.findViewById(R.id.purchaseButton);

        // Each button gets its own listener instance told apart by an index: 0 close, 1 watch, 2
        // purchase.
        closeButton.setOnClickListener(new DailyLimitClickListener(this, 0));
        watchButton.setOnClickListener(new DailyLimitClickListener(this, 1));
        purchaseButton.setOnClickListener(new DailyLimitClickListener(this, 2));

        // With watch enabled the yellow icon and the five-exhausted text show along with the watch
        // button; otherwise the red icon and all-exhausted text show and the watch button is
        // removed from layout.
        if(isWatchEnabled) {
            warningImage.setImageResource(R.drawable.daily_limit_5_yellow);
            bodyText.setText(getString(R.string._5_free_game_analyses_for_today_have_been_exhausted));
            watchButton.setVisibility(View.VISIBLE);
        }
        else {
            warningImage.setImageResource(R.drawable.daily_limit_6_red);
            bodyText.setText(getString(R.string.all_free_game_analyses_for_today_have_been_exhausted));
            watchButton.setVisibility(View.GONE);
        }

        return optionDialog;
    }

    public final FullScreenContentCallback fullScreenCallback = new AdDismissCallback(this) {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Redemption starts only if a reward was granted before the ad was dismissed; closing
            // the ad early leaves rewarded false.
            if (rewarded) {
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                InvitationRedeemer.redeem(match.id, new CallbackDispatcher(this));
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
}
