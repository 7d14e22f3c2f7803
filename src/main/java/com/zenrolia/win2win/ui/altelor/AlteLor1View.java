/*
 * A callout for the tutorial overlay. It inflates its layout into itself, clears the background of
 * contentLayout, sets that layout's alpha to 0, and starts a 5dp vertical animation on imageView.
 * The hosting fragment later fades contentLayout in.
 */
package com.zenrolia.win2win.ui.altelor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import analysis.ImageAnimationHelper;
import app.device.CommonUtils;

public class AlteLor1View extends ConstraintLayout {

    public ConstraintLayout contentLayout;
    public ImageView imageView;

    public AlteLor1View(Context context) {
        super(context);
        ConstraintLayout.inflate(getContext(), R.layout.view_quaderel_tutorial1, this);
        contentLayout = (ConstraintLayout) findViewById(R.id.view);
        imageView = (ImageView) findViewById(R.id.imageView);
        TextView bodyText = (TextView) findViewById(R.id.bodyText);
        contentLayout.setBackground(null);
        // Alpha 0 is the starting value that the fragment's one-value fade to 1 relies on. Without
        // it, the callout would show before its delay ends.
        contentLayout.setAlpha(0);

        ImageAnimationHelper.animate(imageView, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(5, getContext())}, 1500, -1, 2);
    }
}
