/*
 * Turns a click on one of the analysis navigation buttons into a navigation action on the referee
 * pager fragment: the listener keeps the button's fixed index and its fragment, and each click
 * passes that index through a switch to choose the action id for navigateTo.
 */
package app.referee;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.referee.RefereePagerFragment;

/** Nav button listener */
public final class AnalysisNavListener implements View.OnClickListener {

    public final int index;
    public final RefereePagerFragment fragment;

    public AnalysisNavListener(RefereePagerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0 : fragment.navigateTo(R.id.action_analysisFragment_to_standingsPagerFragment); break;
            case 1 : fragment.navigateTo(R.id.action_analysisFragment_to_head2headFragment);      break;
            case 2 : fragment.navigateTo(R.id.action_analysisFragment_to_statsFragment);          break;
            case 3 : fragment.navigateTo(R.id.action_analysisFragment_to_formPagerFragment);      break;
            case 4 : fragment.navigateTo(R.id.action_analysisFragment_to_trendsPagerFragment);    break;
            // Indexes 0 to 4 have their own targets; 5 and any other value, negatives included,
            // fall through to the coach pager.
            default : fragment.navigateTo(R.id.action_analysisFragment_to_coachPagerFragment);
        }
    }
}
