package app.ui.settings;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

/**
 * Slides a search bar in or out at once (analysis.AnimationHelper.animate with no delay).
 */
public final class AnimationHelper {

    public static void animateProperty(View target, Property property, float[] values, long duration) {
        ObjectAnimator.ofFloat(target, property, values).setDuration(duration).start();
    }
}
