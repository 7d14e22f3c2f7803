/*
 * Builds one odds cell. The constructor inflates view_odd into this layout and looks up its child
 * views into public fields for callers to fill. Clicks on the inner content layout go to a
 * MenuClickListener built with this cell.
 */
package com.zenrolia.win2win.ui.odds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.menu.MenuClickListener;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Odd;

public class OddView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public ConstraintLayout contentLayout;

    public TextView betText;
    public View borderView;
    public TextView oddText;
    public ImageView win2winImage;
    public ProgressBar progressBar;

    public Match match;
    public Odd odd;

    public OddView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_odd, this);
        // Width 0 with weight 1 gives each cell in a horizontal LinearLayout an equal share of the
        // row width, while the height follows the content.
        setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        contentLayout = (ConstraintLayout) findViewById(R.id.contentLayout);

        betText = (TextView) findViewById(R.id.betText);
        borderView = findViewById(R.id.borderView);
        oddText = (TextView) findViewById(R.id.oddText);
        win2winImage = (ImageView) findViewById(R.id.win2winImage);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        contentLayout.setOnClickListener(new MenuClickListener(this));
    }
}
