/*
 * Inflates the content panel for the fifth matches tutorial step into itself. The panel starts
 * hidden with no background, so a caller must raise contentLayout's alpha to show it. The
 * constructor also starts an endlessly repeating vertical movement of the image.
 */
package com.zenrolia.win2win.ui.matchestutorial;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

import analysis.ImageAnimationHelper;

public class MatchesTutorial5View extends ConstraintLayout {
    public ConstraintLayout contentLayout;
    public ImageView imageView;

    public MatchesTutorial5View(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_matches_tutorial5, this);
        this.contentLayout = findViewById(R.id.view);
        this.imageView = findViewById(R.id.imageView);

        TextView bodyText = findViewById(R.id.bodyText);

        contentLayout.setBackground(null);
        // At alpha 0 the panel stays invisible until code holding contentLayout animates or sets
        // its alpha.
        contentLayout.setAlpha(0);

        // With INFINITE repeat and REVERSE mode, the image keeps moving up and down by 5dp with
        // period value 1500 until the view is discarded.
        ImageAnimationHelper.animate(imageView, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(5, getContext())}, 1500, ObjectAnimator.INFINITE, ValueAnimator.REVERSE);
    }
}
