/*
 * Draws a section header row: a title and background chosen from one of three fixed titles, plus a
 * score line.
 */
package app.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class SummaryHeaderHolder extends RecyclerView.ViewHolder {

    public static final int headerViewType = R.layout.item_summary_header;

    public ConstraintLayout containerLayout;
    public TextView titleText;
    public TextView scoreText;

    public SummaryHeaderHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.containerLayout);
        titleText = itemView.findViewById(R.id.titleText);
        scoreText = itemView.findViewById(R.id.scoreText);
    }

    public void bindHeader(String title, Integer homeScore, Integer awayScore, Context context) {
        // Only the exact strings the adapter passes are recognised, and any other title leaves the
        // background and title text from a previous bind unchanged. Only the first half gets the
        // top-rounded background that opens the list.
        if (title.equals("First Half")) {
            containerLayout.setBackgroundResource(R.drawable.background_orange_gradient_7dp_top_radius);
            titleText.setText(context.getString(R.string.first_half));
        } else if (title.equals("Second Half")) {
            containerLayout.setBackgroundResource(R.drawable.background_orange_gradient);
            titleText.setText(context.getString(R.string.summary_second_half));
        } else if (title.equals("Extra Time")) {
            containerLayout.setBackgroundResource(R.drawable.background_orange_gradient);
            titleText.setText(context.getString(R.string.extra_time));
        }

        // The score shows only when both values are present, so 2 and 1 give "2-1"; otherwise the
        // text is cleared so a recycled row shows no stale score.
        if (homeScore != null && awayScore != null)
            scoreText.setText(homeScore + "-" + awayScore);
        else
            scoreText.setText("");
    }

}
