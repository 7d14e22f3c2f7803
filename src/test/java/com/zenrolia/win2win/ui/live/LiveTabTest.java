/*
 * Tests the live tab, which lists today's live matches with a banner and refreshes them on a
 * timer. It also checks search from the toolbar, a filter sheet, and a tap that opens a match's
 * analysis pager with header, pages and detail buttons. Further tests cover the daily analysis
 * limit, the alert bell, sticky match events posted on the EventBus, and the first-visit tutorial.
 * Helpers sign in with chosen tutorial flags, select the tab, and wait until its list fragment has
 * finished loading. Other helpers read the fragment shown inside the tab's navigation host and lay
 * out views so holders exist.
 */
package com.zenrolia.win2win.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorialActivity;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.analysis.AnalysisViewHolder;
import app.analysis.DailyLimitDialog;
import app.analysis.LiveAnalysisFragment;
import app.analysis.MatchResultViewHolder;
import app.api.CommentaryRepository;
import app.api.Callback;
import app.live.LiveFilterSheet;
import app.live.LiveTask;
import events.MatchEvent;
import matches.ui.LeagueFilterViewHolder;
import matches.ui.LeagueViewHolder;
import testsupport.ServerRule;

/** The live tab of MainActivity against the stand-in server (today: 201 Harbor City–Pine Rovers at HT, 202 Bay Athletic–Sun Valley). */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * The matches tutorial is always marked as seen, so only the live tour depends on the
     * argument; the preferences are written before the activity is built so its first start reads
     * them.
     */
    static MainActivity signedIn(ServerRule rule, boolean liveTourSeen) {
        rule.signIn("ada@mail.example", "secret1");
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true)
                .putBoolean("liveTutorialDidAppear", liveTourSeen).apply();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity liveTab(ServerRule rule, boolean liveTourSeen) {
        MainActivity activity = signedIn(rule, liveTourSeen);
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_live);
        // Waits for both the list fragment in the tab's host and the end of its first load, so
        // tests start from a filled list.
        ServerRule.idleUntil(() -> current(activity) instanceof LiveFragment && !((LiveFragment) current(activity)).isLoading);
        return activity;
    }

    /**
     * Null while the live tab fragment is not created or not attached, which lets idleUntil poll
     * before the tab exists.
     */
    static NavHostFragment navHost(MainActivity activity) {
        return activity.liveFragment == null || !activity.liveFragment.isAdded() ? null
                : (NavHostFragment) activity.liveFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    static Fragment current(MainActivity activity) {
        NavHostFragment host = navHost(activity);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<Long> ids(LiveFragment fragment) {
        List<Long> ids = new ArrayList<>();
        // The items mix matches with other entries such as the banner view, so only Match items
        // contribute their ids.
        for (Object item : fragment.items) if (item instanceof Match) ids.add(((Match) item).id);
        return ids;
    }

    /**
     * Gives the view a fixed 1000 by 4000 pixel size so a RecyclerView binds its visible holders
     * and a ViewPager creates its page.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first live match (201) and waits for the alert and the analyses. */
    static LiveAnalysisPagerFragment openFirstMatch(MainActivity activity) {
        LiveFragment list = (LiveFragment) current(activity);
        layout(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        LiveAnalysisPagerFragment pager = (LiveAnalysisPagerFragment) current(activity);
        // At least two loads of the pager must complete before it is returned.
        ServerRule.idleUntil(() -> pager.loadedCount >= 2);
        return pager;
    }

    @Test
    public void listShowsTodaysLiveMatchesWithABannerAndRefreshesEvery20Seconds() {
        MainActivity activity = liveTab(rule, true);
        LiveFragment fragment = (LiveFragment) current(activity);

        assertEquals(2, fragment.leagues.length);
        assertEquals(List.of(201L, 202L), ids(fragment));
        // a short list gets one banner (AdView or, without Play services, BannerView) at the end
        assertTrue(fragment.items.get(2) instanceof View);
        assertEquals(fragment.getString(R.string.Live), activity.liveFragment.titleText.getText().toString());
        layout(fragment.recyclerView);
        TextView minute = fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.statusText);
        // The second match row shows its match minute followed by a dot, while 201 is at half
        // time.
        assertEquals("67.", minute.getText().toString());

        int requests = fragment.requestCount;
        // Advancing the main looper clock by 20 seconds fires the refresh timer, which raises the
        // request counter; the list still holds the same two matches afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(fragment.requestCount > requests);
        ServerRule.idleUntil(() -> !fragment.isLoading);
        assertEquals(List.of(201L, 202L), ids(fragment));
    }

    @Test
    public void searchFromTheToolbarFindsATeamRepeatsOnTheTimerAndAnEmptiedFieldReloadsAll() {
        MainActivity activity = liveTab(rule, true);
        LiveFragment fragment = (LiveFragment) current(activity);

        // The toolbar action button opens the search field in the list fragment.
        activity.liveFragment.actionButton.performClick();
        assertTrue(fragment.searchOpen);
        fragment.searchText.setText("Sun");
        fragment.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.idleUntil(() -> !fragment.isLoading);
        assertEquals(List.of(202L), ids(fragment));
        // After a search the refresh timer runs a LiveTask, so the periodic refresh keeps
        // repeating the search.
        assertTrue(fragment.refreshTask instanceof LiveTask);

        fragment.searchText.requestFocus();
        fragment.searchText.setText("");
        // Focus is given and then taken away around emptying the field; after that the full list
        // of both matches returns.
        fragment.searchText.clearFocus();
        ServerRule.idleUntil(() -> !fragment.isLoading);
        assertEquals(List.of(201L, 202L), ids(fragment));
    }

    @Test
    public void filterSheetListsThePlayedSwitchAndTheLeaguesResetClearsBothAndFilterReloads() {
        MainActivity activity = liveTab(rule, true);
        LiveFragment fragment = (LiveFragment) current(activity);

        fragment.filterButton.performClick();
        idle();
        LiveFilterSheet sheet = (LiveFilterSheet) fragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = sheet.recyclerView;
        layout(rows);
        // leagues with live games, highest order first
        assertEquals("South League", ((LeagueViewHolder) rows.findViewHolderForAdapterPosition(1)).leagueName.getText().toString());
        assertEquals("North Premier", ((LeagueViewHolder) rows.findViewHolderForAdapterPosition(2)).leagueName.getText().toString());
        ((LeagueFilterViewHolder) rows.findViewHolderForAdapterPosition(0)).filterSwitch.setChecked(true);
        ((LeagueViewHolder) rows.findViewHolderForAdapterPosition(1)).checkBox.setChecked(true);
        assertTrue(sheet.played);
        // Ticking a league records its id as a string, here "3" for South League.
        assertEquals(List.of("3"), sheet.filters);

        sheet.resetButton.performClick();
        idle();
        // The sheet is laid out again after the reset so the assertions read freshly bound
        // holders.
        layout(rows);
        assertFalse(sheet.played);
        assertTrue(sheet.filters.isEmpty());
        assertFalse(((LeagueFilterViewHolder) rows.findViewHolderForAdapterPosition(0)).filterSwitch.isChecked());
        assertFalse(((LeagueViewHolder) rows.findViewHolderForAdapterPosition(1)).checkBox.isChecked());

        ((LeagueViewHolder) rows.findViewHolderForAdapterPosition(1)).checkBox.setChecked(true);
        sheet.filterButton.performClick();
        ServerRule.idleUntil(() -> !fragment.isLoading);
        // Applying the sheet passes the ticked league ids on to the list, which reloads with only
        // that league's match 202.
        assertEquals(List.of("3"), fragment.recentQueries);
        assertEquals(List.of(202L), ids(fragment));
    }

    @Test
    public void tappingALiveMatchOpensItsAnalysisPagerWithHeaderPagesAndDetailButtons() {
        MainActivity activity = liveTab(rule, true);
        LiveAnalysisPagerFragment pager = openFirstMatch(activity);

        assertEquals(201L, pager.match.id);
        // The header belongs to the tab fragment, not the pager, and shows the short home name,
        // the home score and the half-time label.
        assertEquals("HAR", activity.liveFragment.homeText.getText().toString());
        assertEquals("1", activity.liveFragment.homeScoreText.getText().toString());
        assertEquals(pager.getString(R.string.HT), activity.liveFragment.statusText.getText().toString());
        assertEquals(1, pager.viewPager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pager.menuView.getVisibility());
        layout(pager.viewPager);
        idle();
        LiveAnalysisFragment page = (LiveAnalysisFragment) pager.getChildFragmentManager().getFragments().get(0);
        assertEquals("over15", page.analysis.bet);
        assertEquals("30", page.analysis.time);
        // tip, info card, the home side's two finished games (newest first), footer
        layout(page.recyclerView);
        assertEquals(5, page.recyclerView.getAdapter().getItemCount());
        // Row 1 is the info card, whose win count here is 1.
        assertEquals("1", ((AnalysisViewHolder) page.recyclerView.findViewHolderForAdapterPosition(1)).winText.getText().toString());
        assertEquals("Pine Rovers", ((MatchResultViewHolder) page.recyclerView.findViewHolderForAdapterPosition(2)).homeText.getText().toString());

        pager.summaryButton.performClick();
        idle();
        // The summary button navigates from the pager to the summary destination on the same
        // navigation controller.
        assertEquals(R.id.summaryFragment, NavHostFragment.findNavController(pager).getCurrentDestination().getId());
    }

    @Test
    public void dailyLimitOffersAnAdThatGrantsNothingAndPurchaseOpensThePurchaseScreen() {
        MainActivity activity = liveTab(rule, true);
        for (long id : new long[]{101, 102}) {
            // Two commentary fetches for other matches use up the daily allowance, so opening
            // match 201 shows the daily limit dialog instead of a free analysis.
            assertEquals(200, ServerRule.call((Callback<Object> cb) -> CommentaryRepository.fetchCommentary(id, cb)).status);
        }
        LiveAnalysisPagerFragment pager = openFirstMatch(activity);
        DailyLimitDialog dialog = null;
        for (Fragment child : pager.getChildFragmentManager().getFragments()) if (child instanceof DailyLimitDialog) dialog = (DailyLimitDialog) child;
        assertEquals(View.VISIBLE, dialog.watchButton.getVisibility());

        dialog.watchButton.performClick();
        idle();
        // Tapping watch leaves the button enabled and grants no reward, and a further fetch is
        // still refused with status 501.
        assertTrue(dialog.watchButton.isEnabled());
        assertFalse(dialog.rewarded);
        assertEquals(501, ServerRule.call((Callback<Object> cb) -> CommentaryRepository.fetchCommentary(201, cb)).status);

        dialog.purchaseButton.performClick();
        idle();
        // Purchase leaves the tab on the list and starts the purchase activity, found by skipping
        // other queued starts.
        assertTrue(current(activity) instanceof LiveFragment);
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !PurchasePagerActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(started != null);
    }

    @Test
    public void theBellAddsAndRemovesAnAlertForTheMatch() {
        MainActivity activity = liveTab(rule, true);
        LiveAnalysisPagerFragment pager = openFirstMatch(activity);
        View bell = activity.liveFragment.actionButton;

        bell.performClick();
        // Each tap waits until the alert has changed and the bell is enabled again, so the second
        // tap never lands while the first request is still running.
        ServerRule.idleUntil(() -> pager.match.live.alert != null && bell.isEnabled());
        assertEquals(R.drawable.alert_on, shadowOf(activity.liveFragment.actionButton.getDrawable()).getCreatedFromResId());

        bell.performClick();
        ServerRule.idleUntil(() -> pager.match.live.alert == null && bell.isEnabled());
        assertEquals(R.drawable.alert_off, shadowOf(activity.liveFragment.actionButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aStickyLiveMatchEventOpensThatMatchsAnalysisPager() throws Exception {
        // Screens of earlier tests never unregister: give this test a bus of its own.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MainActivity activity = signedIn(rule, true);
        MatchEvent event = new MatchEvent("live");
        event.matchId = 202;
        // Posted sticky, the event is also delivered to subscribers that register later, and it
        // opens match 202's analysis pager in the live tab.
        EventBus.getDefault().postSticky(event);
        try {
            ServerRule.idleUntil(() -> current(activity) instanceof LiveAnalysisPagerFragment);
            assertEquals(202L, ((LiveAnalysisPagerFragment) current(activity)).match.id);

            // another match's event while the pager stays open on the hidden tab replaces the pager
            activity.bottomNavigation.setSelectedItemId(R.id.navigation_matches);
            idle();
            MatchEvent other = new MatchEvent("live");
            other.matchId = 201;
            EventBus.getDefault().postSticky(other);
            ServerRule.idleUntil(() -> current(activity) instanceof LiveAnalysisPagerFragment
                    && ((LiveAnalysisPagerFragment) current(activity)).match.id == 201);
        } finally {
            // The sticky event is removed so it cannot reach screens built by later tests.
            EventBus.getDefault().removeStickyEvent(MatchEvent.class);
        }
    }

    @Test
    public void firstVisitStartsTheLiveTourOnceAndReselectingTheTabReturnsToTheList() {
        MainActivity activity = liveTab(rule, false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !LiveTutorialActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(started != null);
        // Starting the tour writes the flag, so it will not start again on the next visit.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.context).getBoolean("liveTutorialDidAppear", false));

        openFirstMatch(activity);
        // Both reselecting the tab and pressing back return from an opened match to the live list.
        activity.liveFragment.onNavigationItemReselected();
        idle();
        assertTrue(current(activity) instanceof LiveFragment);
        openFirstMatch(activity);
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof LiveFragment);
    }
}
