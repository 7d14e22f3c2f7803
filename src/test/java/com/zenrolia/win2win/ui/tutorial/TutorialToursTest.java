package com.zenrolia.win2win.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.altelor.AlteLorActivity;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorialActivity;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorialActivity;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** Walks the steps: on each the expected destination is shown, then its highlighted area is tapped. */
    private static NavHostFragment walk(AppCompatActivity activity, String tag, int... steps) {
        idle();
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
        walk(activity, "fenlemex", R.id.fenleMexTutorial1Fragment, R.id.fenleMexTutorial2Fragment,
                R.id.fenleMexTutorial3Fragment, R.id.fenleMexTutorial4Fragment);
        assertTrue(activity.isFinishing());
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
        walk(activity, "winslips", R.id.winSlipsTutorial1Fragment, R.id.winSlipsTutorial2Fragment,
                R.id.winSlipsTutorial3Fragment, R.id.winSlipsTutorial4Fragment);
        assertTrue(activity.isFinishing());
    }
}
