/*
 * Click listener tied to a LineupsPagerFragment and a fixed action code; each click navigates that
 * fragment through one navigation action. Code 0 uses the to-summary action, 1 the to-liveStats
 * action, and any other value the to-commentary action.
 */
package lineups;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.lineups.LineupsPagerFragment;

public final class LineupsTabClickListener implements android.view.View.OnClickListener {
    public final LineupsPagerFragment fragment;
    /**
     * Fixed at construction, so one listener always leads to the same destination; each clickable
     * view needs its own instance with its code.
     */
    public final int action;

    public LineupsTabClickListener(LineupsPagerFragment lineupsPagerFragment, int i) {
        this.fragment = lineupsPagerFragment;
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LineupsPagerFragment fragment = this.fragment;
                int initialValue = LineupsPagerFragment.INITIAL_VALUE;
                fragment.navigateToDestination(R.id.action_liveAnalysisPagerFragment_to_summaryFragment);
                break;
            case 1:
                LineupsPagerFragment fragment2 = this.fragment;
                int i2 = LineupsPagerFragment.INITIAL_VALUE;
                fragment2.navigateToDestination(R.id.action_liveAnalysisPagerFragment_to_liveStatsFragment);
                break;
            // Covers every code other than 0 and 1, negatives included.
            default:
                LineupsPagerFragment fragment3 = this.fragment;
                int initialValue3 = LineupsPagerFragment.INITIAL_VALUE;
                fragment3.navigateToDestination(R.id.action_liveAnalysisPagerFragment_to_commentaryFragment);
                break;
        }
    }
}
