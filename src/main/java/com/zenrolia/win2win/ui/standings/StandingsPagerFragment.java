/*
 * Shows the standings tab of a match screen and lets the user move to the sibling tabs.
 * onCreateView reads a Match from the "match" JSON argument, gives each menu button a
 * StandingsTabClickListener with its own index, starts the refresh spinner and requests standings
 * through LeagueApi2 with a StandingsPagerCallback. navigateToTab replaces this destination with
 * another one and passes the same match JSON under the same key, so the target can read it the
 * same way. onResume updates a MatchHeaderFragment grandparent, and tabSelectionListener switches
 * tab labels between bold and medium fonts.
 */
package com.zenrolia.win2win.ui.standings;

import android.graphics.Typeface;
import android.os.Bundle;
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

import app.api.LeagueApi2;

import androidx.core.content.res.ResourcesCompat;

import matches.ui.MatchHeaderFragment;

import standings.StandingsPagerCallback;
import standings.StandingsTabClickListener;

public class StandingsPagerFragment extends Fragment {

    public Match match;

    /**
     * Tab position handed to StandingsPagerCallback, and the only position that onTabReselected
     * re-bolds.
     */
    public static final int initialTab = 0;

    public View rootView;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;

    public SwipeRefreshLayout swipeRefreshLayout;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Counts view builds that get past the argument check; the cached rootView stops later
     * onCreateView calls from reaching the increment.
     */
    public int createCount = 0;
    public int updateCount = 0;
    /**
     * Limits the spinner setup to the first load; this class never sets it back to false.
     */
    public boolean loadStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the built view stops a repeat onCreateView on the same instance from re-parsing
        // the match, re-wiring listeners and sending another standings request.
        if (rootView != null)
            return rootView;
        Log.d("StandingsPagerFragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_standings_pager, container, false);

        // Without arguments there is no match to show, so the fragment pops itself off the
        // navigation stack and returns the bare inflated layout with every other view field left
        // null.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        Gson gson = new Gson();
        // The match arrives as Gson JSON under "match", the same key navigateToTab writes, so a
        // Match passes between tab destinations as a string.
        match = gson.fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);

        HorizontalScrollView menuScrollView = rootView.findViewById(R.id.menuView);
        standingsButton = rootView.findViewById(R.id.standingsButton);
        head2headButton = rootView.findViewById(R.id.head2headButton);
        statsButton = rootView.findViewById(R.id.statsButton);
        formButton = rootView.findViewById(R.id.formButton);
        trendsButton = rootView.findViewById(R.id.trendsButton);
        coachButton = rootView.findViewById(R.id.coachButton);
        refereeButton = rootView.findViewById(R.id.refereeButton);

        // Indices 0 to 5 run from head-to-head to referee; the standings button gets no listener
        // and is instead highlighted below as the current tab.
        head2headButton.setOnClickListener(new StandingsTabClickListener(this, 0));
        statsButton.setOnClickListener(new StandingsTabClickListener(this, 1));
        formButton.setOnClickListener(new StandingsTabClickListener(this, 2));
        trendsButton.setOnClickListener(new StandingsTabClickListener(this, 3));
        coachButton.setOnClickListener(new StandingsTabClickListener(this, 4));
        refereeButton.setOnClickListener(new StandingsTabClickListener(this, 5));

        // Context.getColor needs a context, so the orange text is skipped while detached, but the
        // black background is set either way.
        if (getContext() != null)
            standingsButton.setTextColor(getContext().getColor(R.color.colorOrange));
        standingsButton.setBackgroundResource(R.color.colorBlack);

        createCount++;

        // Shows the spinner and hides the tab strip until data arrives; INVISIBLE keeps the
        // strip's space in the layout so nothing shifts when it reappears.
        if (!loadStarted) {
            loadStarted = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            tabLayout.setVisibility(View.INVISIBLE);
        }

        // Requests standings for the match's league id and group; the callback receives this
        // fragment and initialTab.
        LeagueApi2.getStandings(match.league.id, match.group, new StandingsPagerCallback(this, initialTab));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("StandingsPagerFragment", "onResume");

        // ensure match header is properly set
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof MatchHeaderFragment) {
            MatchHeaderFragment matchHeader = ((MatchHeaderFragment) getParentFragment().getParentFragment());
            matchHeader.toolbar.setNavigationIcon(R.drawable.back);
            matchHeader.menuButton.setVisibility(View.GONE);
            matchHeader.bindMatch(match);
            matchHeader.actionButton.setVisibility(View.GONE);
        }
    }

    public final void navigateToTab(int tabId) {
        NavController navController = NavHostFragment.findNavController(this);
        // The destination check makes a second call do nothing once the first navigation has moved
        // away from standingsPagerFragment.
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() == R.id.standingsPagerFragment) {
            // Popping first replaces this screen with the target tab instead of stacking one tab
            // on top of another.
            navController.popBackStack();
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("match", gson.toJson(match));
            navController.navigate(tabId, bundle);
        }
    }

    public final TabLayout.OnTabSelectedListener tabSelectionListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext() == null)
                return;

            // Only the tab at initialTab (0) is re-bolded on reselection; reselecting tab 2, for
            // example, leaves its font as it is.
            if (tab.getPosition() == initialTab) {
                // The code assumes the TabLayout's child 0 holds the tab views, that the child at
                // the tab's position is a LinearLayout, and that its child 1 is the label; these
                // casts run outside the try, so only font loading and setTypeface errors are
                // caught.
                TextView textView = (TextView) ((LinearLayout)
                        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                try {
                    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                    textView.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null)
                return;

            // Selected tabs get roboto_bold here and unselected ones roboto_medium below, so a tab
            // switch moves the bold weight from the old label to the new one.
            TextView textView = (TextView) ((LinearLayout)
                    ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null)
                return;

            TextView textView = (TextView) ((LinearLayout)
                    ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            try {
                // Medium weight undoes the bold that onTabSelected applied to this label.
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("StandingsPagerFragment", "onDestroy");
    }
}
