/*
 * Instruction card for the second tutorial page. It inflates its layout into itself, removes the
 * content's background and hides it at alpha 0 so the fragment can fade it in, and starts the
 * image moving 5dp along the Y axis on a 1500ms animation that is passed ObjectAnimator.INFINITE
 * and REVERSE.
 */
package com.zenrolia.win2win.ui.notebettutorial;

import static app.device.CommonUtils.dpToPx;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import analysis.ImageAnimationHelper;

public class FenleMexTutorial2View extends ConstraintLayout {

    /**
     * Public so the fragment can animate its alpha after adding the card to maskLayout.
     */
    public ConstraintLayout contentLayout;
    public ImageView animatedImage;

    public FenleMexTutorial2View(Context context) {
        super(context);
        ViewGroup.inflate(getContext(), R.layout.view_fenlemex_tutorial2, this);

        contentLayout = (ConstraintLayout) findViewById(R.id.view);
        animatedImage = (ImageView) findViewById(R.id.imageView);
        TextView bodyText = (TextView) findViewById(R.id.bodyText);

        contentLayout.setBackground(null);
        contentLayout.setAlpha(0f);

        ImageAnimationHelper.animate(animatedImage, View.TRANSLATION_Y,
                new float[]{dpToPx(5, getContext())}, 1500L, ObjectAnimator.INFINITE, ObjectAnimator.REVERSE);
    }
}
