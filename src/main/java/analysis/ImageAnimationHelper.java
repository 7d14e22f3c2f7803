/*
 * Starts a float property animation on an ImageView with the given duration, repeat count and
 * repeat mode, such as ValueAnimator.INFINITE with REVERSE for endless back-and-forth motion.
 */
package analysis;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.widget.ImageView;

public final class ImageAnimationHelper {
    public static void animate(ImageView target, Property property, float[] fArr, long duration, int repeatTimes, int repeatMode) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, property, fArr);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatTimes);
        objectAnimator.setRepeatMode(repeatMode);
        objectAnimator.start();
    }
}
