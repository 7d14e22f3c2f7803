/*
 * Grows a row's home bar by writing each frame's animated integer into its layout width and
 * setting the params again to trigger a new layout.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class RowHomeBarWidthListener implements ValueAnimator.AnimatorUpdateListener {

    public final RowViewHolder row;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only an ofInt animator supplies the Integer this cast expects.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.row.homeBar.getLayoutParams();
        layoutParams.width = animatedValue;
        this.row.homeBar.setLayoutParams(layoutParams);
    }

    public RowHomeBarWidthListener(RowViewHolder rowViewHolder) {
        this.row = rowViewHolder;
    }
}
