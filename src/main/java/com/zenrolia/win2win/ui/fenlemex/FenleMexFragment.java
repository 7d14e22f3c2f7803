/*
 * Shows a refreshable list of bets with running total odds and four action buttons. The fragment
 * owns the bet and selection lists that its adapter also reads, and sends swipe, click and refresh
 * events to FenleMexCallback and FenleMexClickListener instances. Each of those instances carries
 * the fragment and a small integer. Every resume reloads the list through loadBets, which shows
 * the refresh spinner through onRequestStarted; onRequestFinished hides it again. A banner ad is
 * added unless the account has pro or live access. updateTotalOdds slides the odds label in or out
 * depending on whether anything is selected.
 */
package com.zenrolia.win2win.ui.fenlemex;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorialActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.huawei.hms.ads.banner.BannerView;
import com.ironsource.mediationsdk.IronSource;

import app.api.FenleMexApi;
import app.device.CommonUtils;
import app.fenlemex.NavigationFragment;
import app.fenlemex.FenleMexAdapter;
import app.fenlemex.FenleMexCallback;
import app.fenlemex.FenleMexClickListener;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import analysis.OddsTextBinder;

import java.util.ArrayList;
import java.util.Arrays;

public class FenleMexFragment extends Fragment {

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;
    public TextView totalOddsText;
    public Button filterButton;
    public Button clearButton;
    public Button saveButton;
    public Button mySlipsButton;

    /**
     * The adapter gets these same list objects, so changes made here show in the list after the
     * adapter is notified. Entries in selectedIndices are positions in bets and must stay within
     * its current size.
     */
    public ArrayList<FenleMex> bets = new ArrayList<>();
    public ArrayList<Integer> selectedIndices = new ArrayList<>();
    public FenleMexAdapter adapter;
    /**
     * These names become the comma-separated tags sent by loadBets; all four are present until
     * something changes the list.
     */
    public ArrayList<String> filterNames = new ArrayList<>(Arrays.asList("win2win", "quaderel", "game of the day", "user"));
    public boolean successOnly = false;

    /**
     * These counters only ever go up. The spinner is switched off once completions catch up with
     * starts, so they work as a running balance rather than a per-load count.
     */
    public int pendingRequests = 0;
    public int completedRequests = 0;
    public boolean refreshing = false;
    public boolean filterApplied = false;

    public static final int zeroValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated view keeps the views, listeners and adapter created below bound
        // once for each fragment instance, even when the view is requested again.
        if (rootView != null) return rootView;
        Log.d("FenleMexFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_fenlemex, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);
        totalOddsText = rootView.findViewById(R.id.totalOddsText);
        filterButton = rootView.findViewById(R.id.filterButton);
        clearButton = rootView.findViewById(R.id.clearButton);
        saveButton = rootView.findViewById(R.id.saveButton);
        mySlipsButton = rootView.findViewById(R.id.mySlipsButton);

        // The refresh listener and the four buttons each get their own listener object, told apart
        // only by the integer passed along with the fragment.
        swipeRefreshLayout.setOnRefreshListener(new FenleMexCallback(this, zeroValue));
        filterButton.setOnClickListener(new FenleMexClickListener(this, zeroValue));
        clearButton.setOnClickListener(new FenleMexClickListener(this, 1));
        saveButton.setOnClickListener(new FenleMexClickListener(this, 2));
        mySlipsButton.setOnClickListener(new FenleMexClickListener(this, 3));

        // Accounts with pro or live access get no ad space at all. Otherwise the banner is built
        // only while a Context is available.
        if (App.getAccount().isProOrLiveActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            Context context = getContext();
            if (context != null) {
                // The banner width comes from the screen width in pixels, the display density and
                // an offset of -48; the banner height is fixed at 50.
                int adSize = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -48);
                // A Google Mobile Ads AdView is used when Play Services are available; otherwise a
                // Huawei HMS BannerView of the same size is loaded into the same layout.
                if (App.isPlayServicesAvailable()) {
                    AdView adView = new AdView(context);
                    AdViewUtils.setAdSize(adSize, 50, adView);
                    adLayout.addView(adView);
                    adView.setAdListener(adListener);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } else {
                    BannerView bannerView = new BannerView(getContext());
                    HuaweiBannerSizer.setBannerSize(adSize, 50, bannerView);
                    HuaweiBannerLoader.loadBanner(adLayout, bannerView, "YOUR_HUAWEI_AD_ID");
                }
            }
        }

