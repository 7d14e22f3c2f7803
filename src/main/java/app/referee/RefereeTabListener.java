/*
 * Serves both as the result callback for a referee data request and as the tab labeller for the
 * referee pager. onResult copies the referee and their home and away match lists into the
 * fragment's match, builds the view pager and its adapter, links the tab layout through a new
 * instance of this class and selects the first tab. It then counts the finished request toward the
 * fragment's completion.
 */
package app.referee;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.RefereeData;
import com.zenrolia.win2win.ui.referee.RefereePagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.Callback;

import app.coach.CoachPagerAdapter;

/** Pager single request callback */
public final class RefereeTabListener implements Callback, TabLayoutMediator.TabConfigurationStrategy {

    public final RefereePagerFragment pagerFragment;

    /**
     * The int argument is neither stored nor read.
     */
    public RefereeTabListener(RefereePagerFragment pagerFragment, int i) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // When the fragment is detached, getString cannot be used, so the tab is left without
        // text; position 0 is labelled Home and every other position Away.
        if (pagerFragment.getContext() != null) {
            if (position == 0) {
                tab.setText(pagerFragment.getString(R.string.Home));
            } else {
                tab.setText(pagerFragment.getString(R.string.Away));
            }
        }
    }

    @Override
    public final void onResult(Object result, int apiRequestId) {
        RefereeData data = (RefereeData) result;
        // A null activity means the fragment is gone, and the result is dropped; a null result
        // still builds the pager, with the match left as it was.
        if (pagerFragment.getActivity() != null) {
            if (data != null) {
                pagerFragment.match.referee = data.referee;
                pagerFragment.match.analysis.refereeHomeMatches = data.homeMatches;
                pagerFragment.match.analysis.refereeAwayMatches = data.awayMatches;
            }

            // viewpager
            pagerFragment.viewPager.setOffscreenPageLimit(2);
            final CoachPagerAdapter adapter = new CoachPagerAdapter(pagerFragment, 4);
            adapter.match = pagerFragment.match;
            pagerFragment.viewPager.setAdapter(adapter);
            TabLayoutMediator mediator = new TabLayoutMediator(pagerFragment.tabLayout, pagerFragment.viewPager, new RefereeTabListener(pagerFragment,1));
            mediator.attach();
            pagerFragment.tabLayout.addOnTabSelectedListener(pagerFragment.tabChangeListener);
            TabLayout.Tab firstTab = pagerFragment.tabLayout.getTabAt(0);
            pagerFragment.tabLayout.selectTab(firstTab, true);

            // fragment completely loaded
            if (++pagerFragment.pendingTab >= pagerFragment.createCount) {
                pagerFragment.loadStarted = false;
                pagerFragment.swipeRefresh.setRefreshing(false);
                pagerFragment.swipeRefresh.setEnabled(false);
                pagerFragment.tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
