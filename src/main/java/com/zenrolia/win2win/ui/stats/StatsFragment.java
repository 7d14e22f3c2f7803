/*
 * Shows a match's season statistics for home and away teams: goals, corner kicks, cards, and shot
 * and offside figures. onCreateView parses the Match from the "match" JSON argument, binds the
 * views, prepares an empty-data placeholder, gives the tab buttons StatsTabClickListeners, starts
 * the refresh spinner, requests stats through MatchDataApi with a CallbackDispatcher, and then
 * draws whatever the parsed match already holds with updateStatsViews. onResume sets up the action
 * bar and a MatchHeaderFragment grandparent, onViewCreated scrolls the tab menu once it has a
 * width, and navigateToTab swaps this destination for another tab carrying the same match JSON.
 */
package com.zenrolia.win2win.ui.stats;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.google.gson.Gson;

import app.device.CommonUtils;

import app.api.MatchDataApi;

import app.ui.settings.CallbackDispatcher;

import matches.ui.MatchHeaderFragment;

import stats.StatsTabClickListener;

public class StatsFragment extends Fragment {

    /**
     * Parsed from the arguments in onCreateView; updateStatsViews reads match.analysis, match.home
     * and match.away and expects all three to be non-null.
     */
    public Match match;

    public static final int defaultTab = 0;

    public View rootView;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;

    /**
     * Assigned only when onCreateView gets past the argument check, so onViewCreated uses a null
     * value to skip scrolling after the fragment has popped itself.
     */
    public HorizontalScrollView menuScrollView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Placeholder made of an icon, title and body, shown by updateStatsViews only when loading has
     * not started and neither team has a stats object.
     */
    public ConstraintLayout emptyDataView;
    public ImageView emptyDataIconImage;
    public TextView emptyDataTitleText;
    public TextView emptyDataBodyText;

    /**
     * The goals, corner-kick and cards groups each hold a team label and an average per side plus
     * a combined total; each group is hidden unless at least one side has that figure.
     */
    public ConstraintLayout goalsLayout;
    public TextView goalsHomeText;
    public TextView goalsHomeAverageText;
    public TextView goalsAwayText;
    public TextView goalsAwayAverageText;
    public TextView goalsTotalText;

    public ConstraintLayout cornerKicksLayout;
    public TextView cornerKicksHomeText;
    public TextView cornerKicksHomeAverageText;
    public TextView cornerKicksAwayText;
    public TextView cornerKicksAwayAverageText;
    public TextView cornerKicksTotalText;

    public ConstraintLayout cardsLayout;
    public TextView cardsHomeText;
    public TextView cardsHomeAverageText;
    public TextView cardsAwayText;
    public TextView cardsAwayAverageText;
    public TextView cardsTotalText;

    /**
     * The season group covers total shots, shots on target and offsides, each with a label and an
     * average per side but no combined total.
     */
    public ConstraintLayout seasonLayout;
    public TextView totalShotsHomeText;
    public TextView totalShotsHomeAverageText;
    public TextView totalShotsAwayText;
    public TextView totalShotsAwayAverageText;
    public TextView shotsOnTargetHomeText;
    public TextView shotsOnTargetHomeAverageText;
    public TextView shotsOnTargetAwayText;
    public TextView shotsOnTargetAwayAverageText;
    public TextView offsidesHomeText;
    public TextView offsidesHomeAverageText;
    public TextView offsidesAwayText;
    public TextView offsidesAwayAverageText;

