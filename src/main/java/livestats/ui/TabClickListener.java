/*
 * Click handler that asks LiveStatsFragment to navigate with one of three navigation action ids,
 * chosen by a tab index fixed at construction. Index 0 opens the summary action, 1 opens the
 * lineups action, and any other value, including negative ones, opens the commentary action.
 */
package livestats.ui;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.livestats.LiveStatsFragment;

public final class TabClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each tab needs its own listener.
     */
    public final int tabIndex;

    public final LiveStatsFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0: {
                LiveStatsFragment liveStatsFragment = this.fragment;
                liveStatsFragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_summaryFragment);
                break;
            }
            case 1: {
                LiveStatsFragment liveStatsFragment = this.fragment;
                liveStatsFragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_lineupsPagerFragment);
                break;
            }
            // The default case catches every index other than 0 and 1, so the commentary tab needs
            // no explicit case.
            default: {
                LiveStatsFragment liveStatsFragment = this.fragment;
                liveStatsFragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_commentaryFragment);
            }
        }
    }

    public TabClickListener(LiveStatsFragment liveStatsFragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = liveStatsFragment;
    }
}
