/*
 * Message bubble for the first tutorial hint: it inflates its layout, starts with a transparent
 * container that the fragment fades in, and moves its icon 5dp up and down in a loop.
 */
package com.zenrolia.win2win.ui.notebettutorial;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

import analysis.ImageAnimationHelper;

public class FenleMexTutorial4View extends ConstraintLayout {

    public ConstraintLayout container;

    public ImageView iconImage;

    public FenleMexTutorial4View(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_fenlemex_tutorial4, this);

        container = findViewById(R.id.view);
        iconImage = findViewById(R.id.imageView);
        TextView titleText = findViewById(R.id.bodyText);

        container.setBackground(null);
        // The container begins at alpha 0 so the caller can time when it appears.
        container.setAlpha(0f);

        // The infinite, reversing 1500ms translation makes the icon bob for as long as the view
        // exists.
        ImageAnimationHelper.animate(iconImage, ImageView.TRANSLATION_Y, new float[]{ CommonUtils.dpToPx(5, getContext()) }, 1500, ValueAnimator.INFINITE, ValueAnimator.REVERSE);
    }
}
