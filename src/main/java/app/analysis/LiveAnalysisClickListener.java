/*
 * Handles taps on the live analysis screen, with one listener per control and its action fixed at
 * construction. Tab actions ask the fragment to navigate with a fixed navigation action id. The
 * alert action reads match.live.alert: if an alert exists it is deleted by its id, otherwise one
 * is added for the match id, both through LiveMatchAlertHelper.
 */
package app.analysis;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveMatchAlert;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;

import app.api.LiveMatchAlertHelper;
import app.ui.settings.ResultCallback;
import app.ui.settings.ResultCallback2;

public final class LiveAnalysisClickListener implements View.OnClickListener {

    public final int action;
    public final LiveAnalysisPagerFragment fragment;

    public LiveAnalysisClickListener(LiveAnalysisPagerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Actions 0-3 open a tab; any other action toggles the match alert.
    @Override
    public final void onClick(View view) {
        if (action == 0) {
            fragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_summaryFragment);
        } else if (action == 1) {
            fragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_liveStatsFragment);
        } else if (action == 2) {
            fragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_lineupsPagerFragment);
        } else if (action == 3) {
            fragment.navigateToTab(R.id.action_liveAnalysisPagerFragment_to_commentaryFragment);
        } else {
            // Loading starts and the tapped view is dimmed and disabled before the request goes
            // out, so it cannot be tapped again while the call is pending. The same view is handed
            // to whichever result callback is used.
            fragment.startLoading();
            view.setAlpha(0.5f);
            view.setEnabled(false);
            Match match = fragment.match;
            LiveMatchAlert alert = match.live.alert;
            if (alert != null) {
                LiveMatchAlertHelper.deleteAlert(alert.id, new ResultCallback2(fragment, view));
            } else {
                LiveMatchAlertHelper.addAlert(match.id, new ResultCallback(fragment, view));
            }
        }
    }
}
