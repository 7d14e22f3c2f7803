/*
 * Shows one saved slip on its own screen. The slip arrives as JSON in the fragment arguments and
 * is parsed once into fendeTec, which then drives a banner area, a combined-odds total and a match
 * list. onCreateView builds all of this on the first call and hands back the same view after that.
 * onResume configures the shared toolbar two fragment levels up with a back icon, the my-slips
 * title and a delete action button. reloadSlip turns on the swipe indicator and sends a delete
 * request for the slip's id.
 */
package com.zenrolia.win2win.ui.winslips;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTec;
import com.zenrolia.win2win.model.FendeTecMatch;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.FendeTecApi2;
import app.device.CommonUtils;
import app.fenlemex.NavigationFragment;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import app.quaderel.ui.SwitchCallback;
import app.fendetec.DetailClickListener;
import app.fendetec.FendeTecMatchAdapter;
import app.fendetec.WinSlipsNavigationFragment;
import analysis.OddsTextBinder;

/**
 * Shows one saved slip, passed in as JSON under the "fendeTec" argument, together with its matches
 * and their combined odds.
 */
public class FendeTecDetailFragment extends Fragment {
    public static final int EMPTY_COUNT;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ConstraintLayout adContainerLayout;
    public RelativeLayout adLayout;
    public TextView totalOddsText;

    /**
     * Kept after the first inflation, so later onCreateView calls return the same view instead of
     * parsing the arguments and building the screen again.
     */
    public View rootView;
    /**
     * Parsed once from the arguments, then read by the total, by the adapter and by reloadSlip's
     * request by id.
     */
    public FendeTec fendeTec;
    /**
     * Raised by reloadSlip; together with refreshing, it keeps the indicator from being switched
     * on a second time while a request is outstanding.
     */
    public int pendingRequests = 0;
    public int completedRequests = 0;
    public boolean refreshing = false;

    static {
        EMPTY_COUNT = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment that is returned to from the back stack gets onCreateView again; returning
        // the kept view keeps the list and banner without rebuilding them.
        if (rootView != null) {
            return rootView;
        }

        Log.d("FendeTecDetailFragment", "onCreateView");

        Bundle bundle = getArguments();
        // Without arguments there is no slip to show, so the screen leaves the back stack.
        // rootView is still null at this point, so no view is created.
        if (bundle == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        // Get win slip from bundle
        String data = bundle.getString("fendeTec");
        // The argument must hold a FendeTec as JSON. A missing string parses to null, and the first
        // use of the slip below would then throw.
        fendeTec = (new Gson()).fromJson(data, FendeTec.class);

        rootView = inflater.inflate(R.layout.fragment_fendetec_detail, container, false);

        // Get Layout Elements
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        ConstraintLayout totalLayout = rootView.findViewById(R.id.totalLayout);
        totalOddsText = rootView.findViewById(R.id.totalOddsText);
        adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);

        // Hide the ad container for ad-free users
        if (App.getAccount().isProOrLiveActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            // getContext() can be null while the fragment is not attached. In that case no banner
            // is created, but the container stays visible.
            Context context = getContext();
            if (context != null) {
                // Get ad layout width
                float density = context.getResources().getDisplayMetrics().density;
                // The banner width is derived from the display width in pixels, the screen density
                // and an offset of -32 by MathUtils.roundQuotientPlus; the height is fixed at 50.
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

        // Total Odds
        double odds = 1.0;
        // The combined odds are the product of every match's odd, starting from 1.0. For example,
        // matches at 1.5 and 2.0 give 3.0, and a slip with no matches shows 1.0.
        for (FendeTecMatch match : fendeTec.matches) {
            odds *= match.odd;
        }
        OddsTextBinder.bindOdds(odds, totalOddsText);

        // Setup RecyclerView
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Adapter
        FendeTecMatchAdapter adapter = new FendeTecMatchAdapter(new ArrayList<FendeTecMatch>(Arrays.asList(fendeTec.matches)), getContext());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("FendeTecDetailFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("FendeTecDetailFragment", "onResume");

        // The toolbar belongs to the parent of this fragment's parent. With no parent, nothing is
        // changed.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            Fragment nfFragment = fragment.getParentFragment();
            // Both container types get the same back icon, hidden menu, title and delete button.
            // They differ only in how the title is shown and in the DetailClickListener code: 0
            // here and 1 for NavigationFragment.
            if (nfFragment instanceof WinSlipsNavigationFragment) {
                WinSlipsNavigationFragment navFragment = (WinSlipsNavigationFragment)nfFragment;

                navFragment.toolbar.setNavigationIcon(R.drawable.back);
                navFragment.menuButton.setVisibility(View.GONE);
                String my_slips = getString(R.string.my_slips);
                navFragment.titleText.setText(my_slips);
                navFragment.titleText.setVisibility(View.VISIBLE);
                navFragment.actionButton.setImageResource(R.drawable.delete);
                navFragment.actionButton.setVisibility(View.VISIBLE);
                navFragment.actionButton.setOnClickListener(new DetailClickListener(this, 0));
            } else {
                if (nfFragment instanceof NavigationFragment) {
                    NavigationFragment navFragment = (NavigationFragment) nfFragment;

                    navFragment.toolbar.setNavigationIcon(R.drawable.back);
                    navFragment.menuButton.setVisibility(View.GONE);
                    String my_slips = getString(R.string.my_slips);
                    navFragment.showTitle(my_slips);
                    navFragment.actionButton.setImageResource(R.drawable.delete);
                    navFragment.actionButton.setVisibility(View.VISIBLE);
                    navFragment.actionButton.setOnClickListener(new DetailClickListener(this, 1));
                }
            }
        }
    }

    /**
     * Uses the same counting as the list screens: the indicator starts with the first outstanding
     * request, and the slip is deleted on the server by its id (the toolbar's delete button).
     */
    public final void reloadSlip() {
        pendingRequests++;
        // The refreshing flag stops a second enable-and-spin when reloadSlip is called again
        // before the indicator has been cleared.
        if (!refreshing) {
            refreshing = true;
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
        }

        FendeTecApi2.deleteSlip(fendeTec.id, new SwitchCallback(this));
    }
}
