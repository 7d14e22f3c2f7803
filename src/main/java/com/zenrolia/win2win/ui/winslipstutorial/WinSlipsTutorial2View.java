/*
 * Hint bubble for the second tutorial step. It inflates its own layout into itself and clears the
 * content's background. It sets the content to alpha 0 so the fragment can fade it in after
 * placing it. It also starts an ImageAnimationHelper translation of the arrow image along Y toward
 * 5dp.
 */
package com.zenrolia.win2win.ui.winslipstutorial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import analysis.ImageAnimationHelper;
import app.device.CommonUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

public class WinSlipsTutorial2View extends ConstraintLayout {
    public ConstraintLayout contentView;
    public ImageView arrowImage;

    public WinSlipsTutorial2View(Context context) {
        super(context);

        ViewGroup.inflate(getContext(), R.layout.view_winslips_tutorial2, this);

        contentView = findViewById(R.id.view);
        arrowImage = findViewById(R.id.imageView);
        TextView bodyText = findViewById(R.id.bodyText);

        contentView.setBackground(null);
        // Must stay hidden here. The fragment's animate call is what makes it visible.
        contentView.setAlpha(0);
        ImageAnimationHelper.animate(arrowImage, View.TRANSLATION_Y, new float[]{ CommonUtils.dpToPx(5, this.getContext()) }, 1500L, -1, 2);
    }
}
