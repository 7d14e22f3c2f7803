/*
 * A callout view that inflates view_winslips_tutorial3 into itself and begins with its content
 * hidden. contentLayout loses its background and is set to alpha 0 so the owning fragment can fade
 * it in later. The icon is animated along TRANSLATION_Y to 5dp over 1500 ms, with
 * ObjectAnimator.INFINITE and REVERSE passed to the helper, so it moves back and forth for as long
 * as the view exists.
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

public class WinSlipsTutorial3View extends ConstraintLayout {

    public ConstraintLayout contentLayout;
    public ImageView iconImage;

    public WinSlipsTutorial3View(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_winslips_tutorial3, this);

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
