/*
 * Hint view for the second tutorial step: it inflates its layout into itself, hides its content so
 * the fragment can fade it in, and starts an endless up-and-down movement of its image.
 */
package com.zenrolia.win2win.ui.livetutorial;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

import analysis.ImageAnimationHelper;

public class LiveTutorial2View extends ConstraintLayout {

    public ImageView imageView;
    public ConstraintLayout contentLayout;

    public LiveTutorial2View(Context context) {
        super(context);

        inflate(getContext(), R.layout.view_live_tutorial2, this);

        contentLayout = findViewById(R.id.view);

        imageView = findViewById(R.id.imageView);

        TextView bodyText = findViewById(R.id.bodyText);

        contentLayout.setBackground(null);

        // Starts hidden; LiveTutorial2Fragment animates this alpha up after adding the view.
        contentLayout.setAlpha(0f);

        // Moves the image by 5 dp on the Y axis over 1500 ms, repeating forever and reversing on
        // each repeat, so it moves back and forth.
        ImageAnimationHelper.animate(imageView,
                View.TRANSLATION_Y,
                new float[]{CommonUtils.dpToPx(5, getContext())},
                1500, Animation.INFINITE, Animation.REVERSE);
    }
}
