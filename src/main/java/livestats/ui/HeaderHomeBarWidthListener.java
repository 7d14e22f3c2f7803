/*
 * On each animation frame, sets the header's home bar width to the current animated integer and
 * reapplies the layout params, which triggers a new layout pass.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeaderHomeBarWidthListener implements
        ValueAnimator.AnimatorUpdateListener {

    public final HeaderViewHolder holder;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Unboxing throws unless the animator was created with ValueAnimator.ofInt.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.holder.homeBar.getLayoutParams();
        layoutParams.width = animatedValue;
        this.holder.homeBar.setLayoutParams(layoutParams);
    }

    public HeaderHomeBarWidthListener(HeaderViewHolder headerViewHolder) {
        this.holder = headerViewHolder;
    }
}