    /**
     * Counts view builds that get past the argument check; the cached rootView stops later calls
     * from reaching the increment.
     */
    public int createCount = 0;
    public int resumeCount = 0;
    /**
     * Set to true before the first updateStatsViews call, which keeps the empty-data placeholder
     * hidden while the stats request is outstanding.
     */
    public boolean loadStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view stops a repeat onCreateView from re-parsing the match,
        // re-binding views and sending another stats request.
        if (rootView != null)
            return rootView;
        Log.d("StatsFragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_stats, container, false);

        // With no arguments there is no match, so the fragment pops itself and returns the bare
        // layout, leaving every view field null.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        Gson gson = new Gson();
        // The match is carried as Gson JSON under "match", the key that navigateToTab writes for
        // the next destination.
        match = gson.fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        goalsLayout = rootView.findViewById(R.id.goalsLayout);
        goalsHomeText = rootView.findViewById(R.id.goalsHomeText);
        goalsHomeAverageText = rootView.findViewById(R.id.goalsHomeAverageText);
        goalsAwayText = rootView.findViewById(R.id.goalsAwayText);
        goalsAwayAverageText = rootView.findViewById(R.id.goalsAwayAverageText);
        goalsTotalText = rootView.findViewById(R.id.goalsTotalText);
        cornerKicksLayout = rootView.findViewById(R.id.cornerKicksLayout);
        cornerKicksHomeText = rootView.findViewById(R.id.cornerKicksHomeText);
        cornerKicksHomeAverageText = rootView.findViewById(R.id.cornerKicksHomeAverageText);
        cornerKicksAwayText = rootView.findViewById(R.id.cornerKicksAwayText);
        cornerKicksAwayAverageText = rootView.findViewById(R.id.cornerKicksAwayAverageText);
        cornerKicksTotalText = rootView.findViewById(R.id.cornerKicksTotalText);
        cardsLayout = rootView.findViewById(R.id.cardsLayout);
        cardsHomeText = rootView.findViewById(R.id.cardsHomeText);
        cardsHomeAverageText = rootView.findViewById(R.id.cardsHomeAverageText);
        cardsAwayText = rootView.findViewById(R.id.cardsAwayText);
        cardsAwayAverageText = rootView.findViewById(R.id.cardsAwayAverageText);
        cardsTotalText = rootView.findViewById(R.id.cardsTotalText);
        seasonLayout = rootView.findViewById(R.id.seasonLayout);
        totalShotsHomeText = rootView.findViewById(R.id.totalShotsHomeText);
        totalShotsHomeAverageText = rootView.findViewById(R.id.totalShotsHomeAverageText);
        totalShotsAwayText = rootView.findViewById(R.id.totalShotsAwayText);
        totalShotsAwayAverageText = rootView.findViewById(R.id.totalShotsAwayAverageText);
        shotsOnTargetHomeText = rootView.findViewById(R.id.shotsOnTargetHomeText);
        shotsOnTargetHomeAverageText = rootView.findViewById(R.id.shotsOnTargetHomeAverageText);
        shotsOnTargetAwayText = rootView.findViewById(R.id.shotsOnTargetAwayText);
        shotsOnTargetAwayAverageText = rootView.findViewById(R.id.shotsOnTargetAwayAverageText);
        offsidesHomeText = rootView.findViewById(R.id.offsidesHomeText);
        offsidesHomeAverageText = rootView.findViewById(R.id.offsidesHomeAverageText);
        offsidesAwayText = rootView.findViewById(R.id.offsidesAwayText);
        offsidesAwayAverageText = rootView.findViewById(R.id.offsidesAwayAverageText);

        menuScrollView = rootView.findViewById(R.id.menuView);
        standingsButton = rootView.findViewById(R.id.standingsButton);
        head2headButton = rootView.findViewById(R.id.head2headButton);
        statsButton = rootView.findViewById(R.id.statsButton);
        formButton = rootView.findViewById(R.id.formButton);
        trendsButton = rootView.findViewById(R.id.trendsButton);
        coachButton = rootView.findViewById(R.id.coachButton);
        refereeButton = rootView.findViewById(R.id.refereeButton);

        emptyDataView = rootView.findViewById(R.id.emptyDataView);
        emptyDataIconImage = rootView.findViewById(R.id.emptyDataIconImage);
        emptyDataTitleText = rootView.findViewById(R.id.emptyDataTitleText);
        emptyDataBodyText = rootView.findViewById(R.id.emptyDataBodyText);

        // The placeholder's icon and texts are fixed at build time and it starts hidden;
        // updateStatsViews decides later whether it shows.
        emptyDataIconImage.setImageResource(R.drawable.empty_data_stats);
        emptyDataTitleText.setText(getString(R.string.no_data_found));
        emptyDataBodyText.setText(getString(R.string.season_statistics_are_not_available));
        emptyDataView.setVisibility(View.GONE);

        // Indices 0 to 5 run from standings to referee and skip the stats button, which is
        // highlighted below as the current tab.
        standingsButton.setOnClickListener(new StatsTabClickListener(this, 0));
        head2headButton.setOnClickListener(new StatsTabClickListener(this, 1));
        formButton.setOnClickListener(new StatsTabClickListener(this, 2));
        trendsButton.setOnClickListener(new StatsTabClickListener(this, 3));
        coachButton.setOnClickListener(new StatsTabClickListener(this, 4));
        refereeButton.setOnClickListener(new StatsTabClickListener(this, 5));

        // Text colour needs a context and is skipped while detached; the black background is
        // applied either way.
        if (getContext() != null)
            statsButton.setTextColor(getContext().getColor(R.color.colorOrange));
        statsButton.setBackgroundResource(R.color.colorBlack);

        createCount++;

        // The spinner is turned on only for the first load.
        if (!loadStarted) {
            loadStarted = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }

        // The stats request gets this fragment through CallbackDispatcher; the next call does not
        // wait for it and draws from the match parsed from the arguments.
        MatchDataApi.getStats(match.id, new CallbackDispatcher(this));

        // Runs with loadStarted already true, so the placeholder stays hidden and only sections
        // whose figures the argument JSON already carried become visible.
        updateStatsViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("StatsFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("StatsFragment", "onResume");

        // The host activity is cast to MainActivity; when it has a support action bar, the up
        // arrow and home icon are turned on.
        AppCompatActivity activity = (MainActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // ensure match header is properly set
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof MatchHeaderFragment) {
            MatchHeaderFragment matchHeader = ((MatchHeaderFragment) getParentFragment().getParentFragment());
            matchHeader.menuButton.setVisibility(View.GONE);
            matchHeader.bindMatch(match);
            matchHeader.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Because onCreateView hands back the cached view, this runs again each time the view is
     * recreated, so the menu scroll is applied again too.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // scroll the menu by 60dp once it has been laid out
        if (menuScrollView == null)
            return;
        // The first check runs 100 ms after view creation; while the width is still 0, the
        // runnable reposts itself with no delay and checks again on a later main-looper turn until
        // layout gives the scroll view a width.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (menuScrollView.getWidth() > 0) {
                    // Scrolls horizontally by the value CommonUtils.dpToPx returns for 60 and the
                    // fragment's context, keeping the vertical position at 0.
                    menuScrollView.scrollTo(CommonUtils.dpToPx(60, getContext()), 0);
                } else {
                    // View not laid out yet, check again soon
                    handler.post(this);
                }
            }
        }, 100);
    }

    /**
     * Acts only while statsFragment is the current destination, so a repeat call after navigation
     * has moved on does nothing; otherwise it pops this screen and navigates to tabId with the
     * match serialized under "match".
     */
    public final void navigateToTab(int tabId) {
        NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() == R.id.statsFragment) {
            navController.popBackStack();
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("match", gson.toJson(match));
            navController.navigate(tabId, bundle);
        }
    }

    /**
     * Redraws every section from match.analysis: a section shows when at least one side has its
     * figure, a missing side's average shows "-", and the season section also needs both team
     * stats objects.
     */
    public final void updateStatsViews() {
        // Example: loadStarted false with homeStats and awayStats both null shows the placeholder;
        // an active load or any stats object hides it.
        if (loadStarted || match.analysis.homeStats != null || match.analysis.awayStats != null)
            emptyDataView.setVisibility(View.GONE);
        else
            emptyDataView.setVisibility(View.VISIBLE);

        // The figures are boxed values, so null means missing; && binds tighter than ||, so the
        // group shows when either side has goals.
        if (match.analysis.homeStats != null && match.analysis.homeStats.goals != null ||
            match.analysis.awayStats != null && match.analysis.awayStats.goals != null) {

            // goals
            goalsHomeText.setText(match.home.abbreviation);
            goalsAwayText.setText(match.away.abbreviation);
            goalsTotalText.setText("-");

            // A missing side adds nothing: home 1.5 with away missing gives a total of 1.5, and
            // home 1.5 with away 1.0 gives 2.5, each passed to formatDecimal with 2.
            double goalsTotal = 0;
            if (match.analysis.homeStats != null && match.analysis.homeStats.goals != null) {
                goalsHomeAverageText.setText(CommonUtils.formatDecimal(match.analysis.homeStats.goals, 2));
                goalsTotal += match.analysis.homeStats.goals;
            }
            else {
                goalsHomeAverageText.setText("-");
            }
            if (match.analysis.awayStats != null && match.analysis.awayStats.goals != null) {
                goalsAwayAverageText.setText(CommonUtils.formatDecimal(match.analysis.awayStats.goals, 2));
                goalsTotal += match.analysis.awayStats.goals;
            }
            else {
                goalsAwayAverageText.setText("-");
            }

            goalsTotalText.setText(CommonUtils.formatDecimal(goalsTotal, 2));
            goalsLayout.setVisibility(View.VISIBLE);
        }
        else {
            goalsLayout.setVisibility(View.GONE);
        }

        // Corner kicks follow the goals rule: the group shows if either side has a value, and the
        // total sums only the sides that are present.
        if (match.analysis.homeStats != null && match.analysis.homeStats.cornerKicks != null ||
            match.analysis.awayStats != null && match.analysis.awayStats.cornerKicks != null) {

            // cornerKicks
            cornerKicksHomeText.setText(match.home.abbreviation);
            cornerKicksAwayText.setText(match.away.abbreviation);
            cornerKicksTotalText.setText("-");

            // Example: home 5.25 with away null sets the away average to "-" and the total to
            // 5.25.
            double cornerKicksTotal = 0;
            if (match.analysis.homeStats != null && match.analysis.homeStats.cornerKicks != null) {
                cornerKicksHomeAverageText.setText(CommonUtils.formatDecimal(match.analysis.homeStats.cornerKicks, 2));
                cornerKicksTotal += match.analysis.homeStats.cornerKicks;
            }
            else {
                cornerKicksHomeAverageText.setText("-");
            }
            if (match.analysis.awayStats != null && match.analysis.awayStats.cornerKicks != null) {
                cornerKicksAwayAverageText.setText(CommonUtils.formatDecimal(match.analysis.awayStats.cornerKicks, 2));
                cornerKicksTotal += match.analysis.awayStats.cornerKicks;
            }
            else {
                cornerKicksAwayAverageText.setText("-");
            }

            cornerKicksTotalText.setText(CommonUtils.formatDecimal(cornerKicksTotal, 2));
            cornerKicksLayout.setVisibility(View.VISIBLE);
        }
        else {
            cornerKicksLayout.setVisibility(View.GONE);
        }

        // Cards use the same rule, so a total built from one side alone equals that side's
        // average.
        if (match.analysis.homeStats != null && match.analysis.homeStats.cards != null ||
            match.analysis.awayStats != null && match.analysis.awayStats.cards != null) {

            // cards
            cardsHomeText.setText(match.home.abbreviation);
            cardsAwayText.setText(match.away.abbreviation);
            cardsTotalText.setText("-");

            double cardsTotal = 0;
            if (match.analysis.homeStats != null && match.analysis.homeStats.cards != null) {
                cardsHomeAverageText.setText(CommonUtils.formatDecimal(match.analysis.homeStats.cards, 2));
                cardsTotal += match.analysis.homeStats.cards;
            }
            else {
                cardsHomeAverageText.setText("-");
            }
            if (match.analysis.awayStats != null && match.analysis.awayStats.cards != null) {
                cardsAwayAverageText.setText(CommonUtils.formatDecimal(match.analysis.awayStats.cards, 2));
                cardsTotal += match.analysis.awayStats.cards;
            }
            else {
                cardsAwayAverageText.setText("-");
            }

            cardsTotalText.setText(CommonUtils.formatDecimal(cardsTotal, 2));
            cardsLayout.setVisibility(View.VISIBLE);
        }
        else {
            cardsLayout.setVisibility(View.GONE);
        }

        // Unlike the groups above, this section needs both homeStats and awayStats to be non-null,
        // plus at least one of the six shot or offside figures on either side.
        if (match.analysis.homeStats != null && match.analysis.awayStats != null &&
            (match.analysis.homeStats.shotsOnTarget != null           ||
             match.analysis.awayStats.shotsOnTarget != null           ||
             match.analysis.homeStats.shotsOffTarget != null          ||
             match.analysis.awayStats.shotsOffTarget != null          ||
             match.analysis.homeStats.offsides != null                ||
             match.analysis.awayStats.offsides != null)) {

            // total shots
            totalShotsHomeText.setText(match.home.abbreviation);
            totalShotsAwayText.setText(match.away.abbreviation);

            // shots on target
            shotsOnTargetHomeText.setText(match.home.abbreviation);
            shotsOnTargetAwayText.setText(match.away.abbreviation);

            // offsides
            offsidesHomeText.setText(match.home.abbreviation);
            // Offsides start as "-" and are overwritten below only for a side whose offsides value
            // is present.
            offsidesHomeAverageText.setText("-");
            offsidesAwayText.setText(match.away.abbreviation);
            offsidesAwayAverageText.setText("-");

            // Total shots are on target plus off target and are shown only when both exist, so 4.5
            // and 6.0 give 10.5; a null shotsOffTarget alone gives "-", while a null shotsOnTarget
            // leaves this side's total-shots average unset here.
            if (match.analysis.homeStats != null && match.analysis.homeStats.shotsOnTarget != null) {
                if (match.analysis.homeStats.shotsOffTarget != null) {
                    totalShotsHomeAverageText.setText(CommonUtils.formatDecimal(
                            match.analysis.homeStats.shotsOnTarget + match.analysis.homeStats.shotsOffTarget, 2));
                }
                else {
                    totalShotsHomeAverageText.setText("-");
                }
                shotsOnTargetHomeAverageText.setText(CommonUtils.formatDecimal(match.analysis.homeStats.shotsOnTarget, 2));
            }
            else {
                shotsOnTargetHomeAverageText.setText("-");
            }

            // The away side follows the same rule as the home side.
            if (match.analysis.awayStats != null && match.analysis.awayStats.shotsOnTarget != null) {
                if (match.analysis.awayStats.shotsOffTarget != null) {
                    totalShotsAwayAverageText.setText(CommonUtils.formatDecimal(
                            match.analysis.awayStats.shotsOnTarget + match.analysis.awayStats.shotsOffTarget,2));
                }
                else {
                    totalShotsAwayAverageText.setText("-");
                }
                shotsOnTargetAwayAverageText.setText(CommonUtils.formatDecimal(match.analysis.awayStats.shotsOnTarget, 2));
            }
            else {
                shotsOnTargetAwayAverageText.setText("-");
            }

            if (match.analysis.homeStats != null && match.analysis.homeStats.offsides != null)
                offsidesHomeAverageText.setText(CommonUtils.formatDecimal(match.analysis.homeStats.offsides, 2));

            if (match.analysis.awayStats != null && match.analysis.awayStats.offsides != null)
                offsidesAwayAverageText.setText(CommonUtils.formatDecimal(match.analysis.awayStats.offsides, 2));

            // The season group becomes visible even when only offsides are present; the shot rows
            // then show whatever the branches above set.
            seasonLayout.setVisibility(View.VISIBLE);
        }
        else {
            seasonLayout.setVisibility(View.GONE);
        }
    }
}
