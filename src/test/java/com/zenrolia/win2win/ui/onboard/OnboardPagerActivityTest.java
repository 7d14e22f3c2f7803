/*
 * Pages through OnboardPagerActivity with its Next buttons and checks which indicator image
 * carries the orange background after each step. start builds the activity and drains the main
 * looper so the pager's page fragments are attached. page finds a page by class among the
 * activity's fragments and fails the test if it is absent. The first Next belongs to the activity,
 * while later ones belong to the page fragments, and Next on the third page or Skip on the first
 * finishes the activity.
 */
package com.zenrolia.win2win.ui.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.onboard.Onboard2Fragment;
import app.onboard.Onboard3Fragment;

/** The three onboarding pages as a new user pages through them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardPagerActivityTest {

    private static OnboardPagerActivity start() {
        OnboardPagerActivity activity = Robolectric.buildActivity(OnboardPagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Fragment> T page(OnboardPagerActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Throwing instead of returning null makes a missing page fail with its class name rather
        // than a NullPointerException.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static int indicator(android.widget.ImageView image) {
        // Robolectric records the resource a drawable was created from, which tells which
        // background the indicator currently has.
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    @Test
    public void nextMovesThroughThePagesAndTheIndicatorFollows() {
        OnboardPagerActivity activity = start();
        assertEquals(R.drawable.background_orange_4dp_radius, indicator(activity.indicator1Image));

        activity.findViewById(R.id.nextButton).performClick();
        // Page changes are posted, so the looper is drained before reading the current item.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.background_lighter_gray_4dp_radius, indicator(activity.indicator1Image));
        assertEquals(R.drawable.background_orange_4dp_radius, indicator(activity.indicator2Image));

        page(activity, Onboard2Fragment.class).nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.background_orange_4dp_radius, indicator(activity.indicator3Image));

        // Back is ignored; Next on the last page ends onboarding.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        page(activity, Onboard3Fragment.class).nextButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipEndsOnboardingOnTheFirstPage() {
        OnboardPagerActivity activity = start();
        activity.findViewById(R.id.skipButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
