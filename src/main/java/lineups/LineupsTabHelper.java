/*
 * Serves LineupsPagerFragment in two roles. As the callback for a lineups request it stores the
 * result on the match and builds the two-page pager with tabs; as the tab configuration strategy
 * it labels those tabs. It also counts finished requests against the fragment's loadCount to end
 * the loading state, and cancels a pending refresh for certain match statuses. Nothing happens
 * while the fragment has no activity.
 */
package lineups;

import android.os.Handler;
import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Lineups;
import com.zenrolia.win2win.ui.lineups.LineupsPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.Callback;

import app.coach.CoachPagerAdapter;

public final class LineupsTabHelper implements Callback, TabLayoutMediator.TabConfigurationStrategy {
    public final LineupsPagerFragment fragment;

    /**
     * The int argument is ignored; both roles need only the fragment.
     */
    public LineupsTabHelper(LineupsPagerFragment lineupsPagerFragment, int i) {
        this.fragment = lineupsPagerFragment;
    }

    @Override
    public void onResult(Object obj, int i) {
        LineupsPagerFragment fragment = this.fragment;
        // A null result skips the pager setup but still counts as a finished request below.
        Lineups lineups = (Lineups) obj;
        int initialValue = LineupsPagerFragment.INITIAL_VALUE;
        if (fragment.getActivity() != null) {
            if (lineups != null) {
                fragment.match.live.lineups = lineups;
                // With two pages, a limit of 2 keeps both pages built while swiping.
                fragment.viewPager.setOffscreenPageLimit(2);
                CoachPagerAdapter pagerAdapter = new CoachPagerAdapter(fragment, 2);
                pagerAdapter.match = fragment.match;
                fragment.viewPager.setAdapter(pagerAdapter);
                // A new LineupsTabHelper acts as the tab strategy, so tab labels come from
                // onConfigureTab; attach() creates one tab per adapter page.
                new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new LineupsTabHelper(fragment, 1)).attach();
                fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
                TabLayout tabLayout = fragment.tabLayout;
                // Selects the first tab, the one onConfigureTab labels Home.
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
            }
            // Each finished request bumps the counter. Once it reaches loadCount, the spinner
            // stops, pull-to-refresh is turned off and the tabs become visible.
            fragment.unusedCount++;
            if (fragment.unusedCount >= fragment.loadCount) {
                fragment.loading = false;
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.swipeRefreshLayout.setEnabled(false);
                fragment.tabLayout.setVisibility(View.VISIBLE);
            }
            // For status ids 5, 22 and 24 the refresh task is removed from the handler so a
            // pending run won't happen; either the handler or the task may be null, and then
            // nothing is removed.
            int statusId = fragment.match.statusId;
            if (statusId == 5 || statusId == 22 || statusId == 24) {
                Handler handler = fragment.handler;
                if (handler != null) {
                    Runnable runnable = fragment.refreshTask;
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        LineupsPagerFragment fragment = this.fragment;
        int initialValue = LineupsPagerFragment.INITIAL_VALUE;
        if (fragment.getContext() != null) {
            // Position 0 gets the Home label and every other position Away; without a context no
            // text is set.
            if (i == 0) {
                tab.setText(fragment.getString(R.string.Home));
            } else {
                tab.setText(fragment.getString(R.string.Away));
            }
        }
    }
}
