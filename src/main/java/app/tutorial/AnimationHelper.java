/*
 * Starts an ObjectAnimator on a float property of a view and returns the running count advanced by
 * the given step.
 */
package app.tutorial;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

public final class AnimationHelper {

    // Starts the float animation and returns animationCount advanced by i.
    public static int animateAndAdd(final View maskView, Property property, float[] values, long duration, int animationCount, int  i){
        ObjectAnimator.ofFloat(maskView, property, values)
                .setDuration(duration)
                .start();
        animationCount = animationCount + i;
        return animationCount;
    }

}
