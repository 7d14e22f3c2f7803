/*
 * Checks the coach and referee pages of a match's analysis, each reached by opening a match
 * through a section button and waiting until the page's tab bar is visible. When the two coaches
 * have met (match 301), the coach page has a single Head2Head tab. Otherwise (match 302) it has
 * Home and Away tabs. The referee page has one page per side, and each page's header row carries
 * the referee's record and yellow-card average. Pages and rows are reached through helpers
 * inherited from AnalysisRoute.
 */
package matchdetail;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.coach.CoachPagerFragment;
import com.zenrolia.win2win.ui.referee.RefereePagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.coach.CoachListFragment;
import app.coach.MatchStatsViewHolder;
import app.referee.AnalysisViewHolder;
import app.referee.RefereeFragment;

/** Coach and referee pages (their rows carry each past match's 1/X/2 odds), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoachRefereePagesTest extends AnalysisRoute {

    @Test
    public void coachPageShowsBothCoachesAndTheirHeadToHeadRecord() {
        CoachPagerFragment coach = open(301, R.id.coachButton);
        // Tabs, pages and rows are read only after this wait, once the tab bar has been made
        // visible.
        waitFor(() -> coach.tabLayout.getVisibility() == View.VISIBLE);

        // A single tab is expected because these two coaches have a meeting on record.
        assertEquals(1, coach.tabLayout.getTabCount());
        assertEquals("Head2Head", coach.tabLayout.getTabAt(0).getText().toString());
        CoachListFragment list = page(coach, coach.viewPager, 0);
        MatchStatsViewHolder header = (MatchStatsViewHolder) row(list.recyclerView, 0);
        assertEquals("Kari Dahl", text(header.homeText));
        assertEquals("Ola Berg", text(header.awayText));
        // the one meeting: Harbor City 2-1 Fjord United
        assertEquals("1", text(header.homeWinText));
        assertEquals("0", text(header.awayWinText));
        // Three adapter items in all, the header at position 0 among them.
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void coachPageWithoutMeetingsHasHomeAndAwayTabs() {
        CoachPagerFragment coach = open(302, R.id.coachButton);
        waitFor(() -> coach.tabLayout.getVisibility() == View.VISIBLE);

        // Without a meeting between the coaches, two tabs appear: Home at index 0 and Away at
        // index 1.
        assertEquals("Home", coach.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Away", coach.tabLayout.getTabAt(1).getText().toString());
        CoachListFragment home = page(coach, coach.viewPager, 0);
        MatchStatsViewHolder header = (MatchStatsViewHolder) row(home.recyclerView, 0);
        // the home coach against the visiting team
        assertEquals("Can Demir", text(header.homeText));
        assertEquals("Bay Athletic", text(header.awayText));
    }

    @Test
    public void refereePageShowsTheRefereesRecordAndCardsPerSide() {
        RefereePagerFragment referee = open(301, R.id.refereeButton);
        waitFor(() -> referee.tabLayout.getVisibility() == View.VISIBLE);

        // Page 0 is the home side's; page 1, read at the end, is the away side's.
        RefereeFragment home = page(referee, referee.viewPager, 0);
        AnalysisViewHolder header = (AnalysisViewHolder) row(home.refereeList, 0);
        assertEquals("Mert Ak", text(header.homeRefereeNameText));
        // Fjord United 1-3 Pine Rovers under Mert Ak: three home yellow cards
        assertEquals("0", text(header.winsText));
        assertEquals("1", text(header.lossesText));
        assertEquals("3.00", text(header.yellowCardsText));
        assertEquals(3, home.refereeList.getAdapter().getItemCount());
        RefereeFragment away = page(referee, referee.viewPager, 1);
        // The away page's header shows a dash in place of a win count.
        assertEquals("-", text(((AnalysisViewHolder) row(away.refereeList, 0)).winsText));
    }
}
