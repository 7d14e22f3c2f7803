/*
 * On each frame of an ofInt animator, writes the animated value into the row's away bar width and
 * reapplies the layout params so the bar lays out again.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class RowAwayBarListener implements ValueAnimator.AnimatorUpdateListener {

    public final RowViewHolder row;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any animated value that is not an Integer throws ClassCastException here.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.row.awayBar.getLayoutParams();
        layoutParams.width = animatedValue;
        this.row.awayBar.setLayoutParams(layoutParams);
    }

    public RowAwayBarListener(RowViewHolder rowViewHolder) {
        this.row = rowViewHolder;
    }
}
