/*
 * Drives the WinSlips tab of MainActivity end to end through ServerRule. Every test starts from
 * winSlipsTab, which signs in, sets the tour flags, starts the activity, selects the tab and waits
 * until the tab's nested NavHostFragment shows a WinSlipsFragment. The helpers read the current
 * screen from that nav host, lay out lists at a fixed size so view holders exist, and format odds
 * the way the screen does. Actions that reach the server are followed by ServerRule.idleUntil on
 * the fragment's refreshing flag. Purely local clicks only need the main looper idled.
 */
package com.zenrolia.win2win.ui.winslips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTec;
import com.zenrolia.win2win.model.FendeTecMatch;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import analysis.OddsTextBinder;
import app.api.Callback;
import app.api.FendeTecApi2;
import app.fendetec.SlipViewHolder;
import app.fendetec.WinSlipsLimitDialog;
import app.fendetec.WinSlipsSearchSheet;
import testsupport.ServerRule;

/** The WinSlips tab against the stand-in server: over15 within 6 days is offered by 301 (1.35), 302 (1.25) and 303. */
@RunWith(RobolectricTestRunner.class)
public class WinSlipsTabTest {

    /**
     * JUnit applies this instance rule around each test. signIn is called on it, while call and
     * idleUntil are its static helpers.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * The matches tour flag is always set so the app goes straight to the tabs. tourSeen = false
     * leaves the WinSlips tour unseen, which is how the first-visit test gets
     * WinSlipsTutorialActivity started.
     */
    static MainActivity winSlipsTab(ServerRule rule, boolean tourSeen) {
        rule.signIn("ada@mail.example", "secret1");
        // apply() updates the in-memory preferences at once, so the activity built on the next
        // line already reads both flags.
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true)
                .putBoolean("winSlipsTutorialDidAppear", tourSeen).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's fragment and its nav host are created asynchronously, so the next line polls
        // current until it returns a WinSlipsFragment.
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_winslips);
        ServerRule.idleUntil(() -> current(activity) instanceof WinSlipsFragment);
        return activity;
    }

    /**
     * Returns null while the tab fragment is missing, not added yet, or has no nav host. This lets
     * idleUntil predicates call it before the tab exists.
     */
    static Fragment current(MainActivity activity) {
        if (activity.winSlipsFragment == null || !activity.winSlipsFragment.isAdded()) return null;
        NavHostFragment host = (NavHostFragment) activity.winSlipsFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Measures and lays out the list at an exact 1000 by 4000 px so holders get bound before the
     * lookup. A position that does not fit in that height gives null.
     */
    static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 4000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * Runs only the tasks already due on the main looper, without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Formats through the same OddsTextBinder as the rows, so expected strings follow the user's
     * odds format. For example, 1.35 * 1.25 = 1.6875 is compared as whatever that format prints.
     */
    static String odds(double value) {
        TextView text = new TextView(App.context);
        OddsTextBinder.bindOdds(value, text);
        return text.getText().toString();
    }

    /**
     * Takes the sheet as the first child fragment of WinSlipsFragment, so no other child may be
     * present when the search button is tapped.
     */
    static WinSlipsSearchSheet openSearch(WinSlipsFragment fragment) {
        fragment.searchButton.performClick();
        idle();
        return (WinSlipsSearchSheet) fragment.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Searches with the sheet's preset values and returns once the fragment stops refreshing.
     */
    static void search(WinSlipsFragment fragment) {
        openSearch(fragment).searchButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);
    }

    static List<Long> matchIds(List<FendeTecMatch> matches) {
        List<Long> ids = new ArrayList<>();
        for (FendeTecMatch match : matches) ids.add(match.match.id);
        return ids;
    }

    /**
     * getNextStartedActivity removes each intent from the shadow's queue. The loop therefore
     * consumes intents for other activities, such as the tour, and returns null once the queue
     * runs out.
     */
    static Intent startedActivity(MainActivity activity, Class<?> type) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !type.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void theSearchSheetStartsFromTheLastSearchAndFindsASlipWithItsTotalOdds() {
        // The badge counts searches left: 2 before the search and 1 after it. The pickers open on
        // the last search's values.
        MainActivity activity = winSlipsTab(rule, true);
        WinSlipsFragment fragment = (WinSlipsFragment) current(activity);
        assertEquals("2", fragment.winSlipsBadgeText.getText().toString());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        WinSlipsSearchSheet sheet = openSearch(fragment);
        assertEquals(1, sheet.typePicker.getValue());
        assertEquals(0, sheet.betPicker.getValue());
        assertEquals(1, sheet.gamesPicker.getValue());
        assertEquals(2, sheet.timePicker.getValue());
        sheet.searchButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);

        // Only 301 and 302 make up the slip, in that order, and the total is their product, 1.35 *
        // 1.25.
        assertEquals(List.of(301L, 302L), matchIds(fragment.matches));
        assertEquals(odds(1.35 * 1.25), fragment.totalOddsText.getText().toString());
        assertEquals("1", fragment.winSlipsBadgeText.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void aRowsActionRemovesItSaveKeepsTheSlipAndClearEmptiesTheList() {
        MainActivity activity = winSlipsTab(rule, true);
        WinSlipsFragment fragment = (WinSlipsFragment) current(activity);
        search(fragment);

        // Tapping the first row's action layout drops 301, so 302 alone remains and the total
        // falls to 1.25.
        row(fragment.recyclerView, 0).itemView.findViewById(R.id.actionLayout).performClick();
        assertEquals(List.of(302L), matchIds(fragment.matches));
        assertEquals(odds(1.25), fragment.totalOddsText.getText().toString());

        fragment.saveButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("FendeTec saved", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        // The server is queried directly to confirm that saving stored exactly one slip, of type
        // "fendetec".
        FendeTec[] slips = ServerRule.call((Callback<FendeTec[]> cb) -> FendeTecApi2.getMySlips(cb)).data;
        assertEquals(1, slips.length);
        assertEquals("fendetec", slips[0].type);

        // Clearing is local, so no wait is needed before checking the empty state.
        fragment.clearButton.performClick();
        assertTrue(fragment.matches.isEmpty());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.totalLayout.getVisibility());
    }

    @Test
    public void withNoSearchesLeftTheLimitDialogShowsAndPurchaseOpensThePackagesPage() {
        MainActivity activity = winSlipsTab(rule, true);
        WinSlipsFragment fragment = (WinSlipsFragment) current(activity);
        // With the account's winslips count at 0, the sheet's search shows WinSlipsLimitDialog
        // instead of searching.
        App.getAccount().winslips = 0;

        openSearch(fragment).searchButton.performClick();
        idle();
        WinSlipsLimitDialog dialog = null;
        // The dialog is found by type, because the search sheet is also a child fragment of
        // WinSlipsFragment.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) if (child instanceof WinSlipsLimitDialog) dialog = (WinSlipsLimitDialog) child;
        assertNotNull(dialog);
        assertTrue(fragment.matches.isEmpty());

        dialog.purchaseButton.performClick();
        Intent started = startedActivity(activity, PurchasePagerActivity.class);
        assertNotNull(started);
        // Purchase must start PurchasePagerActivity on page index 1. The default of -1 catches a
        // missing extra.
        assertEquals(1, started.getIntExtra("index", -1));
    }

    @Test
    public void mySlipsListsOpensAndDeletesSlips() {
        MainActivity activity = winSlipsTab(rule, true);
        WinSlipsFragment fragment = (WinSlipsFragment) current(activity);
        search(fragment);
        // Saving the same search twice stores two slips, which is why the list wait below expects
        // size 2.
        fragment.saveButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);
        fragment.saveButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);

        fragment.mySlipsButton.performClick();
        idle();
        MySlipsFragment slips = (MySlipsFragment) current(activity);
        ServerRule.idleUntil(() -> !slips.refreshing && slips.slips.size() == 2);
        assertTrue(((SlipViewHolder) row(slips.recyclerView, 0)).titleText.getText().toString().startsWith("FendeTec-"));

        row(slips.recyclerView, 0).itemView.performClick();
        idle();
        FendeTecDetailFragment detail = (FendeTecDetailFragment) current(activity);
        assertEquals(odds(1.35 * 1.25), detail.totalOddsText.getText().toString());
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        activity.winSlipsFragment.actionButton.performClick();
        // The tab's action button, pressed on the detail screen, must bring back MySlipsFragment
        // with only one of the two slips left.
        ServerRule.idleUntil(() -> current(activity) instanceof MySlipsFragment && !slips.refreshing && slips.slips.size() == 1);

        ((SlipViewHolder) row(slips.recyclerView, 0)).deleteButton.performClick();
        // Delete removes the row from slips.slips before the server call finishes. The wait on
        // refreshing then lets the server count reach 0.
        assertTrue(slips.slips.isEmpty());
        ServerRule.idleUntil(() -> !slips.refreshing);
        assertEquals(0, ServerRule.call((Callback<FendeTec[]> cb) -> FendeTecApi2.getMySlips(cb)).data.length);
    }

    @Test
    public void firstVisitStartsTheWinSlipsTourAndBackOrReselectReturnToTheSearchScreen() {
        // tourSeen = false makes the first visit start WinSlipsTutorialActivity.
        MainActivity activity = winSlipsTab(rule, false);
        assertNotNull(startedActivity(activity, WinSlipsTutorialActivity.class));
        WinSlipsFragment fragment = (WinSlipsFragment) current(activity);
        assertEquals(fragment.getString(R.string.WinSlips), activity.winSlipsFragment.titleText.getText().toString());

        fragment.mySlipsButton.performClick();
        idle();
        assertTrue(current(activity) instanceof MySlipsFragment);
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof WinSlipsFragment);

        fragment.mySlipsButton.performClick();
        idle();
        // Reselecting the tab, like back, pops MySlipsFragment off the tab's nav host.
        activity.winSlipsFragment.onNavigationItemReselected();
        idle();
        assertTrue(current(activity) instanceof WinSlipsFragment);
    }
}
