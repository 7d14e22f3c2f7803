/*
 * Click handler that sends the trends pager to one of six analysis screens; the index fixed at
 * construction picks the navigation action, and the clicked view itself is ignored.
 */
package trends;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.trends.TrendsPagerFragment;

public final class AnalysisNavListener implements View.OnClickListener {
    /**
     * Indices 0 to 4 map to standings, head-to-head, stats, form and coach; every other value,
     * including a negative one, falls through to the referee action.
     */
    public final int index;
    public final TrendsPagerFragment pagerFragment;

    public AnalysisNavListener(TrendsPagerFragment pagerFragment, int index) {
        this.index = index;
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Navigation itself happens in navigateTo; this switch only chooses the action id, so
        // adding a screen means adding a case before the default, which otherwise catches the new
        // index.
        switch (index) {
            case 0: {
                int defaultIndex = TrendsPagerFragment.defaultIndex;
                this.pagerFragment.navigateTo(R.id.action_analysisFragment_to_standingsPagerFragment);
                break;
            }
            case 1: {
                int defaultIndex = TrendsPagerFragment.defaultIndex;
                this.pagerFragment.navigateTo(R.id.action_analysisFragment_to_head2headFragment);
                break;
            }
            case 2: {
                int defaultIndex = TrendsPagerFragment.defaultIndex;
                this.pagerFragment.navigateTo(R.id.action_analysisFragment_to_statsFragment);
                break;
            }
            case 3: {
                int defaultIndex = TrendsPagerFragment.defaultIndex;
                this.pagerFragment.navigateTo(R.id.action_analysisFragment_to_formPagerFragment);
                break;
            }
            case 4: {
                int defaultIndex = TrendsPagerFragment.defaultIndex;
                this.pagerFragment.navigateTo(R.id.action_analysisFragment_to_coachPagerFragment);
                break;
            }
            default: {
                int defaultIndex = TrendsPagerFragment.defaultIndex;
                this.pagerFragment.navigateTo(R.id.action_analysisFragment_to_refereePagerFragment);
                break;
            }
        }
    }
}
