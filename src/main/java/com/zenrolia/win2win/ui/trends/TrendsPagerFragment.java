/*
 * Shows a match's odds trends in tabs under a scrollable menu that links to other analysis
 * screens. onCreateView builds everything once per instance from the "match" argument and wires
 * six menu buttons. For the first load it shows the spinner and hides the tabs, then asks
 * OddsHelper for the trends with a TrendsTabListener. onResume sets up the enclosing
 * MatchHeaderFragment and onViewCreated scrolls the menu. setTabTitle labels the tabs and
 * TabSelectedListener styles them.
 */
package com.zenrolia.win2win.ui.trends;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import matches.ui.MatchHeaderFragment;

import app.api.OddsHelper;

import trends.AnalysisNavListener;
import trends.TrendsTabListener;

import app.device.CommonUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.Objects;

public class TrendsPagerFragment extends Fragment {

    public static final int defaultIndex = 0;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;
    public Match match;
    public int selectionCount = 0;
    public int pendingCount = 0;
    public boolean loadStarted = false;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public HorizontalScrollView menuScrollView;
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Returning the kept view skips all setup on later calls, including the trends fetch.
        if (rootView != null) return rootView;
        Log.d("TrendsPagerFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_trends_pager, container, false);

        // Missing arguments pop the destination and leave the fields below null; onViewCreated
        // checks for this through menuScrollView.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        menuScrollView = rootView.findViewById(R.id.menuView);
        standingsButton = rootView.findViewById(R.id.standingsButton);
        head2headButton = rootView.findViewById(R.id.head2headButton);
        statsButton = rootView.findViewById(R.id.statsButton);
        formButton = rootView.findViewById(R.id.formButton);
        trendsButton = rootView.findViewById(R.id.trendsButton);
        coachButton = rootView.findViewById(R.id.coachButton);
        refereeButton = rootView.findViewById(R.id.refereeButton);

        // Six buttons map to indexes 0 to 5. trendsButton gets no listener because it marks this
        // screen and is highlighted below.
        standingsButton.setOnClickListener(new AnalysisNavListener(this, 0));
        head2headButton.setOnClickListener(new AnalysisNavListener(this, 1));
        statsButton.setOnClickListener(new AnalysisNavListener(this, 2));
        formButton.setOnClickListener(new AnalysisNavListener(this, 3));
        coachButton.setOnClickListener(new AnalysisNavListener(this, 4));
        refereeButton.setOnClickListener(new AnalysisNavListener(this, 5));

        if (getContext() != null) {
            trendsButton.setTextColor(getContext().getColor(R.color.colorOrange));
        }
        trendsButton.setBackgroundResource(R.color.colorBlack);

        // selectionCount counts loads, and loadStarted lets only the first load show the spinner
        // and hide the tabs.
        selectionCount++;

        if (!loadStarted) {
            loadStarted = true;

            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            // INVISIBLE hides the tab row but keeps its space in the layout during that load.
            tabLayout.setVisibility(View.INVISIBLE);
        }

        // Trends are requested for match.id; the TrendsTabListener is given this fragment and
        // index 0.
        OddsHelper.fetchOddsTrends(match.id, new TrendsTabListener(this, 0));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("TrendsPagerFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("TrendsPagerFragment", "onResume");

        Fragment fragment = getParentFragment();

        if (fragment != null) {
            fragment = fragment.getParentFragment();

            // The header fragment is the grandparent. Only a MatchHeaderFragment gets the back
            // icon, the hidden buttons and the bound match.
            if (fragment instanceof MatchHeaderFragment) {
                MatchHeaderFragment matchHeaderFragment = (MatchHeaderFragment) fragment;
                matchHeaderFragment.toolbar.setNavigationIcon(R.drawable.back);
                matchHeaderFragment.menuButton.setVisibility(View.GONE);
                matchHeaderFragment.bindMatch(match);
                matchHeaderFragment.actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // menuScrollView is null when onCreateView returned early without arguments.
        if (menuScrollView == null) return;
        Handler handler = new Handler(Looper.getMainLooper());

        // Scroll the menu once it has been laid out
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (menuScrollView.getWidth() > 0) {
                    menuScrollView.scrollTo(CommonUtils.dpToPx(120, getContext()), 0);
                } else {
                    handler.post(this);
                }
            }
        }, 100);
    }

    /**
     * Acts only while trendsPagerFragment is the current destination. It then pops it and
     * navigates to index as a resource id, with the match re-serialized under "match", so the new
     * screen replaces this one.
     */
    public final void navigateTo(int index) {
        NavController navController = NavHostFragment.findNavController(this);

        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.trendsPagerFragment) {
            navController.popBackStack();
            Bundle args = new Bundle();
            args.putString("match", new Gson().toJson(match));
            navController.navigate(index, args);
        }
    }


    /**
     * A null code throws NullPointerException before the switch, and codes other than the four
     * listed leave the tab text unchanged; for example, "O/U" sets the text from R.string.o_u. A
     * context must be attached.
     */
    public final void setTabTitle(TabLayout.Tab tab, String code) {
        Objects.requireNonNull(code);
        switch (code) {
            case "BTTS":
                tab.setText(getContext().getString(R.string.BTTS));
                break;
            case "1X2":
                tab.setText(getContext().getString(R.string._1X2));
                break;
            case "DC":
                tab.setText(getContext().getString(R.string.DC));
                break;
            case "O/U":
                tab.setText(getContext().getString(R.string.o_u));
                break;
        }
    }

    /**
     * Each callback finds the tab title by walking TabLayout's children. The first child is taken
     * as a ViewGroup of tab views, the tab's view is picked by position, and that view's second
     * child is cast to TextView. The casts sit outside the try, which catches only font loading.
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselection restyles only the first tab, keeping it bold.
            if (getContext() == null || tab.getPosition() != 0) return;
            TextView titleText = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);

            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                titleText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null) return;
            TextView titleText = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);

            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                titleText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null) return;
            // A tab that loses selection goes back to roboto_medium, while selected tabs get
            // roboto_bold.
            TextView titleText = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);

            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
                titleText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
