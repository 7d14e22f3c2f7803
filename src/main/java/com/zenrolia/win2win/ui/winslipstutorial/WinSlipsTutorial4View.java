/*
 * A callout view that inflates view_winslips_tutorial4 into itself and starts with its content
 * invisible. contentLayout loses its background and is set to alpha 0, so the fragment that owns
 * it controls when it fades in. The icon moves along TRANSLATION_Y to 5dp over 1500 ms, with
 * ObjectAnimator.INFINITE and REVERSE passed to the helper, so it keeps moving back and forth.
 */
package com.zenrolia.win2win.ui.winslipstutorial;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import analysis.ImageAnimationHelper;
import app.device.CommonUtils;

public class WinSlipsTutorial4View extends ConstraintLayout {

    public ConstraintLayout contentLayout;
    public ImageView iconImage;

    public WinSlipsTutorial4View(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_winslips_tutorial4, this);

        contentLayout = (ConstraintLayout) findViewById(R.id.view);
        iconImage = (ImageView) findViewById(R.id.imageView);
        TextView bodyText = (TextView) findViewById(R.id.bodyText);

        contentLayout.setBackground(null);
        contentLayout.setAlpha(0.00f);

        ImageAnimationHelper.animate(iconImage, View.TRANSLATION_Y, new float[]{
                CommonUtils.dpToPx(5, getContext()),
        }, 1500, ObjectAnimator.INFINITE, ObjectAnimator.REVERSE);
    }
}
