/*
 * Applies each animated integer as the pixel width of the fragment's first league bar, so a
 * ValueAnimator grows that bar frame by frame. The animator must produce Integer values or the
 * cast fails.
 */
package app.rallania;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class LeagueBar1Animator implements ValueAnimator.AnimatorUpdateListener {
    public final RallaniaFragment fragment;

    public LeagueBar1Animator(RallaniaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.league1View.getLayoutParams();
        layoutParams.width = value;
        fragment.league1View.setLayoutParams(layoutParams);
    }
}
