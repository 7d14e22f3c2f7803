/*
 * Shows live statistics for one match passed in as JSON, in a RecyclerView under a pull-to-refresh
 * spinner, with tab buttons that navigate to the other match pages. Unless the account is pro or
 * live-active, a banner ad is loaded: from AdMob when Play Services are available and from Huawei
 * otherwise. loadStats starts a fetch whose result goes to a CallbackDispatcher holding this
 * fragment. onResume schedules loadStats to run again every 20 seconds on the main thread, and
 * onPause cancels that schedule. Like the analysis page, the fragment configures the toolbar of a
 * LiveMatchFragment two levels up.
 */
package com.zenrolia.win2win.ui.livestats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.CommentaryRepository;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.CallbackDispatcher;
import app.ui.settings.MathUtils;
import app.live.LiveMatchFragment;
import livestats.ui.TabClickListener;
import app.device.CommonUtils;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.huawei.hms.ads.banner.BannerView;

public class LiveStatsFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean loading;
    /**
     * Created on the first onResume on the main looper and kept afterwards, so onPause and later
     * resumes cancel tasks on the same queue.
     */
    public Handler refreshHandler;
    public static final int INITIAL_TAB;
    public RecyclerView statsList;
    /**
     * Raised by each loadStats call, including every periodic refresh.
     */
    public int pendingLoads;
    public ConstraintLayout adContainerLayout;
    public Button lineUpsButton;
    public RelativeLayout adLayout;
    public int loadedCount;
    /**
     * The scheduled refresh that reposts itself; onResume replaces it each time.
     */
    public Runnable refreshTask;
    public Match match;
    public Button summaryButton;
    public Button statsButton;
    public View rootView;
    public boolean firstRun;
    public Button commentaryButton;
    
    public LiveStatsFragment() {
        super();
        this.firstRun = true;
        this.pendingLoads = 0;
        this.loadedCount = 0;
    }
    
    // Inflates the layout once and reuses it on later calls.
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        if (this.rootView != null) {
            return this.rootView;
        }
        Log.d("LiveStatsFragment", "onCreateView");
        this.rootView = layoutInflater.inflate(R.layout.fragment_live_stats, viewGroup, false);
        // With no match argument there is nothing to show, so the fragment pops itself and returns
        // the bare inflated view.
        if (this.getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return this.rootView;
        }
        this.match = new Gson().fromJson(this.getArguments().getString("match"), Match.class);
        this.swipeRefreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.swipeRefreshLayout);
        this.statsList = (RecyclerView)this.rootView.findViewById(R.id.recyclerView);
        this.adContainerLayout = (ConstraintLayout)this.rootView.findViewById(R.id.adContainerLayout);
        this.adLayout = (RelativeLayout)this.rootView.findViewById(R.id.adLayout);
        final LinearLayout linearLayout = (LinearLayout)this.rootView.findViewById(R.id.menuView);
        this.summaryButton = (Button)this.rootView.findViewById(R.id.summaryButton);
        this.statsButton = (Button)this.rootView.findViewById(R.id.statsButton);
        this.lineUpsButton = (Button)this.rootView.findViewById(R.id.lineUpsButton);
        this.commentaryButton = (Button)this.rootView.findViewById(R.id.commentaryButton);
        // The index tells the listener which tab to open.
        this.summaryButton.setOnClickListener(new TabClickListener(this, 0));
        this.lineUpsButton.setOnClickListener(new TabClickListener(this, 1));
        this.commentaryButton.setOnClickListener(new TabClickListener(this, 2));
        // Pro or live-active accounts see no ads, and the whole ad container is removed from the
        // layout.
        if (App.getAccount().isProOrLiveActive()) {
            this.adContainerLayout.setVisibility(View.GONE);
        }
        else {
            final Context context = this.getContext();
            if (context != null) {
                // The banner width comes from the display width in pixels, the screen density and
                // -32; the banner height is 50 in both branches.
                final int roundQuotientPlus = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -32);
                // Whether Play Services are available decides the ad network: an AdMob AdView when
                // they are, a Huawei BannerView otherwise, and each loader places its banner in
                // adLayout.
                if (App.isPlayServicesAvailable()) {
                    final AdView adView = new AdView(context);
                    AdViewUtils.setAdSize(roundQuotientPlus, 50, adView);
                    AdMobBannerLoader.loadBanner(this.adLayout, adView, "YOUR_ADMOB_BANNER_AD_UNIT_ID");
                }
                else {
                    final BannerView bannerView = new BannerView(this.getContext());
                    HuaweiBannerSizer.setBannerSize(roundQuotientPlus, 50, bannerView);
                    HuaweiBannerLoader.loadBanner(this.adLayout, bannerView, "YOUR_HUAWEI_BANNER_AD_ID");
                }
            }
        }
        // The stats button gets no click listener here; it is styled orange on black instead,
        // marking the tab that is open.
        if (this.getContext() != null) {
            this.statsButton.setTextColor(this.getContext().getColor(R.color.colorOrange));
        }
        this.statsButton.setBackgroundResource(R.color.colorBlack);
        // The first fetch starts as soon as the view exists; onResume only schedules the next one
        // for 20 seconds later.
        this.loadStats();
        this.statsList.setHasFixedSize(false);
        this.statsList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        return this.rootView;
    }
    
    // Called when the fragment is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LiveStatsFragment", "onDestroy");
    }
    
    // Called when the fragment is paused; stops the periodic refresh.
    @Override
    public void onPause() {
        super.onPause();
        Log.d("LiveStatsFragment", "onPause");
        // Removing the pending task ends the chain, because each run reposts only itself.
        if (this.refreshHandler != null && this.refreshTask != null) {
            this.refreshHandler.removeCallbacks(this.refreshTask);
        }
    }
    
    // Called when the fragment is resumed; sets up the parent's toolbar and the periodic refresh.
    @Override
    public void onResume() {
        super.onResume();
        Log.d("LiveStatsFragment", "onResume");
        if (this.getParentFragment() != null) {
            final Fragment u = this.getParentFragment().getParentFragment();
            if (u instanceof LiveMatchFragment) {
                final LiveMatchFragment liveMatchFragment = (LiveMatchFragment)u;
                liveMatchFragment.toolbar.setNavigationIcon(R.drawable.back);
                liveMatchFragment.menuButton.setVisibility(View.GONE);
                liveMatchFragment.showMatch(this.match);
                // This page has no alert action, so the parent's action button is hidden.
                liveMatchFragment.actionButton.setVisibility(View.GONE);
            }
        }
        if (this.refreshHandler == null) {
            this.refreshHandler = new Handler(Looper.getMainLooper());
        }
        // Removing the old task before posting a new one leaves at most one refresh chain on the
        // handler; without it, each resume would add another loop reloading every 20 seconds.
        if (this.refreshTask != null) {
            this.refreshHandler.removeCallbacks(this.refreshTask);
        }
        // Reloads the stats every 20 seconds.
        this.refreshHandler.postDelayed(this.refreshTask = new Runnable() {
            @Override
            public void run() {
                LiveStatsFragment.this.loadStats();
                LiveStatsFragment.this.refreshHandler.postDelayed(LiveStatsFragment.this.refreshTask, 20000L);
            }
        }, 20000L);
    }
    
    /**
     * Counts a new load, turns the spinner on if it is not already on, and fetches stats for
     * match.id. It is called from onCreateView and from the periodic task.
     */
    public final void loadStats() {
        ++this.pendingLoads;
        if (!this.loading) {
            this.loading = true;
            this.swipeRefreshLayout.setEnabled(true);
            this.swipeRefreshLayout.setRefreshing(true);
        }
        CommentaryRepository.fetchStats(this.match.id, new CallbackDispatcher(this));
    }
    
    public final void navigateToTab(final int destinationId) {
        final NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.liveStatsFragment) {
            // Pops this page first so that the chosen tab replaces it rather than stacking on top
            // of it. The current-destination check drops a second tap that arrives after
            // navigation has already left this page.
            navController.popBackStack();
            final Bundle bundle = new Bundle();
            bundle.putString("match", new Gson().toJson(this.match));
            navController.navigate(destinationId, bundle);
        }
    }
    
    static {
        INITIAL_TAB = 0;
    }
}
