/*
 * Inflates view_standings_legend into this ConstraintLayout on construction and keeps its border
 * view and title text in public fields, so callers can style and label the legend row.
 */
package com.zenrolia.win2win.ui.standings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.R;

public class StandingsLegendView extends ConstraintLayout {

    public TextView titleText;
    public View borderView;

    public StandingsLegendView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_standings_legend, this);

        borderView = findViewById(R.id.borderView);
        titleText = findViewById(R.id.titleText);
    }
}
