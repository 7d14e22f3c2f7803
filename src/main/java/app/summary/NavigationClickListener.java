/*
 * Click handler that sends a SummaryFragment to one of three navigation destinations, chosen by
 * the index fixed at construction.
 */
package app.summary;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.summary.SummaryFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int index;
    public final SummaryFragment fragment;

    @Override
    public final void onClick(View view) {
        // Index 0 opens live stats and 1 opens lineups; every other value, negatives included,
        // opens commentary.
        switch (index) {
            case 0:
                SummaryFragment target = fragment;
                int defaultIndex = SummaryFragment.defaultIndex;
                target.navigateTo(R.id.action_liveAnalysisPagerFragment_to_liveStatsFragment);
                break;
            case 1:
                target = fragment;
                defaultIndex = SummaryFragment.defaultIndex;
                target.navigateTo(R.id.action_liveAnalysisPagerFragment_to_lineupsPagerFragment);
                break;
            default:
                target = fragment;
                defaultIndex = SummaryFragment.defaultIndex;
                target.navigateTo(R.id.action_liveAnalysisPagerFragment_to_commentaryFragment);
                break;
        }
    }

    /**
     * Both fields are final, so one listener instance always sends the same fragment to the same
     * destination.
     */
    public NavigationClickListener(SummaryFragment summaryFragment, int index) {
        this.index = index;
        this.fragment = summaryFragment;
    }
}
