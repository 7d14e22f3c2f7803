/*
 * Tests the head-to-head screen reached from a match's analysis, reusing the signed-in main
 * screen, navigation and layout helpers of the matches tab tests. It waits for the screen's own
 * load and checks that the empty view is hidden. It checks that the summary row's home win, draw
 * and away win counts cover every past meeting. Finally it checks that the stats button moves on
 * to the stats screen, from which one step back returns to the analysis.
 */
package com.zenrolia.win2win.ui.head2head;

import static com.zenrolia.win2win.ui.analysis.AnalysisScreenTest.openAnalysis;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.current;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.idle;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.layout;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.navHost;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.signedInMain;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.navigation.NavController;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.analysis.AnalysisFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.viewholder.PredictionHolder;
import testsupport.ServerRule;

/** Analysis → Head2Head against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class Head2HeadTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void head2headShowsSummaryAndPastMeetingsAndItsMenuGoesOnFromTheAnalysis() {
        // Signs in with the tutorials marked as seen and opens the analysis of match 301, the
        // match whose head-to-head data the server provides.
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);
        analysis.head2headButton.performClick();
        idle();
        Head2HeadFragment head2head = (Head2HeadFragment) current(activity);
        // The head-to-head screen loads its own data after navigation, so the assertions wait for
        // that load to end.
        ServerRule.idleUntil(() -> !head2head.refreshing);

        assertEquals(View.GONE, head2head.emptyDataView.getVisibility());
        int meetings = head2head.match.analysis.head2head.length;
        // Three adapter rows besides the meetings, one per past meeting, so an empty meeting list
        // still yields three rows.
        assertEquals(meetings + 3, head2head.recyclerView.getAdapter().getItemCount());
        layout(head2head.recyclerView);
        // The summary sits at adapter position 1; it exists only after the list has been laid out.
        PredictionHolder summary = (PredictionHolder) head2head.recyclerView.findViewHolderForAdapterPosition(1);
        int decided = Integer.parseInt(summary.homeWinText.getText().toString()) + Integer.parseInt(summary.drawText.getText().toString())
                + Integer.parseInt(summary.awayWinText.getText().toString());
        // Every past meeting counts as exactly one home win, draw or away win, so the three counts
        // add up to the number of meetings.
        assertEquals(meetings, decided);

        head2head.statsButton.performClick();
        idle();
        NavController nav = navHost(activity).getNavController();
        assertEquals(R.id.statsFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        // One pop from the stats screen lands on the analysis, so the head-to-head screen is not
        // left on the back stack between them.
        assertEquals(R.id.analysisFragment, nav.getCurrentDestination().getId());
    }
}
