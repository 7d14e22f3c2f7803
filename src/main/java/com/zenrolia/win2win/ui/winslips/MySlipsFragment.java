/*
 * Lists the saved slips returned by FendeTecApi2.getMySlips and fetches them again every time the
 * screen resumes. onCreateView builds the view once, then shows or hides a banner and gives the
 * slips list to a FendeTecAdapter. That adapter's open and delete listeners are MySlipsCallback
 * objects with codes 0 and 1. onResume sets up the toolbar, calls startRequest and then requests
 * the list with a MySlipsCallback of code 2. startRequest and finishRequest are meant to be called
 * in pairs, so that the swipe indicator keeps running until every started request has finished.
 */
package com.zenrolia.win2win.ui.winslips;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTec;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;

import app.api.FendeTecApi2;
import app.device.CommonUtils;
import app.fenlemex.NavigationFragment;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import app.fendetec.MySlipsCallback;
import app.fendetec.FendeTecAdapter;
import app.fendetec.WinSlipsNavigationFragment;

public class MySlipsFragment extends Fragment {
    public static final int EMPTY_COUNT;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;
    public View rootView;

    public FendeTecAdapter adapter;
    /**
     * Created empty and handed to the adapter in onCreateView; it has no rows until the fetch
     * started in onResume has been handled.
     */
    public ArrayList<FendeTec> slips = new ArrayList<>();
    /**
     * Both counters only ever grow, each by one per request. Because of that, comparing them still
     * works across many resumes without a reset.
     */
    public int pendingRequests = 0;
    public int completedRequests = 0;
    public boolean refreshing = false;

    static {
        EMPTY_COUNT = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the kept view on a later call keeps the adapter and banner from being built a
        // second time.
        if (rootView != null) {
            return rootView;
        }

        Log.d("MySlipsFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_my_slips, container, false);

        // Get Layout Elements
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);

        // Hide the ad container for ad-free users
        if (App.getAccount().isProOrLiveActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            // A detached fragment has no context; then no banner is created, but the container
            // stays visible.
            Context context = getContext();
            if (context != null) {
                // Get ad layout width
                float density = context.getResources().getDisplayMetrics().density;
                // The width is derived from the display width in pixels, the density and an offset
                // of -32; the banner height is fixed at 50.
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

        // Setup RecyclerView
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // RecyclerView Adapter
        adapter = new FendeTecAdapter(slips, getContext());
        // Code 0 is given to the open listener and code 1 to the delete listener; both callbacks
        // hold this fragment.
        adapter.openListener = new MySlipsCallback(this, 0);
        adapter.deleteListener = new MySlipsCallback(this, 1);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("MySlipsFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("MySlipsFragment", "onResume");

        // The toolbar lives two fragment levels up. This list screen hides the action button under
        // either container type.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            Fragment nfFragment = fragment.getParentFragment();
            if (nfFragment instanceof WinSlipsNavigationFragment) {
                WinSlipsNavigationFragment navFragment = (WinSlipsNavigationFragment)nfFragment;

                navFragment.toolbar.setNavigationIcon(R.drawable.back);
                navFragment.menuButton.setVisibility(View.GONE);
                String my_slips = getString(R.string.my_slips);
                navFragment.titleText.setText(my_slips);
                navFragment.titleText.setVisibility(View.VISIBLE);
                navFragment.actionButton.setVisibility(View.GONE);
            } else {
                if (nfFragment instanceof NavigationFragment) {
                    NavigationFragment navFragment = (NavigationFragment)nfFragment;

                    navFragment.toolbar.setNavigationIcon(R.drawable.back);
                    navFragment.menuButton.setVisibility(View.GONE);
                    String my_slips = getString(R.string.my_slips);
                    navFragment.showTitle(my_slips);
                    navFragment.actionButton.setVisibility(View.GONE);
                }
            }
        }

        // startRequest comes first, so pendingRequests already counts this fetch when it is sent.
        // A fresh list is requested on every resume.
        startRequest();
        FendeTecApi2.getMySlips(new MySlipsCallback(this, 2));
    }

    // Stops the refresh indicator once every started request has finished
    public final void finishRequest() {
        completedRequests++;
        // For example, two starts make pendingRequests 2. After one finish, 1 >= 2 is false and
        // the spinner keeps running; after the second finish, 2 >= 2 stops it.
        if (completedRequests >= pendingRequests) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            // Disabling the layout while idle prevents a manual pull-to-refresh; the layout is
            // enabled only while a request runs.
            swipeRefresh.setEnabled(false);
        }
    }

    public final void startRequest() {
        pendingRequests++;
        // Only the first outstanding request switches the indicator on; later requests just add to
        // the count.
        if (!refreshing) {
            refreshing = true;
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
        }
    }
}
