/*
 * Exercises the odds-form sheet opened from a match's analysis screen, driving it through a
 * signed-in main screen and the match analysis of match 301 borrowed from the other screen tests.
 * It checks that the sheet has a Home and an Away tab. On the Home page the win, draw and lose
 * counts add up to the finished matches. On the Away page the goals-for and goals-against averages
 * are recomputed from the same analysis data the screen shows.
 */
package com.zenrolia.win2win.ui.analysis;

import static com.zenrolia.win2win.ui.analysis.AnalysisScreenTest.openAnalysis;
import static com.zenrolia.win2win.ui.analysis.AnalysisScreenTest.row;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.idle;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.signedInMain;
import static org.junit.Assert.assertEquals;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.CommonUtils;
import app.odds2.OddsFormDialog;
import app.odds2.OddsFormFragment;
import app.odds2.OddsFormInfoViewHolder;
import testsupport.ServerRule;

/** Analysis → team odds-form row → the Home/Away sheet, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OddsFormSheetTest {
    /**
     * The rule is public so JUnit can apply it; tests reach the server through it both for sign-in
     * and for direct API calls.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void oddsFormSheetHasHomeAndAwayTabsWithTheSidesResults() {
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);

        // Row 2 of the analysis list is the one whose tap opens the odds-form sheet, and the idle
        // lets the dialog transaction run before its fragment is looked up.
        row(analysis.recyclerView, 2).itemView.performClick();
        idle();
        // The sheet is taken as the first child fragment of the analysis screen, so this relies on
        // no other child fragment being attached there at this point.
        OddsFormDialog form = (OddsFormDialog) analysis.getChildFragmentManager().getFragments().get(0);
        assertEquals(2, form.tabLayout.getTabCount());
        assertEquals("Home", form.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Away", form.tabLayout.getTabAt(1).getText().toString());

        OddsFormFragment home = (OddsFormFragment) form.getChildFragmentManager().getFragments().get(0);
        // Position 0 of each page's list is the summary row; the match rows follow it.
        OddsFormInfoViewHolder info = (OddsFormInfoViewHolder) row(home.recyclerView, 0);
        int played = 0;
        // Only matches with both full-time scores count, so an entry with a missing score is left
        // out; five entries with one unscored give 4, and win plus draw plus lose must equal that.
        for (Match m : analysis.match.analysis.homeOddsForm) if (m.homeFt != null && m.awayFt != null) played++;
        int shown = Integer.parseInt(info.winText.getText().toString()) + Integer.parseInt(info.drawText.getText().toString())
                + Integer.parseInt(info.loseText.getText().toString());
        assertEquals(played, shown);
        // One row per form entry plus the summary row, so unscored entries still get a row even
        // though the counts skip them.
        assertEquals(analysis.match.analysis.homeOddsForm.length + 1, home.recyclerView.getAdapter().getItemCount());

        // Switching pages without animation lets a single idle create the Away page, which is then
        // the second child fragment of the sheet.
        form.viewPager.setCurrentItem(1, false);
        idle();
        OddsFormFragment away = (OddsFormFragment) form.getChildFragmentManager().getFragments().get(1);
        OddsFormInfoViewHolder awayInfo = (OddsFormInfoViewHolder) row(away.recyclerView, 0);
        int scored = 0, conceded = 0;
        Match[] awayForm = analysis.match.analysis.awayOddsForm;
        // On the Away page the team plays away, so its goals scored are the away full-time score
        // and those conceded the home one.
        for (Match m : awayForm) if (m.homeFt != null && m.awayFt != null) { scored += m.awayFt; conceded += m.homeFt; }
        assertEquals("Away", away.title);
        assertEquals(activity.getString(R.string.goals_forward), awayInfo.goalsForwardTitleText.getText().toString());
        // The average divides by every entry, played or not, so 7 goals over 5 entries, one
        // unplayed, gives formatDecimal(1.4, 2) and not 7 / 4.
        assertEquals(CommonUtils.formatDecimal((double) scored / awayForm.length, 2), awayInfo.goalsForwardText.getText().toString());
        assertEquals(activity.getString(R.string.goals_against), awayInfo.goalsAgainstTitleText.getText().toString());
        assertEquals(CommonUtils.formatDecimal((double) conceded / awayForm.length, 2), awayInfo.goalsAgainstText.getText().toString());
    }

}