        // This parks the label far off-screen before its width is known; onViewCreated later moves
        // it to just past its own width.
        totalOddsText.setTranslationX(CommonUtils.dpToPx(1000, getContext()));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's three swipe hooks get callbacks built with the integers 1, 2 and 3, each
        // pointing back at this fragment.
        adapter = new FenleMexAdapter(bets, selectedIndices, getContext());
        adapter.swipeDeleteCallback = new FenleMexCallback(this, 3);
        adapter.swipeEditCallback = new FenleMexCallback(this, 2);
        adapter.swipeCallback = new FenleMexCallback(this, 1);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Every callback only writes to the log; ad events have no effect on the screen.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            Log.d("FenleMexFragment", "onAdClicked");
        }

        @Override
        public void onAdClosed() {
            Log.d("FenleMexFragment", "onAdClosed");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.d("FenleMexFragment", "onAdFailedToLoad: " + adError);
        }

        @Override
        public void onAdImpression() {
            Log.d("FenleMexFragment", "onAdImpression");
        }

        @Override
        public void onAdLoaded() {
            Log.d("FenleMexFragment", "onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            Log.d("FenleMexFragment", "onAdOpened");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FenleMexFragment", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told about pause and resume together with the fragment lifecycle, so it
        // sees matching onPause and onResume calls.
        IronSource.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FenleMexFragment", "onResume");

        // The toolbar belongs to the grandparent fragment. When the nesting is different, the
        // toolbar is left as it is while bets still load.
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) getParentFragment().getParentFragment();
            navigationFragment.toolbar.setNavigationIcon(null);
            navigationFragment.showTitle(getString(com.zenrolia.win2win.R.string.FenleMex));
            navigationFragment.menuButton.setVisibility(View.VISIBLE);
            navigationFragment.menuButton.setOnClickListener(new FenleMexClickListener(this, 4));
            navigationFragment.actionButton.setImageResource(com.zenrolia.win2win.R.drawable.info);
            navigationFragment.actionButton.setVisibility(View.VISIBLE);
            navigationFragment.actionButton.setOnClickListener(new FenleMexClickListener(this, 5));
        }

        // Bets load on every resume, so coming back from the tutorial or another screen refetches
        // the list and clears any selection.
        loadBets();

        // The flag is written before the tutorial starts, so it is shown at most once even if the
        // user leaves it early.
        if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("fenleMexTutorialDidAppear", false)) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("fenleMexTutorialDidAppear", true).apply();

            Intent intent = new Intent(getContext(), FenleMexTutorialActivity.class);
            startActivity(intent);
        }

        IronSource.onResume(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Retry until the label has been measured, then hide it to the right
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalOddsText.getWidth() > 0) {
                    // The width plus 20dp puts the label fully off-screen; updateTotalOdds uses
                    // the same offset when it hides the label.
                    totalOddsText.setTranslationX(totalOddsText.getWidth() + CommonUtils.dpToPx(20, getContext()));
                } else {
                    handler.post(this);
                }
            }
        }, 100);
    }

    /**
     * Slides the label in or out over 300 ms and shows the combined odds. It reads the label's
     * current width, so the label must already be laid out for hiding to reach off-screen.
     */
    public final void updateTotalOdds() {
        if (selectedIndices.size() == zeroValue) {
            ObjectAnimator.ofFloat(totalOddsText, View.TRANSLATION_X, new float[]{((totalOddsText.getWidth() + CommonUtils.dpToPx(20, getContext())))}).setDuration(300).start();
        } else {
            // The combined odds are the product of the selected bets' odds. For example,
            // selections with odds 1.5 and 2.0 give 3.0; a single selection gives its own odds.
            double totalOdds = 1d;
            for (int index : selectedIndices) {
                totalOdds = totalOdds * bets.get(index).odd;
            }
            OddsTextBinder.bindOdds(totalOdds, totalOddsText);
            ObjectAnimator.ofFloat(totalOddsText, View.TRANSLATION_X, new float[]{zeroValue}).setDuration(300).start();
        }
    }

    /**
     * Counts a request as started, clears the selection and asks FenleMexApi for bets matching the
     * filter tags and the successOnly flag.
     */
    public void loadBets() {
        onRequestStarted();

        // Clearing here keeps old positions from pointing into a newly loaded list of a different
        // length.
        selectedIndices.clear();

        StringBuilder tags = new StringBuilder();
        // With the default names the tags become "win2win,quaderel,game of the day,user". With no
        // names, nothing is appended.
        int size = filterNames.size();
        if (size > zeroValue) {
            for (int i = zeroValue; i < size - 1; i++) {
                tags.append(filterNames.get(i)).append(",");
            }
            tags.append(filterNames.get(size - 1));
        }

        FenleMexApi.loadNoteBets(tags.toString(), successOnly, new FenleMexCallback(this, 4));
    }

    /**
     * With two requests started and one finished the spinner stays on; it turns off when the
     * second finishes.
     */
    public final void onRequestFinished() {
        completedRequests++;

        if (completedRequests >= pendingRequests) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The spinner is only switched on when it is not already on, so overlapping requests share one
     * spinner.
     */
    public final void onRequestStarted() {
        pendingRequests++;

        if (!refreshing) {
            refreshing = true;
            swipeRefreshLayout.setRefreshing(true);
        }
    }

}
