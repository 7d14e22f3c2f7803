/*
 * Starts MainActivity for a signed-in user through Robolectric with ServerRule, then checks tab
 * switching and back handling, the side drawer's rows, opened push notifications and recreation.
 * start() first marks the matches tutorial as seen, then builds and idles the activity, and the
 * tests work on its public fields and views. The activity is registered on the default EventBus,
 * so the @After step unregisters it and clears sticky events. This keeps one test's events from
 * reaching another.
 */
package com.zenrolia.win2win.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.call;
import static testsupport.ServerRule.idleUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.preference.PreferenceManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.account.AccountNavigationActivity;
import com.zenrolia.win2win.ui.contactus.ContactUsNavigationActivity;
import com.zenrolia.win2win.ui.glossary.GlossaryActivity;
import com.zenrolia.win2win.ui.introduction.IntroductionNavigationActivity;
import com.zenrolia.win2win.ui.menu.AboutUsActivity;
import com.zenrolia.win2win.ui.menu.NoticeActivity;
import com.zenrolia.win2win.ui.menu.ReferActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.zenrolia.win2win.ui.rallania.RallaniaPagerActivity;
import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.api.AuthApi;
import app.api.Callback;
import push.PushHandler;
import testsupport.ServerRule;

/** The main screen after login: tabs, start-up requests, drawer and push events. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    private MainActivity main;
    /**
     * The controller is kept so that a test can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // A user who has already seen the matches tutorial.
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Idling runs the start-up requests' callbacks and pending fragment transactions before
        // tests look at the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @After
    public void stopListening() {
        // The default EventBus lives for the whole process, so an activity left registered would
        // keep receiving posts made in later tests.
        if (main != null) EventBus.getDefault().unregister(main);
        // Sticky events stay on the bus until they are removed, so a later test would receive them
        // when it registers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static int createdFrom(android.graphics.drawable.Drawable drawable) {
        // Resource id the drawable was inflated from, used to tell which icon a tab shows.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Runs the drawer's slide: it moves on the frames that draw it. */
    private void settleDrawer() {
        // A 1 by 1 canvas is enough because only the draw calls matter, not their output.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms give about 960 ms of looper time, with each frame drawn so the
        // slide advances.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls and then measures at the list's own size before laying it out again, so a holder
        // for that position is bound and can be found.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String opened(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes the latest started activity off the shadow's record, so it sees only
        // what this click started, or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsAreKeptIconsFollowBackAndReselectStayInTheTabAndTheDeviceIsRegistered() {
        rule.signIn("ada@mail.example", "secret1");
        start();
        // Device registration is sent asynchronously after start-up, so the test waits for the
        // server to record it.
        idleUntil(() -> !rule.server.devices.isEmpty());
        assertEquals("huawei", rule.server.devices.get(0).get("platform"));
        assertEquals("1", rule.server.devices.get(0).get("version"));

        // The matches tab is the one shown first.
        assertSame(main.matchesFragment, main.currentFragment);
        main.bottomNavigation.setSelectedItemId(R.id.navigation_live);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.liveFragment, main.currentFragment);
        // The selected tab shows its primary icon, and the others show the black one.
        assertEquals(R.drawable.live_primary, createdFrom(main.liveButton.getDrawable()));
        assertEquals(R.drawable.winslips_black, createdFrom(main.winSlipsButton.getDrawable()));
        main.bottomNavigation.setSelectedItemId(R.id.navigation_winslips);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.live_black, createdFrom(main.liveButton.getDrawable()));
        assertEquals(R.drawable.winslips_primary, createdFrom(main.winSlipsButton.getDrawable()));

        main.bottomNavigation.setSelectedItemId(R.id.navigation_matches);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.matchesFragment, main.currentFragment);
        NavController tab = Navigation.findNavController(main.matchesFragment.navHostFragment);
        tab.navigate(R.id.analysisInfoFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // Back first pops inside the current tab's own navigation stack.
        main.onBackPressed();
        assertEquals(R.id.matchesFragment, tab.getCurrentDestination().getId());
        main.onBackPressed();
        // At the tab's root, back does not finish the activity.
        assertFalse(main.isFinishing());

        tab.navigate(R.id.analysisInfoFragment);
        // Selecting the tab that is already selected returns its stack to the root destination.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_matches);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.matchesFragment, tab.getCurrentDestination().getId());
    }

    @Test
    public void drawerShowsTheAccountAndEachRowOpensItsScreen() {
        rule.signIn("ada@mail.example", "secret1");
        // Making Ada a paying pro user and reloading her onto App is what makes the account row
        // show the pro button.
        rule.server.setPaid("ada@mail.example", "pro_ends_at", 30);
        App.setUser(call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data);
        start();
        // The matches tab's menu button opens the drawer; settleDrawer lets the slide finish
        // before the check.
        main.matchesFragment.menuButton.performClick();
        settleDrawer();
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Row 1 of the drawer list is the account row.
        View account = row(main.recyclerView, 1);
        assertEquals("Test User", ((TextView) account.findViewById(R.id.menuText)).getText().toString());
        assertEquals(View.VISIBLE, account.findViewById(R.id.proButton).getVisibility());

        // Game of the Day stays dimmed (and opens nothing) until the server names one.
        assertEquals(null, main.menuAdapter.dimmed ? opened(row(main.recyclerView, 2)) : null);
        // Waits until the server answers and the Game of the Day row is no longer dimmed.
        idleUntil(() -> !main.menuAdapter.dimmed);

        // Entry i is the screen expected from drawer row i + 1; null marks the row that opens no
        // activity.
        Class<?>[] screens = {AccountNavigationActivity.class, TorriNiaActivity.class, PurchasePagerActivity.class,
                RallaniaPagerActivity.class, GlossaryActivity.class, IntroductionNavigationActivity.class, ReferActivity.class,
                null, AboutUsActivity.class, ContactUsNavigationActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Give a Rating asks the in-app review service instead of opening a screen.
            assertEquals(screens[i] == null ? null : screens[i].getName(), opened(row(main.recyclerView, i + 1)));
        }
        // The notice row sits in the drawer's bottom list, and opening it closes the drawer.
        assertEquals(NoticeActivity.class.getName(), opened(row(main.bottomRecyclerView, 0)));
        settleDrawer();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void openedPushNotificationsSwitchTheTabOrOpenTheGameOfTheDay() throws Exception {
        rule.signIn("ada@mail.example", "secret1");
        start();
        // Opening a notification with a known type switches the bottom navigation to the matching
        // tab.
        PushHandler.INSTANCE.notificationOpened(new JSONObject().put("type", "quaderel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_quaderel, main.bottomNavigation.getSelectedItemId());
        assertSame(main.quadeRelPagerFragment, main.currentFragment);

        // An unrecognised type brings the matches tab back.
        PushHandler.INSTANCE.notificationOpened(new JSONObject().put("type", "something else"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.matchesFragment, main.currentFragment);
        PushHandler.INSTANCE.notificationOpened(new JSONObject().put("type", "quaderel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.quadeRelPagerFragment, main.currentFragment);

        // The game-of-the-day type opens TorriNiaActivity, which may come after other started
        // intents, so the wait keeps taking intents until it appears.
        PushHandler.INSTANCE.notificationOpened(new JSONObject().put("type", "game of the day"));
        // Each opened notification also brings the app up through its launcher intent.
        idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(TorriNiaActivity.class.getName());
        });
    }

    @Test
    public void aRecreatedActivityTakesBackItsTabsAndLetsTheOldOneGo() {
        rule.signIn("ada@mail.example", "secret1");
        start();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_live);
        shadowOf(Looper.getMainLooper()).idle();
        // The old instance is kept to check below that it was let go.
        MainActivity old = main;
        // A rotation: the fragment manager restores the tabs, the detached matches tab included.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The old instance must no longer be registered on the EventBus after recreation.
        assertFalse(EventBus.getDefault().isRegistered(old));
        // The tabs are found again through their fragment tags, so the restored live tab is the
        // one shown.
        assertSame(main.getSupportFragmentManager().findFragmentByTag("LiveMatchFragment"), main.currentFragment);
        assertSame(main.getSupportFragmentManager().findFragmentByTag("matches"), main.matchesFragment);
        // Counts the MatchHeaderFragment instances added straight to the activity's fragment
        // manager.
        int matchesTabs = 0;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof matches.ui.MatchHeaderFragment) matchesTabs++;
        }
        // The restored matches tab stays detached: no second one is added over the live tab.
        assertEquals(0, matchesTabs);
    }
}
