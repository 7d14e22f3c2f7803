/*
 * Builds the explanation view for the first live tutorial step from view_live_tutorial1. Its
 * content starts hidden at alpha 0 for LiveTutorial1Fragment to fade in, and its image runs a
 * repeating vertical animation.
 */
package com.zenrolia.win2win.ui.livetutorial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

import analysis.ImageAnimationHelper;

import app.device.CommonUtils;

public class LiveTutorial1View extends ConstraintLayout {
    public ConstraintLayout contentLayout;
    public ImageView imageView;
    
    public LiveTutorial1View(final Context context) {
        super(context);
        // Inflates the layout into this view itself, so the findViewById lookups below search this
        // view's own children.
        ViewGroup.inflate(this.getContext(), R.layout.view_live_tutorial1, this);
        this.contentLayout = (ConstraintLayout)this.findViewById(R.id.view);
        this.imageView = (ImageView)this.findViewById(R.id.imageView);
        final TextView textView = (TextView)this.findViewById(R.id.bodyText);
        // Starts hidden; the fragment fades it in.
        this.contentLayout.setBackground(null);
        this.contentLayout.setAlpha(0.0f);
        // Moves the image along the Y axis by 5dp in a repeating animation.
        ImageAnimationHelper.animate(this.imageView, View.TRANSLATION_Y, new float[] { CommonUtils.dpToPx(5, this.getContext()) }, 1500L, -1, 2);
    }
}
