/*
 * Drives the QuadeRel tab of MainActivity against ServerRule's server for a user with or without
 * paid access: the two-page pager, locked rows and the daily limit dialog, adding and removing a
 * row's bet in FenleMex, the filter and sort sheet, and the first-visit tour. quadeRelTab signs
 * in, can mark the quaderel subscription paid and refetch the user, sets both tour flags, selects
 * the tab and waits until the first page exists and has stopped refreshing. pager walks from the
 * activity through the nav host's primary fragment and returns null at any missing link; page and
 * firstPage search the pager's child fragments and need pager to be non-null first. entries
 * reduces an item list to the match ids of its QuadeRel entries.
 */
package com.zenrolia.win2win.ui.quaderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.QuadeRel;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.altelor.AlteLorActivity;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.AuthApi;
import app.api.Callback;
import app.api.FenleMexApi;
import app.api.QuadeRelApi2;
import app.quaderel.ui.DailyLimitDialogFragment;
import app.quaderel.ui.FilterSheetFragment;
import app.quaderel.ui.QuadeRelFragment;
import app.quaderel.ui.QuadeRelListFragment;
import app.quaderel.ui.QuadeRelViewHolder;
import testsupport.ServerRule;

/** The QuadeRel tab against the stand-in server (entries for 103, finished, and the upcoming 301 over15 and 302). */
@RunWith(RobolectricTestRunner.class)
public class QuadeRelTabTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Always signs in afresh; the matches tutorial flag is always set as seen, and tourSeen
     * controls only alteLorDidAppear.
     */
    static MainActivity quadeRelTab(ServerRule rule, boolean paid, boolean tourSeen) {
        rule.signIn("ada@mail.example", "secret1");
        if (paid) {
            rule.server.setPaid("ada@mail.example", "quaderel_ends_at", 30);
            // Refetches so App's user carries the paid end date just set on the server.
            App.setUser(ServerRule.call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data);
        }
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true)
                .putBoolean("alteLorDidAppear", tourSeen).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_quaderel);
        // Waits for the pager, then lays out its ViewPager so the page fragments get created
        // before the first page is awaited.
        ServerRule.idleUntil(() -> pager(activity) != null);
        layout(pager(activity).viewPager);
        ServerRule.idleUntil(() -> firstPage(activity) != null && !firstPage(activity).swipeRefreshLayout.isRefreshing());
        return activity;
    }

    static QuadeRelPagerFragment pager(MainActivity activity) {
        // The isAdded check returns null while the pager fragment is detached, for example while
        // another tab is shown.
        if (activity.quadeRelPagerFragment == null || !activity.quadeRelPagerFragment.isAdded()) return null;
        NavHostFragment host = (NavHostFragment) activity.quadeRelPagerFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment current = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return current instanceof QuadeRelPagerFragment ? (QuadeRelPagerFragment) current : null;
    }

    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // pager(activity) must be non-null here; each caller first waits for it in quadeRelTab.
        for (Fragment f : pager(activity).getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static QuadeRelFragment firstPage(MainActivity activity) {
        return page(activity, QuadeRelFragment.class);
    }

    static void layout(View view) {
        // An exact 1000 by 4000 box makes the pager and lists create the children that fit in that
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
    }

    static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        // Lays out first so the holder at that adapter position exists and is bound.
        layout(recycler);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    static List<Long> entries(List<Object> items) {
        List<Long> ids = new ArrayList<>();
        // Items of other kinds are skipped; each entry adds the id of its match, in list order.
        for (Object item : items) if (item instanceof QuadeRel) ids.add(((QuadeRel) item).match.id);
        return ids;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePagerShowsBothPagesAndLocksEntriesForUsersWithoutAccess() {
        MainActivity activity = quadeRelTab(rule, false, true);
        QuadeRelPagerFragment pager = pager(activity);
        assertEquals(pager.getString(R.string.QuadeRel), pager.tabLayout.getTabAt(0).getText().toString());
        assertEquals(pager.getString(R.string.quaderel_iq), pager.tabLayout.getTabAt(1).getText().toString());

        QuadeRelFragment first = firstPage(activity);
        // Without access, row 2 (entry 301, as the next test's dialog shows) shows the lock and
        // hides the bet.
        assertEquals(List.of(103L, 301L, 302L), entries(first.items));
        QuadeRelViewHolder locked = (QuadeRelViewHolder) row(first.recyclerView, 2);
        assertEquals(View.VISIBLE, locked.lockLayout.getVisibility());
        assertEquals(View.GONE, locked.betText.getVisibility());

        QuadeRelListFragment second = page(activity, QuadeRelListFragment.class);
        ServerRule.idleUntil(() -> !second.isRefreshing);
        // The second page lists only the upcoming 301 and 302, without the finished 103.
        assertEquals(List.of(301L, 302L), entries(second.items));
    }

    @Test
    public void aLockedEntryOffersTheDailyLimitWhoseAdUnlocksNothingAndPurchaseOpensThePurchaseScreen() {
        MainActivity activity = quadeRelTab(rule, false, true);
        QuadeRelFragment first = firstPage(activity);

        row(first.recyclerView, 2).itemView.performClick();
        idle();
        DailyLimitDialogFragment dialog = (DailyLimitDialogFragment) first.getChildFragmentManager().getFragments().get(0);
        // Tapping the locked row opens the daily limit dialog for that row's entry.
        assertEquals(301L, dialog.quadeRel.match.id);
        assertEquals(View.VISIBLE, dialog.watchButton.getVisibility());

        dialog.watchButton.performClick();
        idle();
        // The ad grants no reward here: the button is usable again, no reward is pending and entry
        // 301's bet on the server is still empty.
        assertTrue(dialog.watchButton.isEnabled());
        assertFalse(dialog.rewardPending);
        assertEquals("", ServerRule.call((Callback<QuadeRel> cb) -> QuadeRelApi2.getQuadeRel(301, cb)).data.bet);

        dialog.purchaseButton.performClick();
        idle();
        // Purchase removes the dialog and starts PurchasePagerActivity; other started intents are
        // skipped while searching for it.
        assertTrue(first.getChildFragmentManager().getFragments().isEmpty());
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !PurchasePagerActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    @Test
    public void withAccessTheRowMenuAddsTheEntrysBetToFenleMexAndRemovesIt() {
        MainActivity activity = quadeRelTab(rule, true, true);
        QuadeRelFragment first = firstPage(activity);
        QuadeRelViewHolder row = (QuadeRelViewHolder) row(first.recyclerView, 2);
        assertEquals(View.GONE, row.lockLayout.getVisibility());

        // Each tap toggles: the first adds the entry's bet and sets row.quadeRel.fenlemex, the
        // second removes it and clears the field; the icon and the server's note list follow.
        row.actionButton.performClick();
        ServerRule.idleUntil(() -> row.quadeRel.fenlemex != null);
        assertEquals(R.drawable.quaderel_check, shadowOf(row.actionButton.getDrawable()).getCreatedFromResId());
        // The "quaderel" notes hold exactly one record, carrying the entry's over15 bet.
        FenleMex[] notes = ServerRule.call((Callback<FenleMex[]> cb) -> FenleMexApi.loadNoteBets("quaderel", false, cb)).data;
        assertEquals(1, notes.length);
        assertEquals("over15", notes[0].bet);

        row.actionButton.performClick();
        ServerRule.idleUntil(() -> row.quadeRel.fenlemex == null);
        assertEquals(R.drawable.quaderel_add, shadowOf(row.actionButton.getDrawable()).getCreatedFromResId());
        assertEquals(0, ServerRule.call((Callback<FenleMex[]> cb) -> FenleMexApi.loadNoteBets("quaderel", false, cb)).data.length);
    }

    @Test
    public void theFilterSheetHandsFilterAndSortToThePageWhichReloads() {
        MainActivity activity = quadeRelTab(rule, false, true);
        QuadeRelFragment first = firstPage(activity);
        // Baseline: applying the sheet must cost exactly one request.
        int requests = first.requestCount;

        first.getView().findViewById(R.id.filterButton).performClick();
        idle();
        FilterSheetFragment sheet = (FilterSheetFragment) first.getChildFragmentManager().getFragments().get(0);
        RadioGroup filters = sheet.getView().findViewById(R.id.filterGroup);
        RadioGroup sorts = sheet.getView().findViewById(R.id.sortGroup);
        // The first filter option starts checked; child 2 of each group selects Goals and
        // percentage, as asserted below.
        assertTrue(((RadioButton) filters.getChildAt(0)).isChecked());
        filters.getChildAt(2).performClick();
        sorts.getChildAt(2).performClick();
        sheet.getView().findViewById(R.id.filterButton).performClick();
        ServerRule.idleUntil(() -> !first.swipeRefreshLayout.isRefreshing());

        assertEquals("Goals", first.selectedFilter);
        assertEquals("percentage", first.selectedSort);
        assertEquals(requests + 1, first.requestCount);
        // goal bets only, best success rate first: 301 (15 of 20) before 103 (12 of 20)
        assertEquals(List.of(301L, 103L), entries(first.items));
    }

    @Test
    public void firstVisitStartsTheQuadeRelTourAndReselectingOrComingBackKeepsThePager() {
        MainActivity activity = quadeRelTab(rule, false, false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Other activities may be started first, so the queue is drained until the tour intent or
        // null.
        while (started != null && !AlteLorActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);

        // Reselecting the tab item must leave the pager as the current destination, with no up
        // arrow on its toolbar.
        activity.quadeRelPagerFragment.onNavigationItemReselected();
        idle();
        assertNotNull(pager(activity));
        assertNull(activity.quadeRelPagerFragment.toolbar.getNavigationIcon());

        // Switching to matches and back must show the pager again.
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_matches);
        idle();
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_quaderel);
        idle();
        assertNotNull(pager(activity));
    }
}
