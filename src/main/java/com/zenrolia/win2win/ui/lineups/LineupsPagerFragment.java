/*
 * Lineups screen for one match, passed as JSON under the "match" argument. It has buttons that
 * switch to the summary, stats and commentary screens, and reloads every 20 seconds while resumed.
 * onCreateView builds and caches the view, wires the buttons, marks the lineups button as current
 * and makes the first load. loadLineups shows the spinner and hides the tabs, then hands the
 * request to CommentaryRepository with a LineupsTabHelper bound to this fragment. onResume and
 * onPause start and stop the handler task. navigateToDestination replaces this screen with another
 * destination that carries the same match.
 */
package com.zenrolia.win2win.ui.lineups;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import app.api.CommentaryRepository;
import lineups.LineupsTabClickListener;
import lineups.LineupsTabHelper;
import app.live.LiveMatchFragment;

public class LineupsPagerFragment extends Fragment {

    public static final int INITIAL_VALUE = 0;

    public View rootView;
    public Match match;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Handler handler;
    public Runnable refreshTask;
    public Button summaryButton;
    public Button statsButton;
    public Button lineUpsButton;
    public Button commentaryButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public int loadCount = INITIAL_VALUE;
    public int unusedCount = INITIAL_VALUE;
    /**
     * Set true by the first load and never set back in this file. Later loads, such as those from
     * the timer, therefore skip the spinner setup and tab hiding.
     */
    public boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        Log.d(LineupsPagerFragment.class.getSimpleName(), "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_lineups_pager, container, false);
        // Without arguments there is no match, so the screen pops itself and returns before
        // swipeRefreshLayout, tabLayout or match are assigned for loadLineups.
        if (getArguments() == null) {
            NavHostFragment.findNavController(LineupsPagerFragment.this).popBackStack();
            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        LinearLayout menuView = rootView.findViewById(R.id.menuView);
        summaryButton = rootView.findViewById(R.id.summaryButton);
        statsButton = rootView.findViewById(R.id.statsButton);
        lineUpsButton = rootView.findViewById(R.id.lineUpsButton);
        commentaryButton = rootView.findViewById(R.id.commentaryButton);

        // Each listener gets this fragment and a distinct index: 0 for summary, 1 for stats, 2 for
        // commentary. The lineups button, styled as current below, gets none.
        summaryButton.setOnClickListener(new LineupsTabClickListener(this, 0));
        statsButton.setOnClickListener(new LineupsTabClickListener(this, 1));
        commentaryButton.setOnClickListener(new LineupsTabClickListener(this, 2));

        if (getContext() != null) {
            lineUpsButton.setTextColor(getContext().getColor(R.color.colorOrange));
        }
        lineUpsButton.setBackgroundResource(R.color.colorBlack);

        loadLineups();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LineupsPagerFragment.class.getSimpleName(), "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LineupsPagerFragment.class.getSimpleName(), "onPause");

        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(LineupsPagerFragment.class.getSimpleName(), "onResume");

        // The owning LiveMatchFragment sits two fragment levels up. Its toolbar gets the back
        // icon, its menu and action buttons are hidden, and it is given this match to display.
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof LiveMatchFragment) {
            LiveMatchFragment fragment = (LiveMatchFragment) getParentFragment().getParentFragment();
            fragment.toolbar.setNavigationIcon(R.drawable.back);
            fragment.menuButton.setVisibility(View.GONE);
            fragment.showMatch(match);
            fragment.actionButton.setVisibility(View.GONE);
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Removing the earlier task first keeps at most one reload loop queued on the handler.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }

        // Reloads the lineups every 20 seconds while the fragment is resumed
        refreshTask = new Runnable() {
            @Override
            public void run() {
                loadLineups();
                // The task reposts itself through the refreshTask field, so onPause's
                // removeCallbacks on that same field ends the loop. Example: resumed at 0 s, loads
                // run at 20 s, 40 s, 60 s and onward. Each load starts before the next delay is
                // queued.
                handler.postDelayed(refreshTask, 20 * 1000);
            }
        };

        handler.postDelayed(refreshTask, 20 * 1000);
    }

    public final void loadLineups() {
        ++loadCount;

        if (!loading) {
            loading = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            tabLayout.setVisibility(View.INVISIBLE);
        }

        // A request goes out on every call, even while an earlier one is still pending.
        CommentaryRepository.loadLineups(match.id, new LineupsTabHelper(this, 0));
    }

    /**
     * Acts only while the current destination is this screen, which drops repeat taps after the
     * first navigation. Popping before navigating swaps this screen for the target instead of
     * stacking on top of it.
     */
    public final void navigateToDestination(int currentDes) {
        NavController navController = NavHostFragment.findNavController(LineupsPagerFragment.this);
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.lineupsPagerFragment) {
            navController.popBackStack();
            Bundle bundle = new Bundle();
            bundle.putString("match", new Gson().toJson(match));
            navController.navigate(currentDes, bundle);
        }
    }

    /**
     * Switches a tab's label font to bold when the tab is selected and to medium when it is
     * unselected. Reselecting re-applies bold only for the tab at position 0.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext() == null || tab.getPosition() != 0) {
                return;
            }
            // Reaches the label by layout position: the tab strip is the TabLayout's first child,
            // and the label is the second child of each tab view. These casts depend on that
            // internal arrangement.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabView.getChildAt(1);
            try {
                textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabView.getChildAt(1);
            try {
                textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabView.getChildAt(1);
            try {
                textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
