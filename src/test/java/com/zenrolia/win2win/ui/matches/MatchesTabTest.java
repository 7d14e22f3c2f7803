/*
 * Drives MainActivity's matches tab in Robolectric against the server that ServerRule provides,
 * covering the list, banner placement, pull-to-refresh, toolbar search, the filter sheet and the
 * first-visit tutorial. Each test starts from signedInMain, which signs in, runs the operator
 * step, stores the current user, sets the tutorial flag and waits for the list's first load to
 * finish. The helpers navHost, current and list walk from the activity's matches fragment through
 * its nav host to the shown destination, returning null at any missing link so polling loops get
 * null instead of an exception. matchIds drops the banner Views mixed into the items, so
 * assertions compare only match ids.
 */
package com.zenrolia.win2win.ui.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.api.AuthApi;
import app.api.Callback;
import app.api.OperatorApi2;
import matches.ui.AdViewHolder;
import matches.ui.LeagueFilterViewHolder;
import matches.ui.MatchFilterDialog;
import matches.ui.MatchViewHolder;
import testsupport.ServerRule;

/** The matches tab of MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTabTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Signs in only when no account is stored yet, so a test that signed in first (for example
     * after setting paid state) keeps that session; tutorialSeen false lets the tutorial start on
     * launch.
     */
    public static MainActivity signedInMain(ServerRule rule, boolean tutorialSeen) {
        if (App.getAccount() == null) rule.signIn("ada@mail.example", "secret1");
        // the onboarding's operator step
        ServerRule.call((Callback<Boolean> cb) -> OperatorApi2.updateOperator(1, cb));
        // The user is fetched after the operator update, so App holds the state the server reports
        // after that step.
        App.setUser(ServerRule.call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data);
        // apply() writes in the background, but the in-memory value is readable at once by the
        // activity built on the next line.
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", tutorialSeen).apply();
        // setup() takes the activity through create, start and resume, so the matches fragment and
        // its nav host exist on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first null check keeps the second list(activity) call from dereferencing null; it
        // returns only when the first page of results is in.
        ServerRule.idleUntil(() -> list(activity) != null && !list(activity).isLoading);
        return activity;
    }

    public static NavHostFragment navHost(MainActivity activity) {
        // findFragmentById yields null until the nav host is attached under the matches fragment.
        return (NavHostFragment) activity.matchesFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    public static Fragment current(MainActivity activity) {
        NavHostFragment host = navHost(activity);
        // The primary navigation fragment is the destination the nav host is currently showing.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static MatchesFragment list(MainActivity activity) {
        Fragment fragment = current(activity);
        // Null for any other destination, so callers can tell when the list is on top.
        return fragment instanceof MatchesFragment ? (MatchesFragment) fragment : null;
    }

    public static List<Long> matchIds(MatchesFragment fragment) {
        List<Long> ids = new ArrayList<>();
        // Only Match entries add ids, kept in list order; banner Views are skipped.
        for (Object item : fragment.items) if (item instanceof Match) ids.add(((Match) item).id);
        return ids;
    }

    /** Lays the list out off screen so its rows exist. */
    public static void layout(RecyclerView recycler) {
        // requestLayout marks the recycler dirty so the forced pass below really rebinds rows, for
        // example after a reload changed the adapter.
        recycler.requestLayout();
        // An exact 1000 by 4000 pixel box gives view holders to every position that fits in that
        // height without a window.
        recycler.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 4000);
    }

    public static void idle() {
        // Runs every task queued on the paused main looper, such as posted fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheServersMatchesWithABannerAfterEveryFifthAndReloadsOnPull() {
        MainActivity activity = signedInMain(rule, true);
        MatchesFragment fragment = list(activity);

        // The fixture has three leagues and nine matches; a banner after the fifth match sits at
        // index 5 (matches fill 0 to 4), making ten items.
        assertEquals(3, fragment.leagues.length);
        assertEquals(List.of(101L, 102L, 103L, 104L, 201L, 202L, 301L, 302L, 303L), matchIds(fragment));
        assertTrue(fragment.items.get(5) instanceof android.view.View);
        assertEquals(fragment.getString(R.string.Matches), activity.matchesFragment.titleText.getText().toString());
        RecyclerView recycler = fragment.recyclerView;
        layout(recycler);
        TextView home = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.homeText);
        assertEquals("Harbor City", home.getText().toString());

        // Baseline for the refresh below, which is expected to add exactly two requests.
        int requests = fragment.requestCount;
        // Calls the refresh listener directly rather than simulating a swipe; the spinner must
        // show at once, before the reload finishes.
        new matches.ui.MatchesCallbacks(fragment, 0).onRefresh();
        assertTrue(fragment.swipeRefreshLayout.isRefreshing());
        ServerRule.idleUntil(() -> !fragment.isLoading);
        assertEquals(requests + 2, fragment.requestCount);
        // Still nine after the reload, so a refresh replaces the list rather than appending to it.
        assertEquals(9, matchIds(fragment).size());
    }

    @Test
    public void aKoreanRowShowsTheTimeAndItsLeadingMarkerApart() {
        // Locale.setDefault is JVM-wide, so the old value is saved and restored in finally to keep
        // it from leaking into later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            MatchesFragment fragment = list(signedInMain(rule, true));
            layout(fragment.recyclerView);
            MatchViewHolder row = (MatchViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
            // the short time is "오후 6:00" or the like: the marker comes first
            Date date = ((Match) fragment.items.get(0)).getParsedDate();
            // Both expected strings use SimpleDateFormat in the same locale, so the test holds for
            // any kick-off time: digits in timeText, the marker alone in periodText.
            assertEquals(new SimpleDateFormat("h:mm", Locale.KOREA).format(date), row.timeText.getText().toString());
            assertEquals(new SimpleDateFormat("a", Locale.KOREA).format(date), row.periodText.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aReloadShowsOnlyTheNewBannerInTheRecycledAdRow() {
        MatchesFragment fragment = list(signedInMain(rule, true));
        layout(fragment.recyclerView);

        new matches.ui.MatchesCallbacks(fragment, 0).onRefresh();
        ServerRule.idleUntil(() -> !fragment.isLoading);
        // the reload brings a new banner; the recycled row drops the old one
        layout(fragment.recyclerView);
        // The reload must have put a new View at index 5, and the rebound ad row must hold that
        // View and nothing else.
        ViewGroup ad = ((AdViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(5)).adContainer;
        assertEquals(1, ad.getChildCount());
        assertSame(fragment.items.get(5), ad.getChildAt(0));
    }

    @Test
    public void anActiveProSubscriptionRemovesTheBanners() {
        // Signing in here makes signedInMain skip its own sign-in, so the paid flag set next
        // applies to this session.
        rule.signIn("ada@mail.example", "secret1");
        rule.server.setPaid("ada@mail.example", "pro_ends_at", 30);
        MatchesFragment fragment = list(signedInMain(rule, true));

        // Item count equals match count, so no banner entries were added at all.
        assertEquals(9, fragment.items.size());
        assertEquals(9, matchIds(fragment).size());
    }

    @Test
    public void searchFromTheToolbarFindsTeamsAndAnEmptiedFieldReloadsAll() {
        MainActivity activity = signedInMain(rule, true);
        MatchesFragment fragment = list(activity);

        // The toolbar's action button is what opens the search field.
        activity.matchesFragment.actionButton.performClick();
        assertTrue(fragment.searchVisible);
        fragment.searchText.setText("Olive");
        // The search runs on the keyboard's search action, not on each text change.
        fragment.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.idleUntil(() -> !fragment.isLoading);
        // Only matches 104 and 302 fit, so with two items the single banner lands at index 2.
        assertEquals(List.of(104L, 302L), matchIds(fragment));
        // fewer than five matches: one banner at the end
        assertTrue(fragment.items.get(2) instanceof android.view.View);

        // Focus, empty, then drop focus: the test expects this sequence to reload all nine
        // matches.
        fragment.searchText.requestFocus();
        fragment.searchText.setText("");
        fragment.searchText.clearFocus();
        ServerRule.idleUntil(() -> !fragment.isLoading);
        assertEquals(9, matchIds(fragment).size());
    }

    @Test
    public void filterSheetAppliesPlayedAndOneLeagueAndResetClearsThem() {
        MainActivity activity = signedInMain(rule, true);
        MatchesFragment fragment = list(activity);

        fragment.filterButton.performClick();
        // Draining the looper commits the dialog's transaction so it can be found as the first
        // child fragment.
        idle();
        MatchFilterDialog dialog = (MatchFilterDialog) fragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = dialog.recyclerView;
        layout(rows);
        // leagues follow Today and Played, highest order first
        TextView firstLeague = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.filterText);
        // Positions 0 and 1 are Today and Played, so position 2 is the first league row.
        assertEquals("South League", firstLeague.getText().toString());
        ((matches.ui.FilterSwitchViewHolder) rows.findViewHolderForAdapterPosition(1)).filterSwitch.setChecked(true);
        ((LeagueFilterViewHolder) rows.findViewHolderForAdapterPosition(4)).filterSwitch.setChecked(true);
        // The league at position 4 adds its id "1" to filters; the Played switch is kept apart in
        // playedOnly, not in filters.
        assertEquals(List.of("1"), dialog.filters);

        dialog.resetButton.performClick();
        assertFalse(dialog.playedOnly);
        assertTrue(dialog.filters.isEmpty());
        // Laying out again rebinds the rows, so the switch below shows the reset state.
        layout(rows);
        assertFalse(((matches.ui.FilterSwitchViewHolder) rows.findViewHolderForAdapterPosition(1)).filterSwitch.isChecked());
        ((matches.ui.FilterSwitchViewHolder) rows.findViewHolderForAdapterPosition(1)).filterSwitch.setChecked(true);
        ((LeagueFilterViewHolder) rows.findViewHolderForAdapterPosition(4)).filterSwitch.setChecked(true);
        // The same two choices are made again and then applied to the list.
        dialog.filterButton.performClick();
        ServerRule.idleUntil(() -> !fragment.isLoading);

        assertTrue(fragment.hasLoadedOnce);
        // Only 101, 102 and 103 pass both the Played filter and league "1".
        assertEquals(List.of(101L, 102L, 103L), matchIds(fragment));
    }

    @Test
    public void firstVisitStartsTheMatchesTourOnce() {
        MainActivity activity = signedInMain(rule, false);

        // Other activities may have been started first, so the queue is drained until the tutorial
        // intent or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !MatchesTutorialActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(started != null);
        // The flag is written true once the tutorial starts, so the next launch with this flag
        // skips it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.context).getBoolean("matchesTutorialDidAppear", false));
    }
}
