/*
 * Drives the match analysis screen inside MainActivity under Robolectric against the ServerRule
 * server, reusing MatchesTabTest's helpers to sign in, find the current fragment and lay out
 * lists. openAnalysis taps a match in the matches list and waits until the analysis fragment stops
 * loading. Tests then read rows and tap tip and odds buttons, waiting with ServerRule.idleUntil
 * for a button to come back enabled after each server round trip. Tests that post MatchEvents
 * first replace EventBus's default instance so that old screens cannot receive them.
 */
package com.zenrolia.win2win.ui.analysis;

import static com.zenrolia.win2win.ui.matches.MatchesTabTest.current;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.idle;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.layout;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.list;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.navHost;
import static com.zenrolia.win2win.ui.matches.MatchesTabTest.signedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.coach.CoachPagerFragment;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.matches.MatchesFragment;
import com.zenrolia.win2win.ui.odds.OddView;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import analysis.DailyLimitDialogFragment;
import analysis.TipsViewHolder;
import app.api.Callback;
import app.api.FenleMexApi;
import app.api.MatchDataApi;
import app.odds.OddsFragment;
import app.odds.OddsViewHolder;
import events.MatchEvent;
import testsupport.ServerRule;

/** Matches tab → a match → its analysis screen and sheets, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreenTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /** Taps the match's row in the list and waits for its analysis request to answer. */
    public static AnalysisFragment openAnalysis(MainActivity activity, long matchId) {
        // Walks the list to the index of the Match with this id, passing over items that are not
        // Match; if no item matches, get throws IndexOutOfBoundsException.
        MatchesFragment matches = list(activity);
        int position = 0;
        while (!(matches.items.get(position) instanceof Match) || ((Match) matches.items.get(position)).id != matchId) position++;
        // Lays the list out first so the row at that index has a view holder to click.
        layout(matches.recyclerView);
        matches.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        AnalysisFragment analysis = (AnalysisFragment) current(activity);
        // The wait ends once loading is false, which also happens when the daily-limit dialog
        // shows in place of the analysis.
        ServerRule.idleUntil(() -> !analysis.loading);
        return analysis;
    }

    /** Screens of earlier tests never unregister; a fresh default bus keeps them from taking this test's events. */
    static void resetEventBus() {
        // Clears EventBus's private static defaultInstance by reflection, so the next getDefault
        // builds a new bus with no subscribers and no sticky events; a missing or inaccessible
        // field fails the test as an AssertionError.
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays the list out with MatchesTabTest.layout before the lookup, which returns null for a row
     * that was not laid out.
     */
    public static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        layout(recycler);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void analysisShowsHeaderOddsTipsFormAndCommentsAndItsMenuOpensEachPage() {
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);

        // The team short names appear in the matches fragment's title bar, not in the analysis
        // list.
        assertEquals("FJO", activity.matchesFragment.homeText.getText().toString());
        assertEquals("HAR", activity.matchesFragment.awayText.getText().toString());
        assertEquals(View.VISIBLE, analysis.menuView.getVisibility());
        assertEquals("2.60", ((TextView) row(analysis.recyclerView, 0).itemView.findViewById(R.id.ft1OddText)).getText().toString());
        TipsViewHolder tips = (TipsViewHolder) row(analysis.recyclerView, 1);
        assertEquals("1.50", tips.safeWinOddText.getText().toString());
        assertEquals(View.VISIBLE, tips.riskWinLayout.getVisibility());
        // Row 4 holds the comment text sent with match 301's analysis.
        assertEquals("Both sides scored in their last two games.",
                ((TextView) row(analysis.recyclerView, 4).itemView.findViewById(R.id.bodyText)).getText().toString());

        NavController nav = navHost(activity).getNavController();
        Button[] buttons = {analysis.standingsButton, analysis.head2headButton, analysis.statsButton, analysis.formButton,
                analysis.trendsButton, analysis.coachButton, analysis.refereeButton};
        int[] pages = {R.id.standingsPagerFragment, R.id.head2headFragment, R.id.statsFragment, R.id.formPagerFragment,
                R.id.trendsPagerFragment, R.id.coachPagerFragment, R.id.refereePagerFragment};
        // Each button must open the page at the same index in pages, passing the match as a
        // JSON-like string that contains id 301; popping back after each page returns to the
        // analysis before the next button is tried.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            idle();
            assertEquals(pages[i], nav.getCurrentDestination().getId());
            assertTrue(current(activity).getArguments().getString("match").contains("\"id\":301"));
            nav.popBackStack();
            idle();
        }
    }

    @Test
    public void usedUpAnalysesShowTheLimitDialogWhoseAdNeverRewardsAndPurchaseOpensTheStore() {
        rule.signIn("ada@mail.example", "secret1");
        // Requesting five other analyses first uses up this account's daily allowance, so opening
        // 301 hits the limit.
        for (long id : new long[]{101, 102, 103, 104, 201}) ServerRule.call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(id, cb));
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);

        // The limit dialog is the analysis screen's first child fragment, and no analysis data has
        // been set on the match.
        DailyLimitDialogFragment limit = (DailyLimitDialogFragment) analysis.getChildFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, limit.watchButton.getVisibility());
        assertNull(analysis.match.analysis);
        // Watching the ad gives no reward here: the button stays enabled, rewarded stays false and
        // the dialog stays open.
        limit.watchButton.performClick();
        idle();
        assertTrue(limit.watchButton.isEnabled());
        assertFalse(limit.rewarded);
        assertTrue(limit.isAdded());

        // Purchase starts PurchasePagerActivity, and the nav controller is back on the matches
        // list, so the analysis destination has been left.
        limit.purchaseButton.performClick();
        idle();
        assertEquals(PurchasePagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.matchesFragment, navHost(activity).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void tipCardButtonAddsItsBetToFenleMexAndASecondTapRemovesIt() {
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);
        TipsViewHolder tips = (TipsViewHolder) row(analysis.recyclerView, 1);

        // The first tap adds the smart win bet, over15, to FenleMex; the button is enabled again
        // once the server answers, which the wait watches for.
        tips.smartWinButton.performClick();
        ServerRule.idleUntil(() -> tips.smartWinButton.isEnabled());
        assertNotNull(analysis.match.analysis.tips.smartWinFenleMex);
        assertEquals("over15", analysis.match.analysis.tips.smartWinFenleMex.bet);
        assertTrue(tips.smartWinButton.isSelected());

        // A second tap removes the bet, clearing smartWinFenleMex and the selected state.
        tips.smartWinButton.performClick();
        ServerRule.idleUntil(() -> tips.smartWinButton.isEnabled());
        assertNull(analysis.match.analysis.tips.smartWinFenleMex);
        assertFalse(tips.smartWinButton.isSelected());
    }

    @Test
    public void onceTheGameHasStartedATipButtonWarnsAndKeepsItsState() {
        resetEventBus();
        rule.signIn("ada@mail.example", "secret1");
        // Adding over15 for match 301 before the screen opens makes the smart win button start out
        // selected; status 200 shows the server accepted the addition.
        assertEquals(200, ServerRule.call((Callback<Object> cb) -> FenleMexApi.addFenleMex(301, "over15", 1.35, "win2win", cb)).status);
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);
        TipsViewHolder tips = (TipsViewHolder) row(analysis.recyclerView, 1);
        assertTrue(tips.smartWinButton.isSelected());
        // the game starts while its analysis is open
        analysis.match.statusId = 2;

        // With the game marked as started, a tap only shows the game-started dialog: safe win
        // stays unselected, and a tap on smart win likewise leaves it selected.
        tips.safeWinButton.performClick();
        idle();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.the_game_has_started),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        assertFalse(tips.safeWinButton.isSelected());
        warning.dismiss();
        tips.smartWinButton.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(tips.smartWinButton.isSelected());

        // refreshes swap the row between two holders: the third one binds all three tips into the
        // holder that showed two, and its third dot shows again
        String riskWinBet = analysis.match.analysis.tips.riskWinBet;
        // An empty riskWinBet makes the tips row hide its third dot; the saved bet is restored
        // before the next refreshes.
        analysis.match.analysis.tips.riskWinBet = "";
        EventBus.getDefault().post(new MatchEvent("RefreshTips"));
        assertEquals(View.GONE, ((TipsViewHolder) row(analysis.recyclerView, 1)).indicator3Image.getVisibility());
        analysis.match.analysis.tips.riskWinBet = riskWinBet;
        EventBus.getDefault().post(new MatchEvent("RefreshTips"));
        // Laying out and idling between posts lets the adapter rebind before the third refresh,
        // which lands in the holder that showed two tips.
        row(analysis.recyclerView, 1);
        idle();
        EventBus.getDefault().post(new MatchEvent("RefreshTips"));
        assertEquals(View.VISIBLE, ((TipsViewHolder) row(analysis.recyclerView, 1)).indicator3Image.getVisibility());
    }

    @Test
    public void oddsSheetListsMarketsAndATappedOddGoesToFenleMexAndTheTipCard() {
        MainActivity activity = signedInMain(rule, true);
        AnalysisFragment analysis = openAnalysis(activity, 301);

        // Tapping the odds row opens the odds sheet as the analysis screen's first child fragment;
        // its adapter is set only after the markets arrive.
        row(analysis.recyclerView, 0).itemView.performClick();
        idle();
        OddsFragment odds = (OddsFragment) analysis.getChildFragmentManager().getFragments().get(0);
        ServerRule.idleUntil(() -> odds.adapter != null);
        assertEquals(2, odds.adapter.getItemCount());
        OddsViewHolder goals = (OddsViewHolder) row(odds.recyclerView, 1);
        // Tapping the header expands the goals market, and the holder is looked up again because
        // the tap rebinds the row.
        goals.headerLayout.performClick();
        goals = (OddsViewHolder) row(odds.recyclerView, 1);
        assertEquals(View.VISIBLE, goals.oddsLayout.getVisibility());
        OddView over15 = (OddView) ((LinearLayout) goals.oddsContainer.getChildAt(0)).getChildAt(0);
        // The first odd of the goals market carries the win2win mark, matching the over15 bet of
        // the smart win tip.
        assertEquals(View.VISIBLE, over15.win2winImage.getVisibility());

        // Tapping the odd adds it to FenleMex; it is enabled again once the server answers.
        over15.contentLayout.performClick();
        ServerRule.idleUntil(() -> over15.contentLayout.isEnabled());
        assertNotNull(over15.odd.fenleMex);
        // the sheet updates the analysis screen's own match, so the smart win card shows it
        assertNotNull(analysis.match.analysis.tips.smartWinFenleMex);
        idle();
        assertTrue(((TipsViewHolder) row(analysis.recyclerView, 1)).smartWinButton.isSelected());

        // A second tap removes the bet from both the odd and the tip card.
        over15.contentLayout.performClick();
        ServerRule.idleUntil(() -> over15.contentLayout.isEnabled());
        assertNull(over15.odd.fenleMex);
        assertNull(analysis.match.analysis.tips.smartWinFenleMex);
    }

    @Test
    public void infoButtonOpensTheInformationPage() {
        MainActivity activity = signedInMain(rule, true);
        openAnalysis(activity, 301);

        // On the analysis screen, the matches fragment's action button opens the information page
        // and retitles the bar.
        activity.matchesFragment.actionButton.performClick();
        idle();
        assertEquals(R.id.analysisInfoFragment, navHost(activity).getNavController().getCurrentDestination().getId());
        assertEquals("Information", activity.matchesFragment.titleText.getText().toString());
    }

    @Test
    public void stickyMatchEventOpensThatMatchsAnalysis() {
        // The bus is reset first so that the sticky event below reaches only this test's screens.
        resetEventBus();
        MainActivity activity = signedInMain(rule, true);

        MatchEvent event = new MatchEvent("analysis");
        event.matchId = 302;
        // A sticky analysis event for match 302 makes MainActivity open that match's analysis, and
        // the event is removed from the bus once handled.
        EventBus.getDefault().postSticky(event);
        ServerRule.idleUntil(() -> current(activity) instanceof AnalysisFragment && !((AnalysisFragment) current(activity)).loading);

        assertEquals(302, ((AnalysisFragment) current(activity)).match.id);
        assertNull(EventBus.getDefault().getStickyEvent(MatchEvent.class));

        // a coach event while the analysis is open opens the match again, then its coach page
        MatchEvent coach = new MatchEvent("coach");
        coach.matchId = 302;
        // The wait ends only when the coach page itself is current, and that page must hold match
        // 302.
        EventBus.getDefault().postSticky(coach);
        ServerRule.idleUntil(() -> current(activity) instanceof CoachPagerFragment);
        assertEquals(302, ((CoachPagerFragment) current(activity)).match.id);
    }
}
