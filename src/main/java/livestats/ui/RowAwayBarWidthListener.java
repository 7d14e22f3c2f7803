/*
 * Drives a row's away bar width from an integer animation: each update reads the current value,
 * sets it as the bar's layout width in pixels, and sets the params again.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class RowAwayBarWidthListener implements ValueAnimator.AnimatorUpdateListener {

    public final RowViewHolder row;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Requires an animator made with ofInt, since the value is cast to Integer.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.row.awayBar.getLayoutParams();
        layoutParams.width = animatedValue;
        this.row.awayBar.setLayoutParams(layoutParams);
    }

    public RowAwayBarWidthListener(RowViewHolder rowViewHolder) {
        this.row = rowViewHolder;
    }
}
