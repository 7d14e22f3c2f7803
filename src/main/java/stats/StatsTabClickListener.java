package stats;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.stats.StatsFragment;

/**
 * One listener class serves the stats page's menu buttons; type, fixed at construction, picks the
 * section a click opens.
 */
public final class StatsTabClickListener implements View.OnClickListener {
    public final int type;
    public final StatsFragment fragment;

    public StatsTabClickListener(StatsFragment statsFragment, int i) {
        this.type = i;
        this.fragment = statsFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 standings, 1 head-to-head, 2 form, 3 trends, 4 coach; any other value the referee.
        switch (this.type) {
            case 0:
                fragment.navigateToTab(R.id.action_analysisFragment_to_standingsPagerFragment);
                return;
            case 1:
                fragment.navigateToTab(R.id.action_analysisFragment_to_head2headFragment);
                return;
            case 2:
                fragment.navigateToTab(R.id.action_analysisFragment_to_formPagerFragment);
                return;
            case 3:
                fragment.navigateToTab(R.id.action_analysisFragment_to_trendsPagerFragment);
                return;
            case 4:
                fragment.navigateToTab(R.id.action_analysisFragment_to_coachPagerFragment);
                return;
            default:
                fragment.navigateToTab(R.id.action_analysisFragment_to_refereePagerFragment);
        }
    }
}
