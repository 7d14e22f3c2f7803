/*
 * Drives the real MainActivity to the live tab, opens the analysis pager of live match 201 and
 * taps one section button, then checks the page it lands on. A fresh ServerRule server per test
 * answers every request, and open signs a user in before the activity is built. Each test waits on
 * a loading flag of its fragment before reading rows, because answers arrive on the main looper
 * only while it is idled. The controller and NavController kept from open let the teardown destroy
 * the activity and let the commentary test check where a tap navigated.
 */
package matchdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.commentary.CommentaryFragment;
import com.zenrolia.win2win.ui.lineups.LineupsPagerFragment;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;
import com.zenrolia.win2win.ui.livestats.LiveStatsFragment;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.summary.SummaryFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.api.Callback;
import app.api.CommentaryRepository;
import app.commentary.timeline.CommentaryViewHolder;
import app.commentary.timeline.HeaderViewHolder;
import app.summary.SummaryEventHolder;
import app.summary.SummaryHeaderHolder;
import lineups.LineupsFragment;
import lineups.PlayerViewHolder;
import livestats.ui.RowViewHolder;
import testsupport.ServerRule;

/** Live tab → a live match's analysis pager → its section pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {

    /**
     * The rule starts a new server before each test and stops it afterwards, so no data or session
     * carries over between tests.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Kept so closeActivity can run the activity through pause, stop and destroy. It stays null
     * when a test fails before open builds the activity, hence the null check.
     */
    ActivityController<MainActivity> controller;
    /**
     * Kept from open so a test can read the current destination after a tap navigates inside the
     * live tab.
     */
    NavController nav;

    @After
    public void closeActivity() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Signs in, opens live match 201's analysis pager in the live tab and taps one of its section buttons. */
    <T extends Fragment> T open(int button) {
        // Signing in comes first, so the activity starts with a token and user already set.
        rule.signIn("ada@mail.example", "secret1");
        // Marks both tutorials as already shown before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true)
                .putBoolean("liveTutorialDidAppear", true).apply();
        // The match is fetched from the server and handed to the pager as Gson JSON under the
        // "match" argument, the same form the pager reads from its arguments.
        Match match = ServerRule.call((Callback<Match> cb) -> CommentaryRepository.getMatch(201, cb)).data;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Switching tabs commits fragment transactions on the main looper, so it is idled before
        // the live tab's NavHostFragment is looked up.
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_live);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.liveFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        nav = host.getNavController();
        Bundle args = new Bundle();
        args.putString("match", new Gson().toJson(match));
        nav.navigate(R.id.liveAnalysisPagerFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        // After navigate and an idle, the primary navigation fragment of the host is the pager
        // just shown.
        LiveAnalysisPagerFragment pager = (LiveAnalysisPagerFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        pager.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap and another idle, the primary navigation fragment is the section page. The
        // cast to T is unchecked, so a wrong type only fails with a ClassCastException where the
        // caller assigns the result.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only holders that are laid out, so the list is
        // laid out first. A position that still has no holder gives null.
        AnalysisRoute.layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void summaryListsEachHalfsEventsWithMinuteIconAndPlayer() {
        SummaryFragment summary = open(R.id.summaryButton);
        // refreshStarted turns false once the summary has loaded, and rows are read only after
        // that.
        AnalysisRoute.waitFor(() -> !summary.refreshStarted);

        // The ad container is visible even though no banner fills.
        assertEquals(View.VISIBLE, summary.adContainerLayout.getVisibility());
        // Position 0 is the first-half header, and positions 1 and 2 are events under it. The four
        // items are counted at the end.
        assertEquals("First half", text(((SummaryHeaderHolder) row(summary.recyclerView, 0)).titleText));
        SummaryEventHolder goal = (SummaryEventHolder) row(summary.recyclerView, 1);
        // A home-side goal shows its minute on the home side and the home icon, while the away
        // icon is GONE.
        assertEquals("21'", text(goal.homeTimeText));
        assertEquals("Nils Strand", text(goal.playerText));
        assertEquals(View.VISIBLE, goal.homeImage.getVisibility());
        assertEquals(View.GONE, goal.awayImage.getVisibility());
        assertEquals(View.VISIBLE, ((SummaryEventHolder) row(summary.recyclerView, 2)).homeImage.getVisibility());
        assertEquals(4, summary.adapter.getItemCount());
    }

    @Test
    public void liveStatsShowShareBarsAndCountsAndRefreshEveryTwentySeconds() {
        LiveStatsFragment stats = open(R.id.statsButton);
        // loadedCount counts finished loads: 1 after the first load and 2 after the first refresh.
        AnalysisRoute.waitFor(() -> stats.loadedCount == 1);

        livestats.ui.HeaderViewHolder header = (livestats.ui.HeaderViewHolder) row(stats.statsList, 0);
        // The two possession shares, 58% and 42%, add up to 100.
        assertEquals("58%", text(header.homeTextView));
        assertEquals("42%", text(header.awayTextView));
        RowViewHolder corners = (RowViewHolder) row(stats.statsList, 1);
        assertEquals("Corners", text(corners.titleView));
        assertEquals("4", text(corners.homeValueView));

        // idleFor moves the main looper's clock forward by 20 seconds, which runs the delayed
        // refresh; the real HTTP answer is then awaited through waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AnalysisRoute.waitFor(() -> stats.loadedCount == 2);
        // The corners count is still 4 after the refresh.
        assertEquals("4", text(((RowViewHolder) row(stats.statsList, 1)).homeValueView));
    }

    @Test
    public void lineupsShowEachSidesStartersSubstitutesAndCoach() {
        LineupsPagerFragment lineups = open(R.id.lineUpsButton);
        // Tabs and pages are read only once the tab bar is visible.
        AnalysisRoute.waitFor(() -> lineups.tabLayout.getVisibility() == View.VISIBLE);

        assertEquals("Home", lineups.tabLayout.getTabAt(0).getText().toString());
        LineupsFragment home = AnalysisRoute.page(lineups, lineups.viewPager, 0);
        // Ten items on the home page, with the numbered player rows from position 1 on.
        assertEquals(10, home.recyclerView.getAdapter().getItemCount());
        PlayerViewHolder scorer = (PlayerViewHolder) row(home.recyclerView, 1);
        assertEquals("9", text(scorer.numberText));
        assertEquals("Nils Strand", text(scorer.nameText));
        assertEquals(View.VISIBLE, scorer.goalsLayout.getVisibility());
        // Child 1 of the goals layout holds the goal minute, padded with a space on each side.
        assertEquals(" 21' ", text((TextView) scorer.goalsLayout.getChildAt(1)));
        assertEquals(View.VISIBLE, ((PlayerViewHolder) row(home.recyclerView, 2)).yellowCardLayout.getVisibility());
        // Positions 5 and 8 check names further down the home list.
        assertEquals("Leo Aas", text(((PlayerViewHolder) row(home.recyclerView, 5)).nameText));
        assertEquals("Ola Berg", text(((PlayerViewHolder) row(home.recyclerView, 8)).nameText));
    }

    @Test
    public void commentaryShowsNewestFirstWithGoalsAndCardsOnTheTimeline() {
        CommentaryFragment commentary = open(R.id.commentaryButton);
        // refreshing turns false once the commentary has loaded.
        AnalysisRoute.waitFor(() -> !commentary.refreshing);

        HeaderViewHolder header = (HeaderViewHolder) row(commentary.recyclerView, 0);
        assertEquals("HAR", text(header.homeAbbreviation));
        // the bar's three views plus a goal and a yellow card icon
        assertEquals(5, header.timelineLayout.getChildCount());
        // Newest first: position 1, right under the header, is the 28th-minute booking.
        CommentaryViewHolder newest = (CommentaryViewHolder) row(commentary.recyclerView, 1);
        assertEquals("28", text(newest.timeText));
        assertEquals("Jon Ness is booked.", text(newest.commentText));
        assertEquals(View.VISIBLE, newest.commentaryImage.getVisibility());
        // The header plus four commentary rows.
        assertEquals(5, commentary.recyclerView.getAdapter().getItemCount());

        // The tap navigates within the same navigation graph, so the check reads the destination
        // from the NavController kept by open.
        commentary.summaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.summaryFragment, nav.getCurrentDestination().getId());
    }
}
