/*
 * Shows the daily-limit dialog for one QuadeRel and runs the ad-driven unlock from it. newInstance
 * packs the QuadeRel into the arguments and sets the owner fields. onCreate parses the QuadeRel
 * back, and onCreateDialog inflates the layout, binds the views and picks the look from the
 * account's quaderelExtra count. When a rewarded ad is dismissed with rewardPending set,
 * AdCallback hands the match id to a kind-0 SwitchCallback, whose success leads to
 * QuadeRelUpdateCallback2; both write back into this fragment's views and owners.
 */
package app.quaderel.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.api.FavoriteMatchHelper;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.huawei.hms.ads.reward.RewardAd;

/**
 * Offers an ad or a purchase once free daily access runs low; quaderelExtra picks the state shown.
 */
public class DailyLimitDialogFragment extends DialogFragment {

    public static String TAG = DailyLimitDialogFragment.class.getSimpleName();

    public ImageView closeButton;

    public ImageView warningImage;

    public TextView bodyText;

    public Button watchButton;

    public ProgressBar watchProgress;

    public Button purchaseButton;

    /**
     * Created with the fragment and holding it as owner. Its dismissal handler reads watchButton,
     * watchProgress and quadeRel, so it relies on onCreate and onCreateDialog having run first.
     */
    public final FullScreenContentCallback adCallback = new AdCallback(this);

    /**
     * QuadeRelUpdateCallback2 checks ownerPager first and uses ownerTutorial only when ownerPager
     * is null, so with both set only the pager list is refreshed.
     */
    public QuadeRelFragment ownerPager;
    public QuadeRelListFragment ownerTutorial;

    /**
     * Set in onCreate; its match.id is sent both to the save call and to the later refetch.
     */
    public QuadeRel quadeRel;

    public RewardedAd rewardedAd;

    public RewardAd huaweiRewardAd;

    /**
     * Starts false; only while it is true does an ad dismissal start the unlock request, and any
     * other dismissal leaves the dialog untouched.
     */
    public boolean rewardPending = false;

    public static class AdCallback extends FullScreenContentCallback {

        final DailyLimitDialogFragment owner;

        AdCallback(DailyLimitDialogFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            if (!owner.rewardPending) return;

            // Disabling the button while the progress bar shows keeps a second request from
            // starting. SwitchCallback kind 0 undoes both on failure, and QuadeRelUpdateCallback2
            // undoes them on completion.
            owner.watchButton.setEnabled(false);
            owner.watchProgress.setVisibility(View.VISIBLE);
            FavoriteMatchHelper.saveFavoriteMatch(owner.quadeRel.match.id, new SwitchCallback(this));
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            super.onAdFailedToShowFullScreenContent(error);

            // A failed show is only logged; the watch button and progress bar keep their current
            // state.
            Log.d(TAG, error.getMessage());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            Log.d(TAG, "onAdShowedFullScreenContent");
        }
    }

    public static DailyLimitDialogFragment newInstance(QuadeRel quadeRel, QuadeRelFragment ownerPager, QuadeRelListFragment ownerTutorial) {
        DailyLimitDialogFragment instance = new DailyLimitDialogFragment();

        Bundle args = new Bundle();
        // The QuadeRel goes in as JSON under "quaderel" and is read back in L. The owners are plain
        // fields and may both be null, in which case no list is updated after an unlock.
        args.putString("quaderel", new Gson().toJson(quadeRel));
        instance.setArguments(args);

        // The owners live only in fields, not in the arguments, so a fragment the system rebuilds
        // from its arguments has both owners null.
        instance.ownerPager = ownerPager;
        instance.ownerTutorial = ownerTutorial;

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        setStyle(0, R.style.Dialog);

        if (getArguments() == null) dismiss();

        // Gson builds a new QuadeRel from the JSON, so this field is a copy and not the object
        // given to newInstance.
        quadeRel = new Gson().fromJson(getArguments().getString("quaderel"), QuadeRel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_quaderel_daily_limit, null);

        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The width is 85 percent of the full display width from the system resources, truncated
        // to int; a 1080 px wide screen gives 918 px.
        params.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        rootLayout.setLayoutParams(params);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        closeButton = view.findViewById(R.id.closeButton);
        warningImage = view.findViewById(R.id.warningImage);
        TextView titleText = view.findViewById(R.id.titleText);
        bodyText = view.findViewById(R.id.bodyText);
        watchButton = view.findViewById(R.id.watchButton);
        watchProgress = view.findViewById(R.id.watchButtonProgressBar);
        purchaseButton = view.findViewById(R.id.purchaseButton);

        // One listener class serves all three buttons, told apart by the code: 0 for close, 1 for
        // watch and 2 for purchase.
        closeButton.setOnClickListener(new AdDialogClickListener(this, 0));
        watchButton.setOnClickListener(new AdDialogClickListener(this, 1));
        purchaseButton.setOnClickListener(new AdDialogClickListener(this, 2));

        // Counts 0 and 1 each get their own yellow image plus the watch button. A count of 2 or
        // more, including the 2 forced after a 400 response, gets the red image, the exhausted
        // text and no watch button. A negative count also takes the first branch and shows the
        // count-1 image.
        if (App.getAccount().quaderelExtra < 2) {
            warningImage.setImageResource(App.getAccount().quaderelExtra == 0 ? R.drawable.daily_limit_0_yellow : R.drawable.daily_limit_1_yellow);
            bodyText.setText(getString(R.string.to_access_this_game_please_watch_an_ad_or_make_a_purchase_for_unlimited_access_to_quaderel));
            watchButton.setVisibility(View.VISIBLE);
        } else {
            warningImage.setImageResource(R.drawable.daily_limit_2_red);
            bodyText.setText(getString(R.string.all_free_quaderel_access_for_today_have_been_exhausted));
            watchButton.setVisibility(View.GONE);
        }

        return dialog;
    }
}
