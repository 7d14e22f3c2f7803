/*
 * Holds view references for one statistics row: two team image containers with their images, win,
 * draw and lose counts, goalsForward and goalsAgainst values with their titles, and btts and over
 * figures. It only looks the views up and has no bind method, so callers set the values through
 * the public fields.
 */
package app.form;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class StatsViewHolder extends RecyclerView.ViewHolder {
    public static final int ZERO = 0;

    /**
     * Each team image sits inside its own ConstraintLayout, so the container and the image are
     * kept as separate fields and can be changed independently.
     */
    public ConstraintLayout homeImageLayout;
    public ImageView homeImage;
    public TextView winText;
    public TextView drawText;
    public TextView loseText;
    public ConstraintLayout awayImageLayout;
    public ImageView awayImage;
    public TextView goalsForwardText;
    public TextView goalsForwardTitleText;
    public TextView goalsAgainstText;
    public TextView goalsAgainstTitleText;
    /**
     * The btts and over groups each have three views: a percentage, a label and a count.
     */
    public TextView bttsPercentageText;
    public TextView bttsText;
    public TextView bttsCountText;
    public TextView overPercentageText;
    public TextView overText;
    public TextView overCountText;

    public StatsViewHolder(@NonNull View itemView) {
        super(itemView);

        // Each lookup runs once per holder. An id absent from the inflated layout leaves its field
        // null, and the failure shows only when a caller writes to that field.
        homeImageLayout = itemView.findViewById(R.id.homeImageLayout);
        homeImage = itemView.findViewById(R.id.homeImage);
        winText = itemView.findViewById(R.id.winText);
        drawText = itemView.findViewById(R.id.drawText);
        loseText = itemView.findViewById(R.id.loseText);
        awayImageLayout = itemView.findViewById(R.id.awayImageLayout);
        awayImage = itemView.findViewById(R.id.awayImage);
        goalsForwardText = itemView.findViewById(R.id.goalsForwardText);
        goalsForwardTitleText = itemView.findViewById(R.id.goalsForwardTitleText);
        goalsAgainstText = itemView.findViewById(R.id.goalsAgainstText);
        goalsAgainstTitleText = itemView.findViewById(R.id.goalsAgainstTitleText);
        bttsPercentageText = itemView.findViewById(R.id.bttsPercentageText);
        bttsText = itemView.findViewById(R.id.bttsText);
        bttsCountText = itemView.findViewById(R.id.bttsCountText);
        overPercentageText = itemView.findViewById(R.id.overPercentageText);
        overText = itemView.findViewById(R.id.overText);
        overCountText = itemView.findViewById(R.id.overCountText);
    }
}
