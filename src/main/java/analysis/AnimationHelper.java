/*
 * Starts a float property animation on a ConstraintLayout with a duration and start delay; a
 * single target value animates from the property's current value.
 */
package analysis;

import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AnimationHelper {
    public static void animate(ConstraintLayout target, Property property, float[] fArr, long duration, long delay) {
        ObjectAnimator obj = ObjectAnimator.ofFloat(target, property, fArr).setDuration(duration);
		obj.setStartDelay(delay);
        obj.start();
    }
}
