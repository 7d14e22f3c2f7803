package com.zenrolia.win2win.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.altelor.AlteLorActivity;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorialActivity;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial2Fragment;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial4Fragment;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorialActivity;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial3Fragment;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.tutorial.LiveTutorialFragment;

/**
 * Each tour from its first step to its end, tapping the highlighted area of every step, on a
 * phone-sized screen so that the rows the steps highlight are on screen.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class TutorialToursTest {

    /** The tours are shown to a signed-in user: the rows format odds in the user's odds format. */
    @Before
    public void signIn() {
        App.setUser(new User());
    }

    @After
    public void signOut() {
        App.setUser(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static NavHostFragment navHost(AppCompatActivity activity, String tag) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return (NavHostFragment) host.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    /** Clicks the transparent target laid over the step's highlighted area. */
    private static void tapHighlighted(Fragment step) {
        ViewGroup mask = step.getView().findViewById(R.id.maskLayout);
        View target = null;
        for (int i = 0; i < mask.getChildCount(); i++) {
            if (mask.getChildAt(i).hasOnClickListeners()) target = mask.getChildAt(i);
        }
        target.performClick();
        idle();
    }

    /** Taps the middle of the view through the activity's window, as a finger would. */
    private static void tap(AppCompatActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The step's highlighted area, where its tap targets lie, spans the row from top to bottom, give
     * or take the 1 dp by which FenleMex step 4 cuts its lower hole (217 dp) below the row (216 dp).
     */
    private static void assertLit(Fragment step, View row) {
        ViewGroup mask = step.getView().findViewById(R.id.maskLayout);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int rowTop = at[1], slack = Math.round(row.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mask.getChildCount(); i++) {
            mask.getChildAt(i).getLocationInWindow(at);
            if (mask.getChildAt(i).hasOnClickListeners() && at[1] <= rowTop + slack
                    && rowTop + row.getHeight() <= at[1] + mask.getChildAt(i).getHeight() + slack) return;
        }
        fail("row at " + rowTop + " px, " + row.getHeight() + " px tall, is outside the highlighted area");
    }

    /** Walks the steps: on each the expected destination is shown, then its highlighted area is tapped. */
    private static NavHostFragment walk(AppCompatActivity activity, String tag, int... steps) {
        idle();
        // The bar lies under the tour's mask: a tap on a tab other than the tour's changes nothing.
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        int selected = bar.getSelectedItemId();
        tap(activity, ((ViewGroup) bar.getChildAt(0)).getChildAt(bar.getMenu().getItem(0).getItemId() == selected ? 1 : 0));
        assertEquals(selected, bar.getSelectedItemId());
        NavHostFragment navHost = navHost(activity, tag);
        for (int step : steps) {
            assertEquals(step, navHost.getNavController().getCurrentDestination().getId());
            tapHighlighted(navHost.getChildFragmentManager().getPrimaryNavigationFragment());
        }
        return navHost;
    }

    @Test
    public void matchesTourEndsAfterTheOddsDialog() {
        MatchesTutorialActivity activity = Robolectric.buildActivity(MatchesTutorialActivity.class).setup().get();
        idle();
        // Step 1's FILTER button lies under the dim and takes no tap.
        View filterButton = navHost(activity, "matches").getChildFragmentManager().getPrimaryNavigationFragment()
                .getView().findViewById(R.id.filterButton);
        boolean[] filtered = {false};
        filterButton.setOnClickListener(v -> filtered[0] = true);
        tap(activity, filterButton);
        assertFalse(filtered[0]);
        NavHostFragment navHost = walk(activity, "matches", R.id.matchesTutorial1Fragment, R.id.matchesTutorial2Fragment,
                R.id.matchesTutorial3Fragment, R.id.matchesTutorial4Fragment);
        Fragment step4 = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        tapHighlighted(step4.getChildFragmentManager().getFragments().get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveTourEndsOnTheAlertCard() {
        LiveTutorialActivity activity = Robolectric.buildActivity(LiveTutorialActivity.class).setup().get();
        walk(activity, "live", R.id.liveTutorial1Fragment, R.id.liveTutorial2Fragment);
        LiveTutorialFragment host = (LiveTutorialFragment) activity.getSupportFragmentManager().findFragmentByTag("live");
        assertEquals(View.VISIBLE, host.alertCardView.getVisibility());
        host.alertCardView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fenleMexTourEndsOnStepFour() {
        FenleMexTutorialActivity activity = Robolectric.buildActivity(FenleMexTutorialActivity.class).setup().get();
        NavHostFragment navHost = walk(activity, "fenlemex", R.id.fenleMexTutorial1Fragment);
        // Step 2 ticks its rows one by one, each in the highlighted area.
        FenleMexTutorial2Fragment step2 = (FenleMexTutorial2Fragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(3, step2.selectedIndexes.size());
        for (int index : step2.selectedIndexes) {
            assertLit(step2, step2.recyclerView.getLayoutManager().findViewByPosition(index));
        }
        walk(activity, "fenlemex", R.id.fenleMexTutorial2Fragment, R.id.fenleMexTutorial3Fragment);
        // Step 4 opens the menus of two rows, both in the highlighted area.
        FenleMexTutorial4Fragment step4 = (FenleMexTutorial4Fragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertLit(step4, step4.adapter.firstHolder.itemView);
        assertLit(step4, step4.adapter.secondHolder.itemView);
        walk(activity, "fenlemex", R.id.fenleMexTutorial4Fragment);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quadeRelTourAddsItsScreenOnceAcrossRecreation() {
        ActivityController<AlteLorActivity> controller =
                Robolectric.buildActivity(AlteLorActivity.class).setup();
        idle();
        AlteLorActivity activity = controller.recreate().get();
        idle();
        int screens = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if ("quaderel".equals(f.getTag())) screens++;
        }
        assertEquals(1, screens);
    }

    @Test
    public void quadeRelTourEndsOnStepFour() {
        AlteLorActivity activity = Robolectric.buildActivity(AlteLorActivity.class).setup().get();
        walk(activity, "quaderel", R.id.alteLor1Fragment, R.id.alteLor3Fragment, R.id.alteLor5Fragment, R.id.alteLor7Fragment);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void winSlipsTourEndsOnStepFour() {
        WinSlipsTutorialActivity activity = Robolectric.buildActivity(WinSlipsTutorialActivity.class).setup().get();
        NavHostFragment navHost = walk(activity, "winslips", R.id.winSlipsTutorial1Fragment, R.id.winSlipsTutorial2Fragment);
        // Step 3 opens the Delete menu of a row in the highlighted area.
        WinSlipsTutorial3Fragment step3 = (WinSlipsTutorial3Fragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertLit(step3, step3.adapter.boundHolder.itemView);
        walk(activity, "winslips", R.id.winSlipsTutorial3Fragment, R.id.winSlipsTutorial4Fragment);
        assertTrue(activity.isFinishing());
    }
}
