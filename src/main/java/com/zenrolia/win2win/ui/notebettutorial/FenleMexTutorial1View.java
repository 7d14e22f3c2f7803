/*
 * Caption view for the first tutorial step: it inflates its layout into itself and starts with its
 * content hidden so that the fragment can fade it in. It also starts a vertical 5dp animation on
 * the image.
 */
package com.zenrolia.win2win.ui.notebettutorial;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

import analysis.ImageAnimationHelper;

public class FenleMexTutorial1View extends ConstraintLayout {

    public ConstraintLayout contentView;
    public ImageView imageView;

    public FenleMexTutorial1View(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_fenlemex_tutorial1, this);
        contentView = findViewById(R.id.view);
        imageView = findViewById(R.id.imageView);
        TextView bodyText = findViewById(R.id.bodyText);

        // Removing the background and setting alpha to 0 leaves the content invisible until
        // FenleMexTutorial1Fragment animates it to alpha 1.
        contentView.setBackground(null);
        contentView.setAlpha(0);

        // The 5dp target is turned into pixels for the current screen density before being passed
        // to the image animation.
        float y = CommonUtils.dpToPx(5, getContext());
        ImageAnimationHelper.animate(imageView, View.TRANSLATION_Y, new float[]{y}, 1500, -1, 2);
    }

}
