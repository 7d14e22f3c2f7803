/*
 * A trend cell that inflates view_trend into itself and keeps its arrow image and odds text for
 * callers to fill.
 */
package com.zenrolia.win2win.ui.trends;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

public class TrendView extends ConstraintLayout {

    public TextView oddText;
    public ImageView arrowImage;

    public TrendView(Context context) {
        super(context);

        ViewGroup.inflate(getContext(), R.layout.view_trend, this);

        // Zero width with weight 1 makes the cells share a LinearLayout row equally; these params
        // expect that kind of parent.
        setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        arrowImage = findViewById(R.id.arrowImage);
        oddText = findViewById(R.id.oddText);
    }
}
