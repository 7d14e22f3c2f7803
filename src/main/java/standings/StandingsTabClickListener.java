/*
 * Handles clicks whose type, fixed at construction, picks the analysis destination the fragment
 * navigates to: 0 head-to-head, 1 stats, 2 form, 3 trends, 4 coach, and any other value referee.
 * Each branch passes a navigation action ID to navigateToTab and returns.
 */
package standings;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.standings.StandingsPagerFragment;

public final class StandingsTabClickListener implements View.OnClickListener {
    /**
     * Each value routes to exactly one navigation action; values outside 0 to 4 fall into the
     * default branch.
     */
    public final int type;
    public final StandingsPagerFragment fragment;

    public StandingsTabClickListener(StandingsPagerFragment standingsPagerFragment, int i) {
        this.type = i;
        this.fragment = standingsPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                StandingsPagerFragment standingsPagerFragment = this.fragment;
                int initialTab = StandingsPagerFragment.initialTab;
                standingsPagerFragment.navigateToTab(R.id.action_analysisFragment_to_head2headFragment);
                return;
            }
            case 1: {
                StandingsPagerFragment standingsPagerFragment = this.fragment;
                int initialTab = StandingsPagerFragment.initialTab;
                standingsPagerFragment.navigateToTab(R.id.action_analysisFragment_to_statsFragment);
                return;
            }
            case 2: {
                StandingsPagerFragment standingsPagerFragment = this.fragment;
                int initialTab = StandingsPagerFragment.initialTab;
                standingsPagerFragment.navigateToTab(R.id.action_analysisFragment_to_formPagerFragment);
                return;
            }
            case 3: {
                StandingsPagerFragment standingsPagerFragment = this.fragment;
                int initialTab = StandingsPagerFragment.initialTab;
                standingsPagerFragment.navigateToTab(R.id.action_analysisFragment_to_trendsPagerFragment);
                return;
            }
            case 4: {
                StandingsPagerFragment standingsPagerFragment = this.fragment;
                int initialTab = StandingsPagerFragment.initialTab;
                standingsPagerFragment.navigateToTab(R.id.action_analysisFragment_to_coachPagerFragment);
                return;
            }
            // Negative values and anything above 4 land here; for example, a type of 7 opens the
            // referee destination.
            default: {
                StandingsPagerFragment standingsPagerFragment = this.fragment;
                int initialTab = StandingsPagerFragment.initialTab;
                standingsPagerFragment.navigateToTab(R.id.action_analysisFragment_to_refereePagerFragment);
                return;
            }
        }
    }
}
