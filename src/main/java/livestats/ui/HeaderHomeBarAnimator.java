/*
 * Animator update listener that copies each animated integer into the header home bar's layout
 * width, so the bar grows frame by frame.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeaderHomeBarAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final HeaderViewHolder holder;


    public HeaderHomeBarAnimator(HeaderViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must be built with ofInt, because any other value type fails this cast.
        int animatedValue = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = holder.homeBar.getLayoutParams();
        params.width = animatedValue;
        holder.homeBar.setLayoutParams(params);
    }
}
