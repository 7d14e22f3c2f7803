/*
 * Serves two roles for the trends pager: as an API callback it stores the fetched trend
 * categories, rebuilds the pager and tabs, and counts the finished request; as a tab strategy it
 * titles each tab from those categories. onResult passes a fresh instance as the strategy, so
 * titles read the trends it just stored.
 */
package trends;

import android.view.View;

import com.zenrolia.win2win.model.Category;
import com.zenrolia.win2win.ui.trends.TrendsPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.Callback;

import app.coach.CoachPagerAdapter;

public final class TrendsTabListener implements Callback, TabLayoutMediator.TabConfigurationStrategy {
    public final TrendsPagerFragment pagerFragment;

    public TrendsTabListener(TrendsPagerFragment pagerFragment, int index) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultIndex = TrendsPagerFragment.defaultIndex;
        // No context means the fragment is detached, so the tab is left as it is.
        if (this.pagerFragment.getContext() == null) {
            return;
        }
        if (position == 0) {
            if (this.pagerFragment.match.analysis.trends.length > 0) {
                this.pagerFragment.setTabTitle(tab, this.pagerFragment.match.analysis.trends[0].title);
            }
        } else if (position == 1) {
            if (this.pagerFragment.match.analysis.trends.length > 1) {
                this.pagerFragment.setTabTitle(tab, this.pagerFragment.match.analysis.trends[1].title);
            }
        } else if (position == 2) {
            if (this.pagerFragment.match.analysis.trends.length > 2) {
                this.pagerFragment.setTabTitle(tab, this.pagerFragment.match.analysis.trends[2].title);
            }
        } else if (this.pagerFragment.match.analysis.trends.length > 3) {
            this.pagerFragment.setTabTitle(tab, this.pagerFragment.match.analysis.trends[3].title);
        }
    }

    @Override
    public void onResult(Object result, int index) {
        Category[] trends = (Category[]) result;
        int defaultIndex = TrendsPagerFragment.defaultIndex;
        // When the activity is gone the result is dropped before pendingCount is raised, so this
        // response never finishes the loading state.
        if (this.pagerFragment.getActivity() == null) {
            return;
        }
        if (trends != null) {
            this.pagerFragment.match.analysis.trends = trends;
            this.pagerFragment.viewPager.setOffscreenPageLimit(4);
            CoachPagerAdapter coachAdapter = new CoachPagerAdapter(this.pagerFragment, 6);
            coachAdapter.match = this.pagerFragment.match;
            this.pagerFragment.viewPager.setAdapter(coachAdapter);
            new TabLayoutMediator(this.pagerFragment.tabLayout,
                    this.pagerFragment.viewPager, new TrendsTabListener(this.pagerFragment, 1)).attach();
            this.pagerFragment.tabLayout.addOnTabSelectedListener(this.pagerFragment.tabSelectedListener);
            TabLayout.Tab tab = this.pagerFragment.tabLayout.getTabAt(0);
            this.pagerFragment.tabLayout.selectTab(tab, true);
        }
        // pendingCount is raised even when trends is null, so a failed request still counts; once
        // selectionCount requests have answered, loading ends: refresh stops and is disabled, and
        // the tabs become visible.
        if (++this.pagerFragment.pendingCount >= this.pagerFragment.selectionCount) {
            this.pagerFragment.loadStarted = false;
            this.pagerFragment.swipeRefreshLayout.setRefreshing(false);
            this.pagerFragment.swipeRefreshLayout.setEnabled(false);
            this.pagerFragment.tabLayout.setVisibility(View.VISIBLE);
        }
    }
}
