/*
 * LiveStatsAdapter attaches this listener to each row's home animator; every frame it copies the
 * animated integer into the home bar's layout width and reapplies the params.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class RowHomeBarListener implements ValueAnimator.AnimatorUpdateListener {

    public final RowViewHolder row;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast fails unless the animator was built with ValueAnimator.ofInt.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.row.homeBar.getLayoutParams();
        layoutParams.width = animatedValue;
        this.row.homeBar.setLayoutParams(layoutParams);
    }

    public RowHomeBarListener(RowViewHolder rowViewHolder) {
        this.row = rowViewHolder;
    }
}
