/*
 * Creates a tutorial callout that AlteLor5Fragment places below its mask hole. The constructor
 * inflates the layout into itself and exposes contentLayout and iconImage. It hides the content at
 * alpha 0 for the fragment to fade in, and starts the icon's repeating vertical motion.
 */
package com.zenrolia.win2win.ui.altelor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

import analysis.ImageAnimationHelper;

public class AlteLor5View extends ConstraintLayout {

    public ConstraintLayout contentLayout;
    public ImageView iconImage;

    public AlteLor5View(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_quaderel_tutorial5, this);

        contentLayout = findViewById(R.id.view);
        iconImage = findViewById(R.id.imageView);
        TextView bodyText = findViewById(R.id.bodyText);

        contentLayout.setBackground(null);
        contentLayout.setAlpha(0);
        // The icon's translationY is animated toward 5dp over 1500 ms, with ValueAnimator's
        // infinite repeat and reverse-mode constants.
        ImageAnimationHelper.animate(iconImage, View.TRANSLATION_Y,
                new float[]{CommonUtils.dpToPx(5, getContext())}, 1500, ValueAnimator.INFINITE, ValueAnimator.REVERSE);
    }
}
