/*
 * Shows the form section for a match that arrives as JSON under the "match" argument. onCreateView
 * inflates and caches the view, parses the match, binds six analysis buttons to
 * AnalysisClickListener codes 0 to 5 and highlights the form button. On first creation it also
 * starts the refresh spinner, then calls FormLoader.loadForm with a FormPagerCallback. The tab
 * listener switches caption fonts between bold and medium as the selection changes. onResume sets
 * up a MatchHeaderFragment grandparent, onViewCreated scrolls the button menu once it has width,
 * and navigate swaps this destination for another that carries the same match.
 */
package com.zenrolia.win2win.ui.form;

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

import app.device.CommonUtils;

import app.api.FormLoader;

import app.form.AnalysisClickListener;
import app.form.FormPagerCallback;

import androidx.core.content.res.ResourcesCompat;

import matches.ui.MatchHeaderFragment;

public class FormPagerFragment extends Fragment {
    public static final int defaultCode = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public HorizontalScrollView menuView;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;
    /**
     * Parsed from the arguments in onCreateView, then passed as is to the header in onResume and
     * re-serialised in navigate.
     */
    public Match match;
    public int viewCreateCount = 0;
    public int tabIndex = 0;
    /**
     * Ensures the initial state of a running spinner and hidden tabs is applied only once per
     * fragment instance.
     */
    public boolean refreshStarted = false;
    public View rootView;
    /**
     * Each callback finds the tab's view as child tab.getPosition() of the TabLayout's first
     * child. It relies on each tab view being a LinearLayout whose second child is the caption
     * TextView.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        // Bold caption for the tab
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if(getContext() == null) {
                return;
            }

            LinearLayout tabLayout = (LinearLayout) ((ViewGroup)FormPagerFragment.this.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView normalHomeCaption = (TextView) tabLayout.getChildAt(1);
            // A failure to load the font is caught and printed, leaving the previous typeface in
            // place.
            try {
                normalHomeCaption.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Medium caption for the tab
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if(getContext() == null) {
                return;
            }

            LinearLayout tabLayout = (LinearLayout) ((ViewGroup)FormPagerFragment.this.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView normalHomeCaption = (TextView) tabLayout.getChildAt(1);
            try {
                normalHomeCaption.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Bold caption, only for the first tab
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if(getContext() == null || tab.getPosition() != 0) {
                return;
            }

            LinearLayout tabLayout = (LinearLayout) ((ViewGroup)FormPagerFragment.this.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView normalHomeCaption = (TextView) tabLayout.getChildAt(1);
            try {
                normalHomeCaption.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        Log.d("FormPagerFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_form_pager, container, false);

        // Without arguments there is no match to show, so this destination is popped. The returned
        // layout has no bindings and still stays cached in rootView.
        if(getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        Gson gson = new Gson();
        match = gson.fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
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

        standingsButton.setOnClickListener(new AnalysisClickListener(this, 0));
        head2headButton.setOnClickListener(new AnalysisClickListener(this, 1));
        statsButton.setOnClickListener(new AnalysisClickListener(this, 2));
        trendsButton.setOnClickListener(new AnalysisClickListener(this, 3));
        coachButton.setOnClickListener(new AnalysisClickListener(this, 4));
        refereeButton.setOnClickListener(new AnalysisClickListener(this, 5));

        // The text color needs a Context but the background resource does not, so only the color
        // is guarded.
        if(getContext() != null) {
            formButton.setTextColor(getContext().getColor(R.color.colorOrange));
        }
        formButton.setBackgroundResource(R.color.colorBlack);

        viewCreateCount++;

        // On first creation the pull-to-refresh spinner runs and the tabs stay hidden, with
        // INVISIBLE keeping their space, while the form loads.
        if(!refreshStarted) {
            refreshStarted = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);

            tabLayout.setVisibility(View.INVISIBLE);
        }

        // The load result goes to a FormPagerCallback built with this fragment and defaultCode.
        FormLoader.loadForm(match.id, new FormPagerCallback(this, defaultCode));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FormPagerFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FormPagerFragment", "onResume");

        // Only when the parent of the parent fragment is a MatchHeaderFragment does this set the
        // back icon, hide the menu and action buttons and bind the current match. Because it runs
        // on every resume, coming back to this fragment restores that header state.
        if(getParentFragment() != null && getParentFragment().getParentFragment() instanceof MatchHeaderFragment) {
            ((MatchHeaderFragment) getParentFragment().getParentFragment()).toolbar.setNavigationIcon(R.drawable.back);
            ((MatchHeaderFragment) getParentFragment().getParentFragment()).menuButton.setVisibility(View.GONE);
            ((MatchHeaderFragment) getParentFragment().getParentFragment()).bindMatch(match);
            ((MatchHeaderFragment) getParentFragment().getParentFragment()).actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // menuView stays null when onCreateView took the no-arguments path, so there is nothing to
        // scroll.
        if (menuView == null) {
            return;
        }
        // The menu's width is 0 until its first layout pass. The first check waits 100 ms, then
        // the runnable re-posts itself with no delay until the width is positive, and scrolls the
        // menu by 90 dp converted through CommonUtils.dpToPx.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retry until the menu has been laid out, then scroll it
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (menuView.getWidth() > 0) {
                    menuView.scrollTo(CommonUtils.dpToPx(90, getContext()), 0);
                }
                else {
                    handler.post(this);
                }
            }
        }, 100);
    }

    /**
     * Acts only while this fragment is the current destination, so taps that arrive after
     * navigation has moved on are ignored. It pops this destination first, so the new one replaces
     * it rather than stacking on top. It then navigates to the id given as index, with the match
     * re-serialised under the same "match" key.
     */
    public final void navigate(int index) {
        NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != R.id.formPagerFragment) {
            return;
        }

        navController.popBackStack();

        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("match", gson.toJson(match));

        navController.navigate(index, bundle);
    }

}
