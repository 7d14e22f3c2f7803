/*
 * Handles clicks by asking a CommentaryFragment to navigate with one of three navigation action
 * ids, chosen by the index given at construction. Index 0 uses the summary action and 1 the live
 * stats action. Every other value, including negatives, falls to the default branch and uses the
 * lineups action.
 */
package app.commentary.timeline;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.commentary.CommentaryFragment;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so each target needs its own listener instance.
     */
    public final int actionIndex;
    public final CommentaryFragment fragment;

    public NavigationClickListener(CommentaryFragment commentaryFragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = commentaryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0: {
                CommentaryFragment commentaryFragment = this.fragment;
                int fragmentId = CommentaryFragment.FRAGMENT_ID;
                commentaryFragment.navigateTo(R.id.action_liveAnalysisPagerFragment_to_summaryFragment);
                return;
            }
            case 1: {
                CommentaryFragment commentaryFragment = this.fragment;
                int fragmentId = CommentaryFragment.FRAGMENT_ID;
                commentaryFragment.navigateTo(R.id.action_liveAnalysisPagerFragment_to_liveStatsFragment);
                return;
            }
            default: {
                CommentaryFragment commentaryFragment = this.fragment;
                int fragmentId = CommentaryFragment.FRAGMENT_ID;
                commentaryFragment.navigateTo(R.id.action_liveAnalysisPagerFragment_to_lineupsPagerFragment);
                return;
            }
        }
    }
}
