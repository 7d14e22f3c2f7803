/*
 * Shows the coach section of a match screen, using a match passed as JSON in the "match" argument.
 * The first view creation wires the row of section buttons, turns on the refresh spinner, hides
 * the tabs and starts a coach data load, handing a CoachTabHandler this fragment and the default
 * tab. The inflated view is cached in rootView, so later onCreateView calls return it and skip all
 * setup, including the EventBus registration that onDestroy undoes. onResume sets up the action
 * bar and the match header two levels up, and navigateTo replaces this screen with another section
 * that carries the same match.
 */
package com.zenrolia.win2win.ui.coach;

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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.api.CoachDataLoader;

import app.coach.CoachNavigationListener;
import app.coach.CoachTabHandler;

import matches.ui.MatchHeaderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.MatchEvent;

import app.device.CommonUtils;

public class CoachPagerFragment extends Fragment {
    /**
     * Decoded from the "match" argument in onCreateView and stays null when there are no
     * arguments; navigateTo turns it back into JSON for the next destination.
     */
    public Match match;

    /**
     * Goes up once per full setup, so it counts inflations, not onCreateView calls, because calls
     * that return the cached view skip the increment.
     */
    public int createCount = 0;

    public int refreshCount = 0;

    /**
     * Position 0 is the tab handed to the loader's handler and the only tab whose reselection
     * restyles its text in tabListener.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Makes sure the spinner is turned on and the tabs hidden only once for this instance, even
     * though the data load itself runs on every full setup.
     */
    public boolean loadStarted = false;

    /**
     * Kept after the first inflation so that coming back to this fragment reuses the same
     * hierarchy and the listeners and state already bound to it.
     */
    public View rootView;

    public SwipeRefreshLayout swipeRefreshLayout;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public HorizontalScrollView menuView;
    /**
     * Each button except coachButton gets a CoachNavigationListener with an index from 0 to 5, and
     * coachButton, which stands for this screen, is only restyled.
     */
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning early here also avoids registering with EventBus a second time, which EventBus
        // rejects with an exception.
        if (rootView != null)
            return rootView;

        Log.d("CoachPagerFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_coach_pager, container, false);

        // With no arguments there is no match to show, so the screen backs out at once and every
        // view field stays null; onViewCreated checks menuView for this case.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).navigateUp();

            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        swipeRefreshLayout  = rootView.findViewById(R.id.swipeRefreshLayout);


        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);

        menuView = rootView.findViewById(R.id.menuView);
        standingsButton = rootView.findViewById(R.id.standingsButton);
        head2headButton = rootView.findViewById(R.id.head2headButton);
        statsButton = rootView.findViewById(R.id.statsButton);
        formButton = rootView.findViewById(R.id.formButton);
        trendsButton = rootView.findViewById(R.id.trendsButton);
        coachButton = rootView.findViewById(R.id.coachButton);
        refereeButton = rootView.findViewById(R.id.refereeButton);

        standingsButton.setOnClickListener(new CoachNavigationListener(this, 0));
        head2headButton.setOnClickListener(new CoachNavigationListener(this, 1));
        statsButton.setOnClickListener(new CoachNavigationListener(this, 2));
        formButton.setOnClickListener(new CoachNavigationListener(this, 3));
        trendsButton.setOnClickListener(new CoachNavigationListener(this, 4));
        refereeButton.setOnClickListener(new CoachNavigationListener(this, 5));

        // Marks the coach entry as the active section with orange text on a black background; the
        // text colour needs a context, but the background does not.
        if (getContext() != null)
            coachButton.setTextColor(getContext().getColor(R.color.colorOrange));

        coachButton.setBackgroundResource(R.color.colorBlack);

        // Because the subscriber is sticky, the latest sticky MatchEvent is delivered to
        // onMessageEvent as soon as registration happens.
        EventBus.getDefault().register(this);

        createCount = createCount + 1;


        // Only the spinner and tab visibility are guarded; the load below runs whether or not
        // loadStarted was already set.
        if (!loadStarted) {
            loadStarted = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            tabLayout.setVisibility(View.INVISIBLE);
        }

        CoachDataLoader.loadCoachData(match.id, new CoachTabHandler(this, DEFAULT_TAB));


        return rootView;
    }

    /**
     * The isRegistered check is needed because onCreateView returns before registering when
     * arguments are missing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("CoachPagerFragment", "onDestroy");

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("CoachPagerFragment", "onResume");

        // Assumes the host is MainActivity, and turns on the Up arrow so the action bar can go
        // back from this screen.
        MainActivity activity = (MainActivity) getActivity();

        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The header is looked up as this fragment's parent's parent; when that is a
        // MatchHeaderFragment its menu and action buttons are hidden and it shows this match, and
        // any other layout is left alone.
        Fragment tabFragment = this.getParentFragment();

        if (tabFragment != null) {
            Fragment matchFragment = tabFragment.getParentFragment();

            if (matchFragment instanceof MatchHeaderFragment) {
                ((MatchHeaderFragment) matchFragment).menuButton.setVisibility(View.GONE);
                ((MatchHeaderFragment) matchFragment).bindMatch(match);
                ((MatchHeaderFragment) matchFragment).actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the selected tab in bold and unselected ones in medium. It reaches into the
     * TabLayout's view tree: child 0 is the tab strip, and in each tab view child 1 is the
     * TextView. If a font fails to load, the stack trace is printed and the tab keeps its old
     * typeface.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }

            //This is the way, that you can change tab text style
            LinearLayout tabView = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView tabTextView = (TextView) tabView.getChildAt(1);
            try {
                tabTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }

            // A reselect restyles only the default tab, making it bold again.
            if (tab.getPosition() == DEFAULT_TAB) {
                //This is the way, that you can change tab text style
                LinearLayout tabView = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabView.getChildAt(1);
                try {
                    tabTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }

            //This is the way, that you can change tab text style
            LinearLayout tabView = (LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView tabTextView = (TextView) tabView.getChildAt(1);
            try {
                tabTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // menuView is null only when onCreateView backed out for missing arguments.
        if (menuView == null)
            return;

        final Handler handler = new Handler(Looper.getMainLooper());

        // Retry until the menu has been laid out, then scroll it to the current entry
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first check runs 100 ms after posting; while the width is still 0 the
                // runnable reposts itself with no delay, so it polls on each main-loop turn until
                // layout is done, then scrolls 150 dp right (450 px at density 3).
                if (menuView.getWidth() > 0) {
                    menuView.scrollTo(CommonUtils.dpToPx(150, getContext()), 0);
                } else {
                    handler.post(this);
                }
            }
        }, 100);
    }

    /**
     * Runs on the main thread for sticky MatchEvents and acts only on "coach" events whose matchId
     * equals this match's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MatchEvent event) {
        if (!event.type.equals("coach") || event.matchId == null || event.matchId != match.id) {
            return;
        }

        NavController navController = NavHostFragment.findNavController(this);

        // The sticky event is removed only while this screen is the current destination, so it is
        // not delivered again to later subscribers.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.coachPagerFragment) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Does nothing unless this screen is the current destination, which ignores repeated clicks
     * once navigation has started. It pops this screen first and then navigates to the given id
     * with the match as JSON, so sections replace one another instead of stacking.
     */
    public final void navigateTo(int view) {
        NavController navController = NavHostFragment.findNavController(this);

        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.coachPagerFragment) {
            navController.navigateUp();

            Bundle bundle = new Bundle();
            bundle.putString("match", new Gson().toJson(match));

            navController.navigate(view, bundle);
        }
    }
}
