/*
 * Tests the section pages opened from a match's analysis screen, using AnalysisRoute's setup. open
 * signs in, loads the match, navigates the matches tab's nav host to the analysis, then taps a
 * section button and returns the fragment that replaces the analysis. Pages fill from network
 * answers on other threads, so each test first waits with waitFor for visible tabs or a cleared
 * loading flag. page and row lay out the pager or list at a fixed size so ViewPager2 pages and
 * list holders exist before they are read.
 */
package matchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.coach.CoachPagerFragment;
import com.zenrolia.win2win.ui.form.FormPagerFragment;
import com.zenrolia.win2win.ui.referee.RefereePagerFragment;
import com.zenrolia.win2win.ui.standings.StandingsPagerFragment;
import com.zenrolia.win2win.ui.stats.StatsFragment;
import com.zenrolia.win2win.ui.trends.TrendsPagerFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form.MatchFormFragment;
import app.form.MatchViewHolder;
import app.form.StatsViewHolder;
import events.MatchEvent;
import standings.StandingsFragment;
import standings.StandingsRowViewHolder;
import trends.TrendsFragment;

/** Matches tab → a match's analysis → its section pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisPagesTest extends AnalysisRoute {

    @Test
    public void formHasHomeAndAwayTabsWithEachSidesRecentResults() {
        FormPagerFragment form = open(301, R.id.formButton);
        waitFor(() -> form.tabLayout.getVisibility() == View.VISIBLE);

        assertEquals("Home", form.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Away", form.tabLayout.getTabAt(1).getText().toString());
        // away side Harbor City: 0-0 at Pine Rovers, then 2-1 at home against Fjord United
        MatchFormFragment away = page(form, form.viewPager, 1);
        // Row 0 is the away side's summary. A 0-0 draw and a 2-1 win give 1 win, 1 draw, 0 losses
        // and (0 + 2) / 2 = 1.00 goals.
        StatsViewHolder header = (StatsViewHolder) row(away.recyclerView, 0);
        assertEquals("1", text(header.winText));
        assertEquals("1", text(header.drawText));
        assertEquals("0", text(header.loseText));
        assertEquals("1.00", text(header.goalsForwardText));
        // Rows 1 and 2 list those two matches in the order given above.
        assertEquals("Draw", text(((MatchViewHolder) row(away.recyclerView, 1)).statusText));
        assertEquals("Won", text(((MatchViewHolder) row(away.recyclerView, 2)).statusText));
        assertEquals("Lost", text(((MatchViewHolder) row(((MatchFormFragment) page(form, form.viewPager, 0)).recyclerView, 1)).statusText));
    }

    @Test
    public void standingsMarkTheMatchsTeamsInTheOverallTable() {
        StandingsPagerFragment standings = open(301, R.id.standingsButton);
        waitFor(() -> standings.tabLayout.getVisibility() == View.VISIBLE);

        assertEquals(3, standings.tabLayout.getTabCount());
        assertEquals("Overall", standings.tabLayout.getTabAt(0).getText().toString());
        // page lays out the pager so that the fragment tagged "f0" exists.
        StandingsFragment overall = page(standings, standings.viewPager, 0);
        StandingsRowViewHolder first = (StandingsRowViewHolder) row(overall.recyclerView, 1);
        assertEquals("Pine Rovers", text(first.teamText));
        assertEquals("4", text(first.pointsText));
        // Row 1 keeps a white background, while rows 2 and 3, the match's two teams, are marked in
        // the lighter gray.
        int marked = activity.getColor(R.color.colorLighterGray);
        assertEquals(activity.getColor(R.color.white), ((ColorDrawable) first.containerLayout.getBackground()).getColor());
        for (int position : new int[]{2, 3}) {
            StandingsRowViewHolder team = (StandingsRowViewHolder) row(overall.recyclerView, position);
            assertEquals(marked, ((ColorDrawable) team.containerLayout.getBackground()).getColor());
        }
    }

    @Test
    public void statsShowEachSidesSeasonAveragesAndTheirTotals() {
        StatsFragment stats = open(301, R.id.statsButton);
        // The page is ready once loadStarted is false again.
        waitFor(() -> !stats.loadStarted);

        assertEquals(View.VISIBLE, stats.goalsLayout.getVisibility());
        assertEquals("FJO", text(stats.goalsHomeText));
        assertEquals(View.VISIBLE, stats.cornerKicksLayout.getVisibility());
        // The total is the sum of both sides' averages: 4.00 + 5.50 = 9.50.
        assertEquals("4.00", text(stats.cornerKicksHomeAverageText));
        assertEquals("5.50", text(stats.cornerKicksAwayAverageText));
        assertEquals("9.50", text(stats.cornerKicksTotalText));
        assertEquals(View.VISIBLE, stats.cardsLayout.getVisibility());
        assertEquals("8.50", text(stats.totalShotsHomeAverageText));
        assertEquals(View.GONE, stats.emptyDataView.getVisibility());
    }

    @Test
    public void trendsHaveOneTabPerMarketWithTheOperatorsOdds() {
        TrendsPagerFragment trends = open(301, R.id.trendsButton);
        waitFor(() -> trends.tabLayout.getVisibility() == View.VISIBLE);

        // One tab per entry in the match's trends array.
        assertEquals(trends.match.analysis.trends.length, trends.tabLayout.getTabCount());
        assertEquals("1X2", trends.tabLayout.getTabAt(0).getText().toString());
        TrendsFragment market = page(trends, trends.viewPager, 0);
        RecyclerView.ViewHolder header = row(market.recyclerView, 0);
        assertEquals("1", text(header.itemView.findViewById(R.id.title1Text)));
        // More than two adapter items means rows were built beyond the header.
        assertTrue(market.adapter.getItemCount() > 2);
    }

    @Test
    public void anotherSectionKeepsTheMatchAndBackReturnsToTheAnalysis() {
        FormPagerFragment form = open(301, R.id.formButton);

        // Moving between sections through each page's own buttons keeps match 301 in the
        // arguments.
        form.statsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.statsFragment, nav.getCurrentDestination().getId());
        assertEquals(301, ((StatsFragment) current()).match.id);
        ((StatsFragment) current()).refereeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.refereePagerFragment, nav.getCurrentDestination().getId());
        assertEquals(301, ((RefereePagerFragment) current()).match.id);

        // One back after two section moves returns to analysisFragment, so those moves do not pile
        // up on the back stack.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.analysisFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void stickyCoachEventOpensTheCoachPageWhichConsumesIt() {
        // start only loads the match and the activity, so the event can be posted before the
        // analysis screen exists.
        Bundle args = start(303);
        MatchEvent event = new MatchEvent("coach");
        event.matchId = 303;
        // Posted sticky, the event is still there when the analysis screen registers, and it sends
        // the screen on to the coach page for match 303.
        EventBus.getDefault().postSticky(event);
        nav.navigate(R.id.analysisFragment, args);

        waitFor(() -> current() instanceof CoachPagerFragment);
        assertEquals(303, ((CoachPagerFragment) current()).match.id);
        // The coach page must remove or replace the sticky event, so the stored event is no longer
        // this one.
        assertNotSame(event, EventBus.getDefault().getStickyEvent(MatchEvent.class));
    }
}
