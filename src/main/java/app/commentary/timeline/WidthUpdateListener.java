/*
 * Applies each integer produced by a ValueAnimator as the pixel width of the header's timeView. It
 * reassigns the layout params on every frame, so the view is laid out again as the progress bar
 * grows.
 */
package app.commentary.timeline;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HeaderViewHolder holder;

    public WidthUpdateListener(HeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes an int animator, such as the one the adapter builds with
        // ValueAnimator.ofInt.
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = holder.timeView.getLayoutParams();
        layoutParams.width = animatedValue;
        holder.timeView.setLayoutParams(layoutParams);
    }
}
