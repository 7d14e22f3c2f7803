/*
 * Callout view for the first matches tutorial step. It inflates its layout into itself, hides the
 * container, and starts an endless bob of the image; MatchesTutorial1Fragment adds it to its mask
 * and fades container in.
 */
package com.zenrolia.win2win.ui.matchestutorial;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

import analysis.ImageAnimationHelper;

public class MatchesTutorial1View extends ConstraintLayout {
    public ConstraintLayout container;
    public ImageView imageView;

    public MatchesTutorial1View(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_matches_tutorial1, this);
        container = findViewById(R.id.view);
        imageView = findViewById(R.id.imageView);
        TextView bodyText = findViewById(R.id.bodyText);

        container.setBackground(null);
        // Alpha 0 keeps the callout hidden until the fragment animates container, read through
        // this public field, to 1.
        container.setAlpha(0);

        // With ValueAnimator.INFINITE and REVERSE, the image moves toward a 5 dp downward offset
        // and back without end.
        ImageAnimationHelper.animate(imageView, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(5, getContext())}, 1500, ValueAnimator.INFINITE, ValueAnimator.REVERSE);
    }
}
