/*
 * Shows one match's summary events in a list and reloads them on a 20-second timer while the
 * screen is resumed. onCreateView runs its setup once per instance: it decodes the Match, wires
 * the navigation buttons, loads a banner for accounts without paid access, starts the first
 * refresh and attaches the adapter. onResume starts the repeating timer and onPause cancels it.
 * navigateTo swaps this destination for a sibling screen that carries the same match.
 */
package com.zenrolia.win2win.ui.summary;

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

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.huawei.hms.ads.banner.BannerView;

import app.api.CommentaryRepository;

import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.CallbackDispatcher;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;

import app.summary.NavigationClickListener;
import app.summary.SummaryAdapter;

import app.live.LiveMatchFragment;

import app.device.CommonUtils;

public class SummaryFragment extends Fragment {

    public static final int defaultIndex = 0;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button statsButton;
    public Button lineUpsButton;
    public Button commentaryButton;
    public Button summaryButton;
    public Match match;
    public RecyclerView recyclerView;
    public SummaryAdapter adapter;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;
    public Runnable refreshRunnable;
    public Handler handler;
    public int refreshCount = 0;
    public int retryCount = 0;
    public boolean refreshStarted = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // A view kept from an earlier call is returned as is, so everything below, including the
        // first refresh and the banner load, runs only once per fragment instance.
        if (rootView != null) return rootView;
        Log.d("SummaryFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_summary, container, false);

        // Without arguments there is no match to show, so the destination is popped and the bare
        // layout is returned, leaving every view field below null.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        // Reads the same "match" key that navigateTo writes, so the Match passes between these
        // screens as Gson JSON.
        match = new Gson().fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);
        LinearLayout menuView = rootView.findViewById(R.id.menuView);
        summaryButton = rootView.findViewById(R.id.summaryButton);
        statsButton = rootView.findViewById(R.id.statsButton);
        lineUpsButton = rootView.findViewById(R.id.lineUpsButton);
        commentaryButton = rootView.findViewById(R.id.commentaryButton);

        // Only three of the four tab buttons get listeners; summaryButton marks the current screen
        // and is highlighted further down.
        statsButton.setOnClickListener(new NavigationClickListener(this, 0));
        lineUpsButton.setOnClickListener(new NavigationClickListener(this, 1));
        commentaryButton.setOnClickListener(new NavigationClickListener(this, 2));

        // Accounts with pro or live access get no banner, and the whole ad container is removed
        // from the layout.
        if (App.getAccount().isProOrLiveActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            Context context = getContext();

            if (context != null) {
                // Banner width comes from MathUtils.roundQuotientPlus applied to the display width
                // in pixels, the screen density and -32, and the height stays at 50. Nothing loads
                // when there is no context.
                int w = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -32);
                int h = 50;

                // With Google Play Services an AdMob AdView is sized and loaded into adLayout;
                // otherwise a Huawei BannerView gets the same size and slot.
                if (App.isPlayServicesAvailable()) {
                    AdView adView = new AdView(context);

                    AdViewUtils.setAdSize(w, h, adView);
                    AdMobBannerLoader.loadBanner(adLayout, adView, "ADMOB_BANNER_AD_UNIT_ID");
                } else {
                    BannerView bannerview = new BannerView(getContext());

                    HuaweiBannerSizer.setBannerSize(w, h, bannerview);
                    HuaweiBannerLoader.loadBanner(adLayout, bannerview, "HUAWEI_BANNER_AD_ID");
                }
            }
        }

        if (getContext() != null) {
            summaryButton.setTextColor(getContext().getColor(R.color.colorOrange));
        }
        summaryButton.setBackgroundResource(R.color.colorBlack);

        // The first fetch starts before the adapter exists; the adapter is seeded with the summary
        // already present in the decoded match.
        refresh();

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SummaryAdapter(match, match.live.summary, getContext());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("SummaryFragment", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("SummaryFragment", "onPause");

        if (handler != null && refreshRunnable != null) handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("SummaryFragment", "onResume");

        // The LiveMatchFragment that owns the toolbar is the parent of this fragment's parent; any
        // other ancestor is left alone.
        Fragment fragment = getParentFragment();

        if (fragment != null) {
            fragment = fragment.getParentFragment();

            if (fragment instanceof LiveMatchFragment) {
                LiveMatchFragment liveMatchFragment = (LiveMatchFragment) fragment;
                liveMatchFragment.toolbar.setNavigationIcon(R.drawable.back);
                liveMatchFragment.menuButton.setVisibility(View.GONE);
                liveMatchFragment.showMatch(match);
                liveMatchFragment.actionButton.setVisibility(View.GONE);
            }
        }

        if (handler == null) handler = new Handler(Looper.getMainLooper());

        // Removing the old task before creating a new one keeps a single timer running if onResume
        // is called twice without onPause in between.
        if (refreshRunnable != null) handler.removeCallbacks(refreshRunnable);

        // Reload the summary every 20 seconds while the fragment is visible
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refresh();
                // Each tick reposts itself, so fetches continue until onPause removes the
                // callback.
                handler.postDelayed(refreshRunnable, 20000);
            }
        };

        handler.postDelayed(refreshRunnable, 20000);
    }

    /**
     * Increments refreshCount, uses refreshStarted so only the first call turns the swipe spinner
     * on, and requests the summary for match.id with a CallbackDispatcher wrapping this fragment.
     * It needs swipeRefreshLayout and match set by onCreateView.
     */
    public final void refresh() {
        refreshCount++;

        if (!refreshStarted) {
            refreshStarted = true;

            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }

        CommentaryRepository.fetchSummary(match.id, new CallbackDispatcher(this));
    }

    /**
     * Acts only while the summary destination is current, so a repeated tap after navigation has
     * begun does nothing. The pop comes before navigate so the new screen replaces this one. index
     * goes to NavController.navigate as the target resource id, and the match is serialized back
     * under "match".
     */
    public final void navigateTo(int index) {
        NavController navController = NavHostFragment.findNavController(this);

        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.summaryFragment) {
            navController.popBackStack();
            Bundle args = new Bundle();
            args.putString("match", new Gson().toJson(match));
            navController.navigate(index, args);
        }
    }
}
