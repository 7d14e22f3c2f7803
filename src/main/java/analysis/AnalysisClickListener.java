/*
 * Routes clicks on the analysis screen's section buttons to navigation, using an index fixed at
 * construction to pick the destination. Indices 0 to 6 each navigate the AnalysisFragment along
 * one navigation action, while 7 and every other value open the info view through openInfo.
 */
package analysis;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.analysis.AnalysisFragment;

public final class AnalysisClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) { switch (index) { case 0:
        AnalysisFragment fragment = this.analysisFragment;
        int defaultZero = AnalysisFragment.DEFAULT_ZERO;
        fragment.navigateTo(R.id.action_analysisFragment_to_standingsPagerFragment); return;
    case 1:
        AnalysisFragment fragment1 = this.analysisFragment;
        int defaultZero1 = AnalysisFragment.DEFAULT_ZERO;
        fragment1.navigateTo(R.id.action_analysisFragment_to_head2headFragment); return;
    case 2:
        AnalysisFragment fragment2 = this.analysisFragment;
        int defaultZero2 = AnalysisFragment.DEFAULT_ZERO;
        fragment2.navigateTo(R.id.action_analysisFragment_to_statsFragment); return;
    case 3:
        AnalysisFragment fragment3 = this.analysisFragment;
        int defaultZero3 = AnalysisFragment.DEFAULT_ZERO;
        fragment3.navigateTo(R.id.action_analysisFragment_to_formPagerFragment); return;
    case 4:
        AnalysisFragment fragment4 = this.analysisFragment;
        int defaultZero4 = AnalysisFragment.DEFAULT_ZERO;
        fragment4.navigateTo(R.id.action_analysisFragment_to_trendsPagerFragment); return;
    case 5:
        AnalysisFragment fragment5 = this.analysisFragment;
        int defaultZero5 = AnalysisFragment.DEFAULT_ZERO;
        fragment5.navigateTo(R.id.action_analysisFragment_to_coachPagerFragment); return;
    case 6:
        AnalysisFragment fragment6 = this.analysisFragment;
        int defaultZero6 = AnalysisFragment.DEFAULT_ZERO;
        fragment6.navigateTo(R.id.action_analysisFragment_to_refereePagerFragment); return;
    case 7:
        AnalysisFragment fragment7 = this.analysisFragment;
        int defaultZero7 = AnalysisFragment.DEFAULT_ZERO;
        // Index 7 and the default branch behave identically.
        fragment7.openInfo(); return;
    default:
        AnalysisFragment fragment8 = this.analysisFragment;
        int defaultZero8 = AnalysisFragment.DEFAULT_ZERO;
        fragment8.openInfo(); return;
    } }
    /**
     * The fragment whose navigation and info actions the click triggers; it is kept for the
     * listener's lifetime.
     */
    public final AnalysisFragment analysisFragment;
    public final int index;
    /**
     * The index is stored as given with no range check; values outside 0 to 6 are not rejected and
     * fall to the info action.
     */
    public AnalysisClickListener(AnalysisFragment analysisFragment, int index) {
        this.index = index;
        switch (index) { default:
        this.analysisFragment = analysisFragment; return;
    }
    }
}
