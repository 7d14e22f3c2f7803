/*
 * Click listener that sends a CoachPagerFragment to one of six analysis destinations, chosen by a
 * tab index fixed at construction.
 */
package app.coach;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.coach.CoachPagerFragment;

public final class CoachNavigationListener implements View.OnClickListener {
    public final int tabIndex;
    public final CoachPagerFragment coachFragment;

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 4 pick standings, head-to-head, stats, form and trends. Any other value,
        // including negatives, falls to the referee action. Each case returns, so only one
        // navigateTo runs per click.
        switch (this.tabIndex) {
            case 0 :
                coachFragment.navigateTo(R.id.action_analysisFragment_to_standingsPagerFragment);
                return;
            case 1 :
                coachFragment.navigateTo(R.id.action_analysisFragment_to_head2headFragment);
                return;
            case 2 :
                coachFragment.navigateTo(R.id.action_analysisFragment_to_statsFragment);
                return;
            case 3 :
                coachFragment.navigateTo(R.id.action_analysisFragment_to_formPagerFragment);
                return;
            case 4 :
                coachFragment.navigateTo(R.id.action_analysisFragment_to_trendsPagerFragment);
                return;
            default :
                coachFragment.navigateTo(R.id.action_analysisFragment_to_refereePagerFragment);
        }
    }

    public CoachNavigationListener(CoachPagerFragment coachFragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.coachFragment = coachFragment;
    }
}
