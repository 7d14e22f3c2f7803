/*
 * Shows a success summary for a chosen period: a percentage with a coloured gauge that rotates,
 * plus totals, odds and success rates for the games, live and quadeRel groups. onCreateView builds
 * the layout once, sends each of the four period buttons to toggleFilter, adds a banner unless the
 * account is pro or live, then calls fetchRallania and updateViews. toggleFilter stores the chosen
 * period and calls fetchRallania, which passes period and a SwitchCallback wrapping this fragment
 * to RallaniaLoader. updateViews draws whatever rallania holds at call time, so it must run again
 * once rallania has been assigned.
 */
package app.rallania;

import android.animation.ObjectAnimator;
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
import com.zenrolia.win2win.model.Rallania;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;

import app.api.RallaniaLoader;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import analysis.OddsTextBinder;
import app.quaderel.ui.SwitchCallback;
import app.device.CommonUtils;

public class RallaniaFragment2 extends Fragment {
    /**
     * Log tag for the lifecycle messages written in onCreateView and onDestroy.
     */
    public static String TAG = RallaniaFragment2.class.getSimpleName();

    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView percentageText;
    public ImageView gaugeImage;
    public TextView successText;
    public TextView oddText;
    public TextView gamesTotalText;
    public TextView gamesOddText;
    public TextView gamesSuccessText;
    public TextView liveTotalText;
    public TextView liveOddText;
    public TextView liveSuccessText;
    public TextView quadeRelTotalText;
    public TextView quadeRelOddText;
    public TextView quadeRelSuccessText;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;

    public Button dailyButton;
    public Button weeklyButton;
    public Button monthlyButton;
    public Button annualButton;
    public View filterView;
    /**
     * True while all four period buttons are shown; toggleFilter flips it on each tap it handles,
     * and the tap that closes the filter is the one that picks the period.
     */
    public boolean filterOpen = false;

