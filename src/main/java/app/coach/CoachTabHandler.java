/*
 * Acts for CoachPagerFragment both as the tab-title strategy for TabLayoutMediator and as the
 * callback for a coach-data load. onResult puts any received CoachData into the fragment's match
 * and builds a type-0 CoachPagerAdapter. It then attaches a mediator that titles tabs through a
 * new handler and selects the first tab. It shares refreshCount and createCount with the fragment
 * to decide when the loading indicator can stop.
 */
package app.coach;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.CoachData;
import com.zenrolia.win2win.ui.coach.CoachPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.Callback;

public final class CoachTabHandler implements Callback, TabLayoutMediator.TabConfigurationStrategy {
    public final CoachPagerFragment coachFragment;

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        CoachPagerFragment fragment = coachFragment;
        int n = CoachPagerFragment.DEFAULT_TAB;
        // getString needs a context, so tabs of a detached fragment are left unlabelled.
        if (fragment.getContext() == null)
            return;
        // The titles follow CoachPagerAdapter type 0: position 0 is Head2Head when matches exist,
        // Home when coaches exist without matches, and blank when there are no coaches; position 1
        // is Away.
        if (position == 0) {
            CoachData coaches = fragment.match.analysis.coaches;
            if (coaches == null) {
                tab.setText("");
            } else if (coaches.matches != null) {
                tab.setText(fragment.getString(R.string.Head2Head));
            } else {
                tab.setText(fragment.getString(R.string.Home));
            }
        } else if (position == 1) {
            tab.setText(fragment.getString(R.string.Away));
        }
    }

    @Override
    public void onResult(Object coachData, int status) {
        CoachPagerFragment fragment = coachFragment;
        CoachData coaches = (CoachData) coachData;
        int n = CoachPagerFragment.DEFAULT_TAB;
        // A result that arrives after the fragment has left its activity changes neither the match
        // nor the counters.
        if (fragment.getActivity() == null)
            return;
        // A null result keeps whatever coach data the match already had; the status argument is
        // not examined.
        if (coaches != null) {
            fragment.match.analysis.coaches = coaches;
        }
        fragment.viewPager.setOffscreenPageLimit(2);
        CoachPagerAdapter adapter = new CoachPagerAdapter(fragment, 0);
        // The adapter reads match in getItemCount, so it is assigned before setAdapter.
        adapter.match = fragment.match;
        fragment.viewPager.setAdapter(adapter);
        // TabLayoutMediator.attach throws if the pager has no adapter, so the adapter is set
        // first.
        new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new CoachTabHandler(fragment, 1)).attach();
        fragment.tabLayout.addOnTabSelectedListener(fragment.tabListener);
        fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(0), true);
        // All pending loads finished: stop the refresh indicator and show the tabs
        if (++fragment.refreshCount >= fragment.createCount) {
            fragment.loadStarted = false;
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.swipeRefreshLayout.setEnabled(false);
            fragment.tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the fragment whose match, pager, tabs and counters onResult reads and changes.
     */
    public CoachTabHandler(CoachPagerFragment coachFragment, int variant) {
        this.coachFragment = coachFragment;
    }
}
