/*
 * Holds references to the child views of one referee analysis row, so binding code can fill them
 * without repeated lookups. The constructor resolves every field once from the inflated item view.
 * The fields are public and are set by whatever code binds the row: home and away referee blocks,
 * win, draw, loss and card counts, and two groups of percentage, label and ratio texts.
 */
package app.referee;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class AnalysisViewHolder extends RecyclerView.ViewHolder {

    public TextView homeRefereeNameText, winsText, drawsText, lossesText, awayRefereeNameText, yellowCardsText, redCardsText;
    public ImageView homeRefereeImage, awayRefereeImage;
    public ConstraintLayout homeRefereeLayout, awayRefereeLayout;
    public TextView bttsPercentText, bttsLabelText, bttsRatioText;
    public TextView goalsPercentText, goalsLabelText, goalsRatioText;

    public final static int ZERO = 0;

    public AnalysisViewHolder(View itemView) {
        super(itemView);

        // Each lookup depends on the item layout carrying that id; a missing id leaves the field
        // null, and the failure only shows later when binding code uses it.
        homeRefereeLayout = itemView.findViewById(R.id.homeImageLayout);
        homeRefereeImage = itemView.findViewById(R.id.homeImage);
        homeRefereeNameText = itemView.findViewById(R.id.homeText);
        winsText = itemView.findViewById(R.id.winText);
        drawsText = itemView.findViewById(R.id.drawText);
        lossesText = itemView.findViewById(R.id.loseText);
        awayRefereeLayout = itemView.findViewById(R.id.awayImageLayout);
        awayRefereeImage = itemView.findViewById(R.id.awayImage);
        awayRefereeNameText = itemView.findViewById(R.id.awayText);
        yellowCardsText = itemView.findViewById(R.id.yellowCardText);
        redCardsText = itemView.findViewById(R.id.redCardText);

        bttsPercentText = itemView.findViewById(R.id.bttsPercentageText);
        bttsLabelText = itemView.findViewById(R.id.bttsText);
        bttsRatioText = itemView.findViewById(R.id.bttsCountText);

        // The goals group is read from the over* ids, so here the field names and the layout ids
        // differ.
        goalsPercentText = itemView.findViewById(R.id.overPercentageText);
        goalsLabelText = itemView.findViewById(R.id.overText);
        goalsRatioText = itemView.findViewById(R.id.overCountText);

    }
}
