/*
 * Builds a new slip from a list of matches and shows their combined odds, with buttons for search,
 * clear, save and the saved-slips screen. Button clicks go to WinSlipsClickListener with codes 1
 * to 4, and the toolbar menu uses code 0. Row clicks go to WinSlipsCallback with code 0, and each
 * listener holds this fragment. updateTotalOdds recomputes the total from matches and makes it
 * visible. startRequest and finishRequest count outstanding requests, which keeps the swipe
 * indicator on and the search button off until every started request has finished. The tutorial
 * activity opens on the first resume only.
 */
package com.zenrolia.win2win.ui.winslips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenrolia.win2win.model.FendeTecMatch;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorialActivity;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;

import app.device.CommonUtils;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import analysis.OddsTextBinder;
import app.fendetec.FendeTecMatchAdapter;
import app.fendetec.WinSlipsClickListener;
import app.fendetec.WinSlipsCallback;
import app.fendetec.WinSlipsNavigationFragment;

public class WinSlipsFragment extends Fragment {
    public static final int EMPTY_COUNT;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;
    public ConstraintLayout totalLayout;
    public TextView totalOddsText;
    public Button searchButton;
    public TextView winSlipsBadgeText;
    public Button clearButton;
    public Button saveButton;
    public Button mySlipsButton;
    public ConstraintLayout emptyView;
    public View rootView;

    public FendeTecMatchAdapter adapter;
    /**
     * This list is given to the adapter, and updateTotalOdds multiplies over it.
     */
    public ArrayList<FendeTecMatch> matches = new ArrayList<>();
    public String selectedMarket = "over15";
    public int minSelections = 2;
    public int maxSelections = 6;
    /**
     * Both counters only grow, by one per request, so no reset is needed between rounds.
     */
    public int pendingRequests = 0;
    public int completedRequests = 0;
    public boolean refreshing = false;

    static {
        EMPTY_COUNT = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view keeps its listeners, adapter and banner, so none of them is built twice.
        if (rootView != null) {
            return rootView;
        }

        Log.d("WinSlipsFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_winslips, container, false);

        // Get Layout Elements
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);
        totalLayout = rootView.findViewById(R.id.totalLayout);
        totalOddsText = rootView.findViewById(R.id.totalOddsText);
        searchButton = rootView.findViewById(R.id.searchButton);
        winSlipsBadgeText = rootView.findViewById(R.id.winSlipsBadgeText);
        clearButton = rootView.findViewById(R.id.clearButton);
        saveButton = rootView.findViewById(R.id.saveButton);
        mySlipsButton = rootView.findViewById(R.id.mySlipsButton);
        emptyView = rootView.findViewById(R.id.emptyView);

        // One WinSlipsClickListener type serves all four buttons; the code from 1 to 4 is the only
        // thing that tells them apart.
        searchButton.setOnClickListener(new WinSlipsClickListener(this, 1));
        clearButton.setOnClickListener(new WinSlipsClickListener(this, 2));
        saveButton.setOnClickListener(new WinSlipsClickListener(this, 3));
        mySlipsButton.setOnClickListener(new WinSlipsClickListener(this, 4));

        // Hide the ad container for ad-free users
        if (App.getAccount().isProOrLiveActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            Context context = getContext();
            if (context != null) {
                // Get ad layout width
                float density = context.getResources().getDisplayMetrics().density;
                // The width is derived from the display width in pixels, the density and an offset
                // of -32; the height is fixed at 50.
                int adWidth = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, density, -32);

                // Load Ads
                if (App.isPlayServicesAvailable()) {
                    AdView bannerAd = new AdView(context);
                    AdViewUtils.setAdSize(adWidth, 50, bannerAd);
                    AdMobBannerLoader.loadBanner(adLayout, bannerAd, "YOUR_ADMOB_BANNER_ID");
                } else {
                    BannerView bannerAd = new BannerView(getContext());
                    HuaweiBannerSizer.setBannerSize(adWidth, 50, bannerAd);
                    HuaweiBannerLoader.loadBanner(adLayout, bannerAd, "YOUR_HUAWEI_BANNER_ID");
                }
            }
        }

        // Set Win Slips Badge
        winSlipsBadgeText.setText(String.valueOf(App.getAccount().winslips));

        // Hide total odds layout by default
        totalLayout.setVisibility(View.GONE);

        // Setup RecyclerView
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // RecyclerView Adapter
        adapter = new FendeTecMatchAdapter(matches, getContext());
        // Row clicks go to WinSlipsCallback with code 0.
        adapter.clickListener = new WinSlipsCallback(this, 0);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("WinSlipsFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("WinSlipsFragment", "onResume");

        // Remove Toolbar Navigation Icon and show title
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            Fragment nfFragment = fragment.getParentFragment();
            // Only a WinSlipsNavigationFragment grandparent is configured here; under any other
            // container the toolbar is left unchanged.
            if (nfFragment instanceof WinSlipsNavigationFragment) {
                WinSlipsNavigationFragment navFragment = (WinSlipsNavigationFragment)nfFragment;

                navFragment.toolbar.setNavigationIcon(null);
                navFragment.titleText.setText(getString(R.string.WinSlips));
                navFragment.menuButton.setVisibility(View.VISIBLE);
                // Code 0 is used by the toolbar menu button, kept apart from the four screen
                // buttons.
                navFragment.menuButton.setOnClickListener(new WinSlipsClickListener(this, 0));
                navFragment.actionButton.setVisibility(View.GONE);
            }
        }

        // Open the tutorial only the first time
        if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("winSlipsTutorialDidAppear", false)) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("winSlipsTutorialDidAppear", true).apply();
            startActivity(new Intent(getContext(), WinSlipsTutorialActivity.class));
        }
    }

    public final void updateTotalOdds() {
        // For example, odds of 1.5, 2.0 and 1.2 give 3.6. An empty list gives 1.0, and the total
        // is still made visible.
        double odds = 1.0;
        for (FendeTecMatch match : matches) {
            odds *= match.odd;
        }
        OddsTextBinder.bindOdds(odds, totalOddsText);
        totalLayout.setVisibility(View.VISIBLE);
    }

    public final void finishRequest() {
        completedRequests++;
        // When all started requests are done, the search button is enabled again, along with
        // clearing the indicator.
        if (completedRequests >= pendingRequests) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(false);
            searchButton.setEnabled(true);
        }
    }

    public final void startRequest() {
        pendingRequests++;
        if (!refreshing) {
            refreshing = true;
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
            // Search is disabled only while the first outstanding request runs, so a new search
            // cannot be started while one is in progress.
            searchButton.setEnabled(false);
        }
    }
}
