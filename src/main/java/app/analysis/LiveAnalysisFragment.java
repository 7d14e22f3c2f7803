/*
 * Shows one page of live analysis for a match inside the pager. It parses the match and analysis
 * JSON plus the index and count from its arguments, works out which tab the analysis belongs to,
 * and hands all of them to a LiveAnalysisAdapter in a vertical list. Users without an active pro
 * or live plan get a banner: AdMob when Play services are present and Huawei otherwise. The
 * adapter's tip and footer clicks move the parent pager back or forward one page through
 * PagerNavListener.
 */
package app.analysis;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.huawei.hms.ads.banner.BannerView;

import app.device.CommonUtils;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;

public class LiveAnalysisFragment extends Fragment {

    public static String TAG = LiveAnalysisFragment.class.getSimpleName();

    public View rootView;
    public RelativeLayout adLayout;
    public RecyclerView recyclerView;
    public ConstraintLayout adContainer;

    public Match match;
    public LiveAnalysis analysis;
    public int index;
    public int count;

    /**
     * Stays Home when analysis is null or its type matches neither rule below.
     */
    public String analysisTab = "Home";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view skips parsing, ad loading and adapter setup when the view is
        // requested again for the same fragment instance.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_live_analysis, container, false);

        // With no arguments there is nothing to show. popBackStack() runs and the empty layout
        // is returned.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        analysis = new Gson().fromJson(getArguments().getString("analysis"), LiveAnalysis.class);
        // Missing int keys read as 0.
        index = getArguments().getInt("index");
        count = getArguments().getInt("count");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        adContainer = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);

        if (analysis != null) {
            // Order matters: a type containing "away" is checked first, so a type holding both
            // "away" and "head2head" maps to Away. "ft_next_goal" must match exactly to map to
            // Head2Head.
            if (analysis.type.contains("away")) {
                analysisTab = "Away";
            } else if (analysis.type.contains("head2head") || analysis.type.equals("ft_next_goal")) {
                analysisTab = "Head2Head";
            }
        }

        // Pro or live accounts get no ad space at all.
        if (App.getAccount().isProOrLiveActive()) {
            adContainer.setVisibility(View.GONE);
        } else {
            Context context = getContext();

            // Without a context no banner is made, but the container stays visible.
            if (context != null) {
                Point size = CommonUtils.getDisplaySize(context);

                float density = context.getResources().getDisplayMetrics().density;
                // The banner width is derived from the display width in pixels and the screen
                // density, with -32 passed as an adjustment.
                int width = MathUtils.roundQuotientPlus(size.x, density, -32);

                if (App.isPlayServicesAvailable()) {

                    AdView adView = new AdView(context);

                    // Both banner kinds get that width and a height of 50.
                    AdViewUtils.setAdSize(width, 50, adView);
                    AdMobBannerLoader.loadBanner(adLayout, adView, "YOUR_ADMOB_BANNER_AD_UNIT_ID");

                } else {
                    BannerView adView = new BannerView(getContext());
                    HuaweiBannerSizer.setBannerSize(width, 50, adView);
                    HuaweiBannerLoader.loadBanner(adLayout, adView, "YOUR_HUAWEI_BANNER_AD_ID");
                }
            }
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // analysis may still be null here, in which case the adapter receives null with the Home
        // tab.
        LiveAnalysisAdapter adapter = new LiveAnalysisAdapter(match, analysis, analysisTab, index, count, getContext());

        // Direction 0 moves the pager back a page and 1 moves it forward.
        adapter.tipListener = new PagerNavListener(this, 0);
        adapter.footerListener = new PagerNavListener(this, 1);

        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