    /**
     * Sends a click on any period button to the static toggleFilter, with this fragment as the
     * target and the tapped button as v.
     */
    public class TabToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            toggleFilter(RallaniaFragment2.this, view);
        }
    }

    /**
     * Sent to RallaniaLoader; toggleFilter sets only "daily", "weekly", "monthly" or "annual",
     * and it starts at "annual".
     */
    public String period = "annual";
    /**
     * Null until a result has been assigned; updateViews blanks every field while it is null and
     * fills them once it is set.
     */
    public Rallania rallania;

    /**
     * fetchRallania adds one before each request it sends to RallaniaLoader.
     */
    public int loadCount = 0;
    public int resultCount = 0;

    /**
     * Keeps overlapping fetches from restarting the spinner; fetchRallania only ever sets it to
     * true.
     */
    public boolean refreshing = false;

    /**
     * Public no-argument constructor, which the fragment framework needs when it re-creates the
     * fragment.
     */
    public RallaniaFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and wired only once; on later calls the cached rootView is returned
        // with no new listeners, banner or fetch.
        if (rootView == null) {
            Log.d(TAG, "onCreateView");

            rootView = inflater.inflate(R.layout.fragment_rallania_win2win, container, false);

            swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
            percentageText = rootView.findViewById(R.id.percentageText);
            gaugeImage = rootView.findViewById(R.id.gaugeImage);
            successText = rootView.findViewById(R.id.successText);
            oddText = rootView.findViewById(R.id.oddText);
            gamesTotalText = rootView.findViewById(R.id.gamesTotalText);
            gamesOddText = rootView.findViewById(R.id.gamesOddText);
            gamesSuccessText = rootView.findViewById(R.id.gamesSuccessText);
            liveTotalText = rootView.findViewById(R.id.liveTotalText);
            liveOddText = rootView.findViewById(R.id.liveOddText);
            liveSuccessText = rootView.findViewById(R.id.liveSuccessText);
            quadeRelTotalText = rootView.findViewById(R.id.quadeRelTotalText);
            quadeRelOddText = rootView.findViewById(R.id.quadeRelOddText);
            quadeRelSuccessText = rootView.findViewById(R.id.quadeRelSuccessText);
            adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
            adLayout = rootView.findViewById(R.id.adLayout);

            dailyButton = rootView.findViewById(R.id.dailyButton);
            weeklyButton = rootView.findViewById(R.id.weeklyButton);
            monthlyButton = rootView.findViewById(R.id.monthlyButton);
            annualButton = rootView.findViewById(R.id.annualButton);
            filterView = rootView.findViewById(R.id.filterView);

            dailyButton.setOnClickListener(new TabToggleClickListener());
            weeklyButton.setOnClickListener(new TabToggleClickListener());
            monthlyButton.setOnClickListener(new TabToggleClickListener());
            annualButton.setOnClickListener(new TabToggleClickListener());

            // A pro or live account hides the whole ad container; otherwise a banner is built only
            // when getContext() returns a context.
            if (App.getAccount().isProOrLiveActive()) {
                adContainerLayout.setVisibility(View.GONE);
            } else {
                Context context = getContext();
                if (context != null) {
                    // The banner width comes from the screen's pixel width and density, with -32
                    // passed as the offset; both ad networks get a fixed height of 50.
                    int width = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -32);

                    // With Play services an AdMob AdView is used, otherwise a Huawei BannerView;
                    // both load into adLayout.
                    if (App.isPlayServicesAvailable()) {
                        AdView adView = new AdView(context);
                        AdViewUtils.setAdSize(width, 50, adView);
                        AdMobBannerLoader.loadBanner(adLayout, adView, "ca-app-pub-0000000000000000/0000000000");
                    } else {
                        BannerView adView = new BannerView(getContext());
                        HuaweiBannerSizer.setBannerSize(width, 50, adView);
                        HuaweiBannerLoader.loadBanner(adLayout, adView, "YOUR_HUAWEI_AD_SLOT_ID");
                    }
                }
            }

            // The request is sent before the first render; on first creation rallania is still
            // null, so updateViews shows blank fields.
            fetchRallania();

            updateViews();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    // The first tap shows every period button; the next tap keeps the chosen one and reloads.
    public static void toggleFilter(RallaniaFragment2 fragment, View v) {
        // When getContext() returns null the tap is ignored and filterOpen keeps its value.
        if (fragment.getContext() != null) {
            // Opening resets all four buttons to the unselected look (transparent background, gray
            // text, elevation -1) before showing filterView.
            if (!fragment.filterOpen) {
                fragment.filterOpen = true;

                fragment.dailyButton.setVisibility(View.VISIBLE);
                fragment.dailyButton.setElevation(-1);
                fragment.dailyButton.setBackgroundResource(R.color.transparent);
                fragment.dailyButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));

                fragment.weeklyButton.setVisibility(View.VISIBLE);
                fragment.weeklyButton.setElevation(-1);
                fragment.weeklyButton.setBackgroundResource(R.color.transparent);
                fragment.weeklyButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));

                fragment.monthlyButton.setVisibility(View.VISIBLE);
                fragment.monthlyButton.setElevation(-1);
                fragment.monthlyButton.setBackgroundResource(R.color.transparent);
                fragment.monthlyButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));

                fragment.annualButton.setVisibility(View.VISIBLE);
                fragment.annualButton.setElevation(-1);
                fragment.annualButton.setBackgroundResource(R.color.transparent);
                fragment.annualButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));

                fragment.filterView.setVisibility(View.VISIBLE);
            } else {
                fragment.filterOpen = false;

                // The cast holds when v is a period button, as it is for every click coming
                // through TabToggleClickListener.
                Button activeButton = (Button) v;
                // Each button other than the tapped one is hidden, so only the choice stays
                // visible.
                if (activeButton.getId() != R.id.dailyButton) {
                    fragment.dailyButton.setVisibility(View.GONE);
                }
                if (activeButton.getId() != R.id.weeklyButton) {
                    fragment.weeklyButton.setVisibility(View.GONE);
                }
                if (activeButton.getId() != R.id.monthlyButton) {
                    fragment.monthlyButton.setVisibility(View.GONE);
                }
                if (activeButton.getId() != R.id.annualButton) {
                    fragment.annualButton.setVisibility(View.GONE);
                }

                // The tapped button gets the selected look and is made visible again in case it
                // had been hidden.
                activeButton.setBackgroundResource(R.drawable.primary_button_rounded);
                activeButton.setTextColor(fragment.getContext().getColor(R.color.white));
                activeButton.setElevation(0);
                activeButton.setVisibility(View.VISIBLE);

                fragment.filterView.setVisibility(View.GONE);

                // annualButton, and any id not matched above, maps to "annual".
                if (activeButton.getId() == R.id.dailyButton) {
                    fragment.period = "daily";
                } else if (activeButton.getId() == R.id.weeklyButton) {
                    fragment.period = "weekly";
                } else if (activeButton.getId() == R.id.monthlyButton) {
                    fragment.period = "monthly";
                } else {
                    fragment.period = "annual";
                }

                // Reloads with the new period even when the same period was chosen again.
                fragment.fetchRallania();
            }
        }
    }

    /**
     * Each call counts a request and sends period as it stands at that moment; the spinner is
     * switched on only on the first call, because refreshing stays true after that.
     */
    public final void fetchRallania() {
        loadCount++;
        if (!refreshing) {
            refreshing = true;
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
        }
        RallaniaLoader.loadRallania(period, new SwitchCallback(this));
    }

    public final void updateViews() {
        // With no data, text fields are blanked and the gauge hidden, so nothing from an earlier
        // result remains on screen.
        if (rallania == null) {
            percentageText.setText("");
            gaugeImage.setVisibility(View.INVISIBLE);
            successText.setText("");
            oddText.setText("");
            gamesTotalText.setText("");
            gamesOddText.setText("");
            gamesSuccessText.setText("");
            liveTotalText.setText("");
            liveOddText.setText("");
            liveSuccessText.setText("");
            quadeRelTotalText.setText("");
            quadeRelOddText.setText("");
            quadeRelSuccessText.setText("");
        } else {
            // Overall rate, for example success 3 of total 4 gives 75; a total of 0 leaves 0,
            // which shows "0%" and the red gauge without dividing by zero.
            float percentage = 0;
            if (rallania.total > 0) {
                percentage = (((float) rallania.success / rallania.total) * 100);
            }

            percentageText.setText(CommonUtils.formatDecimal(Double.valueOf(percentage), 0) + "%");
            // 60 and above is green, 40 up to just under 60 is orange, and anything lower is red.
            if (percentage >= 60) {
                gaugeImage.setImageResource(R.drawable.rallania_green_gauge);
            } else if (percentage >= 40) {
                gaugeImage.setImageResource(R.drawable.rallania_orange_gauge);
            } else {
                gaugeImage.setImageResource(R.drawable.rallania_red_gauge);
            }
            gaugeImage.setVisibility(View.VISIBLE);
            successText.setText(String.valueOf(rallania.success));
            OddsTextBinder.bindOdds(rallania.odd, oddText);
            gamesTotalText.setText(String.valueOf(rallania.gamesTotal));
            OddsTextBinder.bindOdds(rallania.gamesOdd, gamesOddText);
            // Each group's rate is its successes over its total times 100, for example 7 of 20
            // gives 35.0; a total of 0 shows "0%" directly.
            if (rallania.gamesTotal > 0) {
                gamesSuccessText.setText(CommonUtils.formatDecimal(((double) rallania.gamesSuccess / rallania.gamesTotal) * 100, 0) + "%");
            } else {
                gamesSuccessText.setText("0%");
            }
            liveTotalText.setText(String.valueOf(rallania.liveTotal));
            OddsTextBinder.bindOdds(rallania.liveOdd, liveOddText);
            if (rallania.liveTotal > 0) {
                liveSuccessText.setText(CommonUtils.formatDecimal(((double) rallania.liveSuccess / rallania.liveTotal) * 100, 0) + "%");
            } else {
                liveSuccessText.setText("0%");
            }
            quadeRelTotalText.setText(String.valueOf(rallania.quadeRelTotal));
            OddsTextBinder.bindOdds(rallania.quadeRelOdd, quadeRelOddText);
            if (rallania.quadeRelTotal > 0) {
                quadeRelSuccessText.setText(CommonUtils.formatDecimal(((double) rallania.quadeRelSuccess / rallania.quadeRelTotal) * 100, 0) + "%");
            } else {
                quadeRelSuccessText.setText("0%");
            }

            // The gauge turns from -180 degrees by 1.8 degrees per percent.
            gaugeImage.setRotation(-180);
            // Target angle for 75 percent is 75 × 1.8 − 180 = −45; 0 percent stays at −180 and 100
            // percent ends at 0, animated over 1000 ms from the reset angle.
            ObjectAnimator animator = ObjectAnimator.ofFloat(gaugeImage, View.ROTATION, (percentage * 1.8f) + -180f);
            animator.setDuration(1000);
            animator.start();
        }


    }

}
