/*
 * Message bubble for the second tutorial hint: it inflates its layout, starts with a transparent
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

public class FenleMexTutorial5View extends ConstraintLayout {

    public ConstraintLayout container;

    public ImageView iconImage;

    public FenleMexTutorial5View(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_fenlemex_tutorial5, this);

        container = findViewById(R.id.view);
        iconImage = findViewById(R.id.imageView);
        TextView titleText = findViewById(R.id.bodyText);

        container.setBackground(null);
        // Left at alpha 0 so it stays hidden until the fragment's delayed fade.
        container.setAlpha(0f);

        // The icon bounces endlessly, reversing every 1500ms over 5dp.
        ImageAnimationHelper.animate(iconImage, ImageView.TRANSLATION_Y, new float[]{ CommonUtils.dpToPx(5, getContext()) }, 1500, ValueAnimator.INFINITE, ValueAnimator.REVERSE);
    }
}
