/*
 * Applies each animated integer as the pixel width of the fragment's fourth league bar, so a
 * ValueAnimator widens it frame by frame. The animated value must be an Integer for the cast to
 * succeed.
 */
package app.rallania;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class LeagueBar4Animator implements ValueAnimator.AnimatorUpdateListener {

    public final RallaniaFragment fragment;

    public LeagueBar4Animator(RallaniaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator e) {
        int animatedValue = (Integer) e.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.league4View.getLayoutParams();
        layoutParams.width = animatedValue;
        fragment.league4View.setLayoutParams(layoutParams);
    }
}
