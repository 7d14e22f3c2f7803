/*
 * Shows a user's Rallania statistics for a chosen period: an overall success gauge, up to four bet
 * types with arcs and up to four league bars. onCreateView binds the views once, wires the four
 * period buttons through FilterToggleClickListener, places an AdMob or Huawei banner unless the
 * account is pro, and then calls loadData and resetViews. loadData asks RallaniaLoader for the
 * current period, with a SwitchCallback on this fragment. resetViews clears every field and, when
 * user is non-null, fills and animates the fields from it. toggleFilter is static so the listener
 * can call it; it changes the period and reloads.
 */
package app.rallania;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.RallaniaBet;
import com.zenrolia.win2win.model.RallaniaLeague;
import com.zenrolia.win2win.model.RallaniaUser;
import com.zenrolia.win2win.utils.ArcView;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;

import app.api.RallaniaLoader;
import app.device.CommonUtils;
import app.coach.PercentTextSetter;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import app.quaderel.ui.SwitchCallback;
import analysis.OddsTextBinder;

@SuppressLint("SetTextI18n")
public class RallaniaFragment
        extends Fragment {
    public static String TAG = RallaniaFragment.class.getSimpleName();
    public SwipeRefreshLayout swipeRefreshLayout;
    public View rootView;
    /**
     * True while all four period buttons are open for picking; toggleFilter flips it on every tap.
     */
    public boolean filterExpanded = false;
    /**
     * Sent to RallaniaLoader; toggleFilter sets it to daily, weekly, monthly or annual, and the
     * first load uses annual.
     */
    public String period = "annual";
    /**
     * Incremented on every loadData call.
     */
    public int loadCount = 0;
    public int retryCount = 0;
    /**
     * Once true, loadData skips turning on the swipe spinner; this class sets it only on the first
     * load.
     */
    public boolean refreshStarted = false;
    public TextView percentageText;
    public ImageView gaugeImage;
    public TextView successText;
    public TextView oddText;
    public ArcView bet1ArcView;
    public TextView bet1SuccessText;
    public TextView bet1Text;
    public ArcView bet2ArcView;
    public TextView bet2SuccessText;
    public TextView bet2Text;
    public ArcView bet3ArcView;
    public TextView bet3SuccessText;
    public TextView bet3Text;
    public ArcView bet4ArcView;
    public TextView bet4SuccessText;
    public TextView bet4Text;
    public TextView league1Text;
    public TextView league1SuccessText;
    public View league1View;
    public TextView league2Text;
    public TextView league2SuccessText;
    public View league2View;
    public TextView league3Text;
    public TextView league3SuccessText;
    public View league3View;
    public TextView league4Text;
    public TextView league4SuccessText;
    public View league4View;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;
    public Button dailyButton;
    public Button weeklyButton;
    public Button monthlyButton;
    public Button annualButton;
    public View filterView;
    /**
     * Source for resetViews; when null, the views stay empty and the gauge is hidden.
     */
    public RallaniaUser user;

    // First tap expands all period buttons, second tap picks the tapped period and reloads
    public static void toggleFilter(RallaniaFragment fragment, View view) {
        // With no context, the tap is ignored, since the colours set below come from getContext().
        if (fragment.getContext() == null) {
            return;
        }
        if (!fragment.filterExpanded) {
            fragment.filterExpanded = true;
            // All four buttons get the same gray, transparent look, so none appears
            // chosen while the list is open.
            fragment.dailyButton.setVisibility(View.VISIBLE);
            fragment.dailyButton.setElevation(-1.0f);
            fragment.dailyButton.setBackgroundResource(R.color.transparent);
            fragment.dailyButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));
            fragment.weeklyButton.setVisibility(View.VISIBLE);
            fragment.weeklyButton.setElevation(-1.0f);
            fragment.weeklyButton.setBackgroundResource(R.color.transparent);
            fragment.weeklyButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));
            fragment.monthlyButton.setVisibility(View.VISIBLE);
            fragment.monthlyButton.setElevation(-1.0f);
            fragment.monthlyButton.setBackgroundResource(R.color.transparent);
            fragment.monthlyButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));
            fragment.annualButton.setVisibility(View.VISIBLE);
            fragment.annualButton.setElevation(-1.0f);
            fragment.annualButton.setBackgroundResource(R.color.transparent);
            fragment.annualButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));
            fragment.filterView.setVisibility(View.VISIBLE);
        } else {
            fragment.filterExpanded = false;
            // The cast relies on this method being reached only from the four period buttons.
            Button button = (Button) view;
            // Every button except the tapped one is hidden, leaving the choice as the
            // only visible button.
            if (button.getId() != R.id.dailyButton) {
                fragment.dailyButton.setVisibility(View.GONE);
            }
            if (button.getId() != R.id.weeklyButton) {
                fragment.weeklyButton.setVisibility(View.GONE);
            }
            if (button.getId() != R.id.monthlyButton) {
                fragment.monthlyButton.setVisibility(View.GONE);
            }
            if (button.getId() != R.id.annualButton) {
                fragment.annualButton.setVisibility(View.GONE);
            }
            // The chosen button gets the filled primary style and white text, which marks the
            // closed state.
            button.setBackgroundResource(R.drawable.primary_button_rounded);
            button.setTextColor(fragment.getContext().getColor(R.color.white));
            button.setElevation(0.0f);
            button.setVisibility(View.VISIBLE);
            fragment.filterView.setVisibility(View.GONE);
            // Example: tapping weeklyButton while the list is open sets period to weekly; any id
            // that matches no button falls to annual.
            if (button.getId() == R.id.dailyButton) {
                fragment.period = "daily";
            } else if (button.getId() == R.id.weeklyButton) {
                fragment.period = "weekly";
            } else if (button.getId() == R.id.monthlyButton) {
                fragment.period = "monthly";
            } else {
                fragment.period = "annual";
            }
            // Only the load is restarted here; resetViews is not called, so the old values stay on
            // screen for now.
            fragment.loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView is returned at once, so views, listeners, the ad and the first load are
        // set up only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_rallania_user, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        percentageText = rootView.findViewById(R.id.percentageText);
        gaugeImage = rootView.findViewById(R.id.gaugeImage);
        successText = rootView.findViewById(R.id.successText);
        oddText = rootView.findViewById(R.id.oddText);
        bet1ArcView = rootView.findViewById(R.id.bet1ArcView);
        bet1SuccessText = rootView.findViewById(R.id.bet1SuccessText);
        bet1Text = rootView.findViewById(R.id.bet1Text);
        bet2ArcView = rootView.findViewById(R.id.bet2ArcView);
        bet2SuccessText = rootView.findViewById(R.id.bet2SuccessText);
        bet2Text = rootView.findViewById(R.id.bet2Text);
        bet3ArcView = rootView.findViewById(R.id.bet3ArcView);
        bet3SuccessText = rootView.findViewById(R.id.bet3SuccessText);
        bet3Text = rootView.findViewById(R.id.bet3Text);
        bet4ArcView = rootView.findViewById(R.id.bet4ArcView);
        bet4SuccessText = rootView.findViewById(R.id.bet4SuccessText);
        bet4Text = rootView.findViewById(R.id.bet4Text);
        league1Text = rootView.findViewById(R.id.league1Text);
        league1SuccessText = rootView.findViewById(R.id.league1SuccessText);
        league1View = rootView.findViewById(R.id.league1View);
        league2Text = rootView.findViewById(R.id.league2Text);
        league2SuccessText = rootView.findViewById(R.id.league2SuccessText);
        league2View = rootView.findViewById(R.id.league2View);
        league3Text = rootView.findViewById(R.id.league3Text);
        league3SuccessText = rootView.findViewById(R.id.league3SuccessText);
        league3View = rootView.findViewById(R.id.league3View);
        league4Text = rootView.findViewById(R.id.league4Text);
        league4SuccessText = rootView.findViewById(R.id.league4SuccessText);
        league4View = rootView.findViewById(R.id.league4View);
        adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);
        dailyButton = rootView.findViewById(R.id.dailyButton);
        weeklyButton = rootView.findViewById(R.id.weeklyButton);
        monthlyButton = rootView.findViewById(R.id.monthlyButton);
        annualButton = rootView.findViewById(R.id.annualButton);
        filterView = rootView.findViewById(R.id.filterView);
        // The second argument differs per button, but FilterToggleClickListener treats every value
        // alike.
        dailyButton.setOnClickListener(new FilterToggleClickListener(this, 0));
        weeklyButton.setOnClickListener(new FilterToggleClickListener(this, 1));
        monthlyButton.setOnClickListener(new FilterToggleClickListener(this, 2));
        annualButton.setOnClickListener(new FilterToggleClickListener(this, 3));

        // App.getAccount() must be non-null here, since it is read with no check; pro accounts
        // hide the whole ad container.
        if (App.getAccount().isProActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            Context context = getContext();
            if (context != null) {
                // The banner width comes from the display width and density, with an offset of -32
                // passed to MathUtils; both networks use a height of 50.
                int adWidth = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -32);
                // Play services decide the network: an AdMob AdView when they are present, or else
                // a Huawei BannerView, each loaded into adLayout.
                if (App.isPlayServicesAvailable()) {
                    AdView adView = new AdView(context);
                    AdViewUtils.setAdSize(adWidth, 50, adView);
                    AdMobBannerLoader.loadBanner(adLayout, adView, "ca-app-pub-0000000000000000/0000000000");
                } else {
                    BannerView bannerView = new BannerView(getContext());
                    HuaweiBannerSizer.setBannerSize(adWidth, 50, bannerView);
                    HuaweiBannerLoader.loadBanner(adLayout, bannerView, "HUAWEI_BANNER_AD_ID");
                }
            }
        }
        // loadData runs before resetViews, so the spinner starts while the views are cleared or
        // drawn from any user already held.
        loadData();
        resetViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    public final void loadData() {
        ++loadCount;
        // Only the first call turns the spinner on; the request itself is sent on every call with
        // the current period.
        if (!refreshStarted) {
            refreshStarted = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }
        RallaniaLoader.loadRallaniaUser(period, new SwitchCallback(this));
    }

    /**
     * Works both to clear and to render: it always zeroes texts, arcs and bar widths first, then
     * draws from user if it is set. The bars are set to width 1, not 0, to match the start value
     * of the animators below.
     */
    public final void resetViews() {
        successText.setText("");
        oddText.setText("");
        bet1SuccessText.setText("0%");
        bet1Text.setText("");
        bet2SuccessText.setText("0%");
        bet2Text.setText("");
        bet3SuccessText.setText("0%");
        bet3Text.setText("");
        bet4SuccessText.setText("0%");
        bet4Text.setText("");
        bet1ArcView.reset();
        bet2ArcView.reset();
        bet3ArcView.reset();
        bet4ArcView.reset();
        league1Text.setText("");
        league1SuccessText.setText("0%");
        league2Text.setText("");
        league2SuccessText.setText("0%");
        league3Text.setText("");
        league3SuccessText.setText("0%");
        league4Text.setText("");
        league4SuccessText.setText("0%");
        ViewGroup.MarginLayoutParams layoutParams = ((ConstraintLayout.LayoutParams) league1View.getLayoutParams());
        layoutParams.width = 1;
        league1View.setLayoutParams(layoutParams);
        layoutParams = ((ConstraintLayout.LayoutParams) league2View.getLayoutParams());
        layoutParams.width = 1;
        league2View.setLayoutParams(layoutParams);
        layoutParams = ((ConstraintLayout.LayoutParams) league3View.getLayoutParams());
        layoutParams.width = 1;
        league3View.setLayoutParams(layoutParams);
        layoutParams = ((ConstraintLayout.LayoutParams) league4View.getLayoutParams());
        layoutParams.width = 1;
        league4View.setLayoutParams(layoutParams);
        if (user == null) {
            percentageText.setText("");
            // INVISIBLE, so the gauge keeps its space while there is no user.
            gaugeImage.setVisibility(View.INVISIBLE);
        } else {
            float percentage = 0;
            // A total of 0 leaves the percentage at 0 instead of dividing. Example: 45 successes
            // of 60 gives 75.
            if (user.total > 0) {
                percentage = ((float) (user.success)) / ((float) (user.total)) * 100;
            }
            percentageText.setText(CommonUtils.formatDecimal((double) percentage, 0) + "%");
            // At 60 or more the gauge is green, from 40 to below 60 orange, and below 40 red; 75
            // picks green.
            if (percentage >= 60) {
                gaugeImage.setImageResource(R.drawable.rallania_green_gauge);
            } else if (percentage >= 40) {
                gaugeImage.setImageResource(R.drawable.rallania_orange_gauge);
            } else {
                gaugeImage.setImageResource(R.drawable.rallania_red_gauge);
            }
            gaugeImage.setVisibility(View.VISIBLE);
            successText.setText(String.valueOf(user.success));
            OddsTextBinder.bindOdds(user.odd, oddText);
            // Only the first four bets are drawn; with fewer, the remaining slots keep the zero
            // values set above.
            if (user.bets != null) {
                if (user.bets.length > 0) {
                    RallaniaBet bet = user.bets[0];
                    // The ratio is a fraction, for example 3 of 4 gives 0.75; the arc takes the
                    // fraction directly, while the text helper gets it with 100.0 and 0.
                    double ratio = (double) bet.success / bet.total;
                    PercentTextSetter.appendPercentText(ratio, 100.0, 0, new StringBuilder(), "%", bet1SuccessText);
                    bet1Text.setText(CommonUtils.getLocalizedString(bet.bet, getContext()));
                    bet1ArcView.setProgress(ratio);
                }
                if (user.bets.length > 1) {
                    RallaniaBet bet = user.bets[1];
                    double ratio = (double) bet.success / bet.total;
                    PercentTextSetter.appendPercentText(ratio, 100.0, 0, new StringBuilder(), "%", bet2SuccessText);
                    bet2Text.setText(CommonUtils.getLocalizedString(bet.bet, getContext()));
                    bet2ArcView.setProgress(ratio);
                }
                if (user.bets.length > 2) {
                    RallaniaBet bet = user.bets[2];
                    double ratio = (double) bet.success / bet.total;
                    PercentTextSetter.appendPercentText(ratio, 100.0, 0, new StringBuilder(), "%", bet3SuccessText);
                    bet3Text.setText(CommonUtils.getLocalizedString(bet.bet, getContext()));
                    bet3ArcView.setProgress(ratio);
                }
                if (user.bets.length > 3) {
                    RallaniaBet bet = user.bets[3];
                    double ratio = (double) bet.success / bet.total;
                    PercentTextSetter.appendPercentText(ratio, 100.0, 0, new StringBuilder(), "%", bet4SuccessText);
                    bet4Text.setText(CommonUtils.getLocalizedString(bet.bet, getContext()));
                    bet4ArcView.setProgress(ratio);
                }
            }
            // As with bets, only four leagues are drawn, and missing slots stay at width 1 and 0%.
            if (user.leagues != null) {
                if (user.leagues.length > 0) {
                    RallaniaLeague league = user.leagues[0];
                    league1Text.setText(league.league);
                    league1SuccessText.setText(CommonUtils.formatDecimal((double) league.success / league.total * 100.0, 0) + "%");
                    // The target bar width is the real display width less 32 dp, scaled by
                    // success/total in integer math. Example: 1080 px wide at density 3 gives 1080
                    // - 96 = 984, and 6 of 10 gives 984 * 6 / 10 = 590 px, with multiplication
                    // first so small ratios do not truncate to 0.
                    ValueAnimator animator = ValueAnimator.ofInt(1, ((CommonUtils.getRealDisplaySize(getContext())).x - CommonUtils.dpToPx(32, getContext())) * league.success / league.total);
                    // Each bar has its own listener class because each listener writes the width
                    // of a different view.
                    animator.addUpdateListener(new LeagueBar1Animator(this));
                    animator.setDuration(1000);
                    animator.start();
                }
                if (user.leagues.length > 1) {
                    RallaniaLeague league = user.leagues[1];
                    league2Text.setText(league.league);
                    league2SuccessText.setText(CommonUtils.formatDecimal((double) league.success / league.total * 100.0, 0) + "%");
                    ValueAnimator animator = ValueAnimator.ofInt(1, ((CommonUtils.getRealDisplaySize(getContext())).x - CommonUtils.dpToPx(32, getContext())) * league.success / league.total);
                    animator.addUpdateListener(new LeagueBar2Animator(this));
                    animator.setDuration(1000);
                    animator.start();
                }
                if (user.leagues.length > 2) {
                    RallaniaLeague league = user.leagues[2];
                    league3Text.setText(league.league);
                    league3SuccessText.setText(CommonUtils.formatDecimal((double) league.success / league.total * 100.0, 0) + "%");
                    ValueAnimator animator = ValueAnimator.ofInt(1, ((CommonUtils.getRealDisplaySize(getContext())).x - CommonUtils.dpToPx(32, getContext())) * league.success / league.total);
                    animator.addUpdateListener(new LeagueBar3Animator(this));
                    animator.setDuration(1000);
                    animator.start();

                }
                if (user.leagues.length > 3) {
                    RallaniaLeague league = user.leagues[3];
                    // The fourth slot is labelled with the other-leagues string instead of the
                    // entry's own league name.
                    league4Text.setText(getContext().getString(R.string.other_leagues));
                    league4SuccessText.setText(CommonUtils.formatDecimal((double) league.success / league.total * 100.0, 0) + "%");
                    ValueAnimator animator = ValueAnimator.ofInt(1, ((CommonUtils.getRealDisplaySize(getContext())).x - CommonUtils.dpToPx(32, getContext())) * league.success / league.total);
                    animator.addUpdateListener(new LeagueBar4Animator(this));
                    animator.setDuration(1000);
                    animator.start();
                }
            }

            // Gauge needle sweeps from -180 degrees by 1.8 degrees per percent
            gaugeImage.setRotation(-180);
            // The rotation is reset to -180 first so every render sweeps from the start. Example:
            // 75 percent ends at -180 + 135 = -45 degrees, and 100 percent ends at 0.
            ObjectAnimator.ofFloat(gaugeImage, View.ROTATION,
                            -180 + percentage * 1.8f)
                    .setDuration(1000)
                    .start();

        }
    }

}
