/*
 * Tests the FenleMex tab, which lists the bets the user noted, lets rows be ticked for a combined
 * odds total, and offers delete, view, filter, clear and save. Each test signs in and notes three
 * bets through the API so the list always starts with 301, 302 and 303 in that order. It then
 * opens the tab with the matches tutorial marked as seen and waits for the first load to finish.
 * Helpers measure lists so holders exist, read the screen shown inside the tab's navigation host,
 * and read dialog messages. Results are checked both on screen and against what the server returns
 * afterwards.
 */
package com.zenrolia.win2win.ui.fenlemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTec;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.ui.analysis.AnalysisFragment;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorialActivity;
import com.zenrolia.win2win.ui.winslips.MySlipsFragment;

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
import app.api.FenleMexApi;
import app.fenlemex.FenleMexCallback;
import app.fenlemex.FenleMexFilterSheet;
import app.fenlemex.FenleMexViewHolder;
import app.fenlemex.FilterViewHolder;
import app.fenlemex.ReviewDialogFragment;
import testsupport.ServerRule;

/** The FenleMex tab against the stand-in server: the user noted 301 over15 (win2win), 302 over25 (quaderel), 303 over15 (user). */
@RunWith(RobolectricTestRunner.class)
public class FenleMexTabTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Each note must return HTTP 200, so a failed setup stops the test here instead of surfacing
     * later as a wrong list.
     */
    static void note(long matchId, String bet, double odd, String type) {
        assertEquals(200, ServerRule.call((Callback<Object> cb) -> FenleMexApi.addFenleMex(matchId, bet, odd, type, cb)).status);
    }

    /**
     * The order matters: the bets are noted and both tutorial flags written before the activity is
     * built, so the first load already sees all three bets and only the FenleMex tour depends on
     * tourSeen.
     */
    static MainActivity fenleMexTab(ServerRule rule, boolean tourSeen) {
        rule.signIn("ada@mail.example", "secret1");
        note(301, "over15", 1.35, "win2win");
        note(302, "over25", 1.8, "quaderel");
        note(303, "over15", 1.3, "user");
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true)
                .putBoolean("fenleMexTutorialDidAppear", tourSeen).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_fenlemex);
        // Waits until the tab's navigation host shows the list fragment and its first load is
        // done; checking only the fragment type would let tests read an empty list.
        ServerRule.idleUntil(() -> current(activity) instanceof FenleMexFragment && !((FenleMexFragment) current(activity)).refreshing);
        return activity;
    }

    /**
     * Returns null while the tab fragment is missing or detached, or before its navigation host
     * exists, so polling with idleUntil can call it safely from the start.
     */
    static Fragment current(MainActivity activity) {
        if (activity.fenleMexFragment == null || !activity.fenleMexFragment.isAdded()) return null;
        NavHostFragment host = (NavHostFragment) activity.fenleMexFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<Long> matchIds(FenleMexFragment fragment) {
        List<Long> ids = new ArrayList<>();
        for (FenleMex bet : fragment.bets) ids.add(bet.match.id);
        return ids;
    }

    /**
     * A RecyclerView creates view holders only after it has been laid out, so this gives it a
     * fixed 1000 by 4000 pixel size first; rows beyond that height would come back null.
     */
    static <T extends RecyclerView.ViewHolder> T row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 4000);
        return (T) recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * Runs every task already queued on the Robolectric main looper, such as fragment transactions
     * and navigation.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the dialog's body text through the standard android.R.id.message view that AlertDialog
     * uses for its message.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rowTapsTickBetsForTheTotalOddsAndPullToRefreshReloadsWithoutTicks() {
        MainActivity activity = fenleMexTab(rule, true);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);
        // The list keeps the order in which the bets were noted.
        assertEquals(List.of(301L, 302L, 303L), matchIds(fragment));
        assertEquals(fragment.getString(R.string.FenleMex), activity.fenleMexFragment.titleText.getText().toString());

        ((FenleMexViewHolder) row(fragment.recyclerView, 0)).itemView.performClick();
        ((FenleMexViewHolder) row(fragment.recyclerView, 1)).itemView.performClick();
        // Ticked rows are kept as adapter indices in tap order, and ticking does not remove
        // anything from the bets.
        assertEquals(List.of(0, 1), fragment.selectedIndices);
        assertEquals(3, fragment.bets.size());
        TextView expected = new TextView(activity);
        // The expected text is built with the same binder the screen uses, from the product of the
        // two ticked odds, 1.35 times 1.8 is 2.43, so the test does not depend on the odds display
        // format.
        OddsTextBinder.bindOdds(1.35 * 1.8, expected);
        assertEquals(expected.getText().toString(), fragment.totalOddsText.getText().toString());
        ((FenleMexViewHolder) row(fragment.recyclerView, 0)).itemView.performClick();
        // A second tap on a ticked row unticks it, leaving only index 1.
        assertEquals(List.of(1), fragment.selectedIndices);

        // Calling the refresh listener directly acts like pull-to-refresh: it reloads from the
        // server and leaves no row ticked.
        new FenleMexCallback(fragment, 0).onRefresh();
        ServerRule.idleUntil(() -> !fragment.refreshing);
        assertTrue(fragment.selectedIndices.isEmpty());
        assertEquals(List.of(301L, 302L, 303L), matchIds(fragment));
    }

    @Test
    public void aRowsDeleteButtonDeletesTheBetAndItsViewButtonOpensTheAnalysis() {
        MainActivity activity = fenleMexTab(rule, true);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);

        ((FenleMexViewHolder) row(fragment.recyclerView, 1)).deleteButton.performClick();
        // The row disappears at once, before any wait, so the list is updated locally while the
        // delete request is still running.
        assertEquals(List.of(301L, 303L), matchIds(fragment));
        ServerRule.idleUntil(() -> !fragment.refreshing);
        // Reloading from the server and still missing 302 shows that the delete reached the
        // server, not only the screen.
        fragment.loadBets();
        ServerRule.idleUntil(() -> !fragment.refreshing);
        assertEquals(List.of(301L, 303L), matchIds(fragment));

        ((FenleMexViewHolder) row(fragment.recyclerView, 0)).viewButton.performClick();
        // The view button on the first row (match 301) navigates within the tab's host, so the
        // analysis screen replaces the list there.
        idle();
        assertTrue(current(activity) instanceof AnalysisFragment);
    }

    @Test
    public void filterSheetOffersTheThreeSourcesAndOnlySuccessfulAndReloadsWithTheChoice() {
        MainActivity activity = fenleMexTab(rule, true);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);
        // Set before the sheet opens so the sheet starts with the success switch checked and its
        // state can be read back from the fragment.
        fragment.successOnly = true;

        fragment.filterButton.performClick();
        idle();
        FenleMexFilterSheet sheet = (FenleMexFilterSheet) fragment.getChildFragmentManager().getFragments().get(0);
        // Rows 0 to 2 are the three bet sources, with the user source at row 2, and row 3 is the
        // only-successful switch.
        assertEquals(fragment.getString(R.string.User), ((FilterViewHolder) row(sheet.recyclerView, 2)).titleText.getText().toString());
        FilterViewHolder successRow = row(sheet.recyclerView, 3);
        assertEquals(fragment.getString(R.string.only_successful_bets), successRow.titleText.getText().toString());
        assertTrue(successRow.filterSwitch.isChecked());
        // binding the success row must not add a filter of its own
        assertFalse(sheet.selectedFilters.contains(null));
        // the success row's holder bound again as a filter row switches that filter only
        sheet.recyclerView.getAdapter().onBindViewHolder(successRow, 0);
        // Rebound as position 0, the same holder now drives the win2win source filter: unchecking
        // it removes win2win and leaves the success flag alone, so the switch listener follows the
        // latest binding. The holder is then restored to row 3.
        successRow.filterSwitch.setChecked(false);
        assertTrue(sheet.successOnly);
        assertFalse(sheet.selectedFilters.contains("win2win"));
        successRow.filterSwitch.setChecked(true);
        sheet.recyclerView.getAdapter().onBindViewHolder(successRow, 3);

        successRow.filterSwitch.setChecked(false);
        ((FilterViewHolder) row(sheet.recyclerView, 2)).filterSwitch.setChecked(false);
        // With the success switch and the user source off, applying hands both choices to the list
        // fragment, which reloads without the user-typed bet 303.
        sheet.filterButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);
        assertFalse(fragment.successOnly);
        assertEquals(List.of(301L, 302L), matchIds(fragment));
    }

    @Test
    public void clearAsksFirstAndDeletesTheTickedBets() {
        MainActivity activity = fenleMexTab(rule, true);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);
        ((FenleMexViewHolder) row(fragment.recyclerView, 2)).itemView.performClick();

        // Row 2 (match 303) was ticked, so the confirmation counts one item; nothing is deleted
        // until the positive button is pressed.
        fragment.clearButton.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(String.format(fragment.getString(R.string.items_will_be_deleted), 1), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for two bets as well as the end of loading avoids passing on the load that was
        // still running before the delete.
        ServerRule.idleUntil(() -> !fragment.refreshing && fragment.bets.size() == 2);
        assertEquals(List.of(301L, 302L), matchIds(fragment));
    }

    @Test
    public void saveMakesASlipButIsRefusedWhenAMatchHasStarted() {
        MainActivity activity = fenleMexTab(rule, true);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);

        // All three noted matches are upcoming, so the save succeeds and exactly one slip exists
        // on the server afterwards.
        fragment.saveButton.performClick();
        ServerRule.idleUntil(() -> !fragment.refreshing);
        assertEquals(fragment.getString(R.string.fendetec_has_been_saved), message(latestDialog()));
        FendeTec[] slips = ServerRule.call((Callback<FendeTec[]> cb) -> FendeTecApi2.getMySlips(cb)).data;
        assertEquals(1, slips.length);

        // A date in the past makes the first match count as started, and the refusal is read
        // without idling, so the check and its dialog happen during the click itself; the server
        // still holds only the first slip.
        fragment.bets.get(0).match.date = "2000-01-01 00:00:00";
        fragment.saveButton.performClick();
        assertEquals("You can save WinSlips with upcoming matches", message(latestDialog()));
        assertEquals(1, ServerRule.call((Callback<FendeTec[]> cb) -> FendeTecApi2.getMySlips(cb)).data.length);
    }

    @Test
    public void mySlipsAndTheInfoPageOpenInTheTabAndBackOrReselectReturns() {
        MainActivity activity = fenleMexTab(rule, false);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);
        // With the tour not yet seen, opening the tab starts the tutorial activity; other queued
        // activity starts are skipped until it is found.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !FenleMexTutorialActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);

        fragment.mySlipsButton.performClick();
        idle();
        assertTrue(current(activity) instanceof MySlipsFragment);
        // Back from My Slips returns to the list, since the slips screen was pushed on the tab's
        // own navigation host.
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof FenleMexFragment);

        activity.fenleMexFragment.actionButton.performClick();
        idle();
        assertTrue(current(activity) instanceof FenleMexInfoFragment);
        // Reselecting the tab's navigation item brings the host back to the list from the info
        // page.
        activity.fenleMexFragment.onNavigationItemReselected();
        idle();
        assertTrue(current(activity) instanceof FenleMexFragment);
    }

    @Test
    public void theReviewPromptShowsOnceWhenEveryBetSucceeded() {
        MainActivity activity = fenleMexTab(rule, true);
        FenleMexFragment fragment = (FenleMexFragment) current(activity);
        // One finished, successful bet, so every bet in this result has succeeded.
        FenleMex[] won = new Gson().fromJson("[{\"id\":9,\"bet\":\"ft1\",\"odd\":1.5,\"type\":\"win2win\",\"status\":\"finished\",\"is_success\":true,"
                + "\"match\":{\"id\":101,\"date\":\"2024-05-01 18:00:00\",\"status_id\":5,\"home\":{\"name\":\"A\"},\"away\":{\"name\":\"B\"},\"league\":{\"name\":\"L\"}}}]", FenleMex[].class);

        // Feeding the result straight to the callback shows the review prompt; feeding it a second
        // time must not add a second dialog, so the prompt is shown only once.
        new FenleMexCallback(fragment, 4).onResult(won, 200);
        idle();
        List<Fragment> shown = fragment.getChildFragmentManager().getFragments();
        assertEquals(1, shown.size());
        ReviewDialogFragment review = (ReviewDialogFragment) shown.get(0);
        new FenleMexCallback(fragment, 4).onResult(won, 200);
        idle();
        assertEquals(1, fragment.getChildFragmentManager().getFragments().size());

        // Closing the prompt removes it, leaving the list fragment with no child fragments.
        review.closeButton.performClick();
        idle();
        assertTrue(fragment.getChildFragmentManager().getFragments().isEmpty());
    }
}
