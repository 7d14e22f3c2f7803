/*
 * Shows the referee page of a match's analysis section. The match arrives as JSON under the
 * "match" argument, and the fragment keeps its root view so later view creations reuse it. It
 * highlights the referee entry in a horizontal menu whose other buttons lead to sibling analysis
 * pages, and it starts RefereeLoader with a RefereeTabListener for this fragment. It also listens
 * on the default EventBus for sticky MatchEvent messages and sets up the action bar and an
 * enclosing MatchHeaderFragment on resume.
 */
package com.zenrolia.win2win.ui.referee;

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

import androidx.appcompat.app.AppCompatActivity;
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

import matches.ui.MatchHeaderFragment;

import app.api.RefereeLoader;

import app.referee.AnalysisNavListener;
import app.referee.RefereeTabListener;

import app.device.CommonUtils;

import events.MatchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefereePagerFragment extends Fragment {
    public static final int INITIAL_TAB = 0;

    public Match match;

    public View rootView;

    public SwipeRefreshLayout swipeRefresh;
    public HorizontalScrollView menuView;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    // fragment stats.
    public int createCount = 0;
    public int pendingTab = RefereePagerFragment.INITIAL_TAB;
    /**
     * Set when the first load begins, so the spinner setup below runs only once per fragment
     * instance.
     */
    public boolean loadStarted = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // fragment already created.
        if(rootView != null) {
            // Navigation can recreate the view of a fragment left on the back stack. Returning the
            // kept view skips re-inflating, re-registering and reloading.
            return rootView;
        }

        Log.d("RefereePagerFragment", "onCreateView");

        // create view.
        rootView = layoutInflater.inflate(R.layout.fragment_referee_pager, viewGroup, false);

        // go back if no data.
        if(getArguments() == null) {
            // Without arguments there is no match to show, so the fragment pops itself and returns
            // the bare view without binding anything.
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        Gson gson = new Gson();
        match = gson.fromJson(getArguments().getString("match"), Match.class);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) rootView.findViewById(R.id.viewPager);
        menuView = (HorizontalScrollView) rootView.findViewById(R.id.menuView);

        standingsButton = (Button) rootView.findViewById(R.id.standingsButton);
        head2headButton = (Button) rootView.findViewById(R.id.head2headButton);
        statsButton = (Button) rootView.findViewById(R.id.statsButton);
        formButton = (Button) rootView.findViewById(R.id.formButton);
        trendsButton = (Button) rootView.findViewById(R.id.trendsButton);
        coachButton = (Button) rootView.findViewById(R.id.coachButton);
        refereeButton = (Button) rootView.findViewById(R.id.refereeButton);

        // Each button passes its own index, 0 through 5, to an AnalysisNavListener with this
        // fragment. The referee button gets no listener.
        standingsButton.setOnClickListener(new AnalysisNavListener(this, 0));
        head2headButton.setOnClickListener(new AnalysisNavListener(this, 1));
        statsButton.setOnClickListener(new AnalysisNavListener(this, 2));
        formButton.setOnClickListener(new AnalysisNavListener(this, 3));
        trendsButton.setOnClickListener(new AnalysisNavListener(this, 4));
        coachButton.setOnClickListener(new AnalysisNavListener(this, 5));

        // Orange text on black sets the referee entry apart from the other buttons. getContext may
        // be null if the fragment is detached.
        if(getContext() != null) refereeButton.setTextColor(getContext().getColor(R.color.colorOrange));
        refereeButton.setBackgroundResource(R.color.colorBlack);

        // Registration happens only on a full creation and is undone in onDestroy.
        EventBus.getDefault().register(this);

        createCount++;

        // loading...
        if(loadStarted == false) {
            loadStarted = true;
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
            // INVISIBLE rather than GONE keeps the tab row's space in the layout while it is
            // hidden.
            tabLayout.setVisibility(View.INVISIBLE);
        }

        RefereeLoader.loadReferee(match.id, new RefereeTabListener(this, 0));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("RefereePagerFragment", "onDestroy");

        // Guarded because the no-arguments path returns before registering.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("RefereePagerFragment", "onResume");

        // Enables the up arrow in the host activity's action bar each time the fragment resumes.
        AppCompatActivity main = (MainActivity) getActivity();
        if(main != null) {
            if(main.getSupportActionBar() != null) {
                main.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                main.getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }

        // load match header.
        Fragment prevFragment = getParentFragment();
        // The grandparent fragment is checked, not the direct parent. When it is a
        // MatchHeaderFragment, it shows this match with its menu and action buttons hidden.
        if(prevFragment != null) {
            Fragment parentFragment = prevFragment.getParentFragment();
            if(parentFragment instanceof MatchHeaderFragment) {
                MatchHeaderFragment headerFragment = (MatchHeaderFragment)(parentFragment);
                headerFragment.menuButton.setVisibility(View.GONE);
                headerFragment.bindMatch(match);
                headerFragment.actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Handler handler = new Handler(Looper.getMainLooper());

        // scroll the menu once it has been laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the first 100 ms delay, the task re-posts itself until the menu has a
                // width, so the scroll waits for layout. It then scrolls horizontally by
                // dpToPx(180) pixels. A null menuView, as on the no-arguments path, stops the
                // loop.
                if (menuView == null) return;
                if (menuView.getWidth() > 0) {
                    menuView.scrollTo(CommonUtils.dpToPx(180, getContext()), 0);
                } else {
                    handler.post(this);
                }
            }
        }, 100);
    }

    /**
     * Sticky delivery on the main thread means an event posted before this fragment registered
     * still arrives on registration. A "referee" event for this match is removed from the sticky
     * store only while this fragment is the current destination, so it is not delivered again
     * later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEvent event) {
        if(event.type.equals("referee")) {
            Integer matchId = event.matchId;
            // matchId is a boxed Integer; the null check guards the unboxing in the comparison.
            if(matchId != null && matchId.intValue() == match.id) {
                NavController navController = NavHostFragment.findNavController(this);
                if(navController.getCurrentDestination() != null) {
                    if(navController.getCurrentDestination().getId() == R.id.refereePagerFragment) {
                        EventBus.getDefault().removeStickyEvent(event);
                    }
                }
            }
        }
    }

    /**
     * Swaps this page for another analysis destination. It pops itself first so the pages replace
     * each other rather than stack, then navigates to page with the match re-serialised under
     * "match", the same argument this fragment reads. The current-destination check makes a second
     * call after the swap do nothing, for example from a double tap.
     */
    public final void navigateTo(int page) {
        NavController navController = NavHostFragment.findNavController(this);

        if(navController.getCurrentDestination() != null) {
            if(navController.getCurrentDestination().getId() == R.id.refereePagerFragment) {
                navController.popBackStack();

                Bundle args = new Bundle();
                Gson gson = new Gson();
                args.putString("match", gson.toJson(match));

                navController.navigate(page, args);
            }
        }
    }

    /**
     * Switches label fonts the same way as the purchase tab listener, except that reselection
     * re-bolds only tab 0. Every callback returns early when the fragment has no context, since
     * the font is loaded from it.
     */
    public final TabLayout.OnTabSelectedListener tabChangeListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext() == null) return;

            if(tab.getPosition() == 0) {
                // Child 0 of the TabLayout is its strip of tab views; child 1 of a tab view is
                // taken as its label.
                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout tabContainer = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabContainer.getChildAt(1);

                // change typeface.
                try {
                    textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null) return;

            ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabContainer = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabContainer.getChildAt(1);

            // change typeface.
            try {
                textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null) return;

            ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabContainer = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabContainer.getChildAt(1);

            // change typeface.
            try {
                textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
