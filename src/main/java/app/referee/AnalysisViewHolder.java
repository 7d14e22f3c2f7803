package app.referee;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

/**
 * Holds the views of one analysis row, looked up once when the holder is created so binding does
 * not search the view tree again. A field stays null if the inflated layout has no view with that
 * id.
 */
@SuppressLint("SetTextI18n")
public class AnalysisViewHolder extends RecyclerView.ViewHolder {

    public TextView homeText, winText, drawText, loseText, awayText, yellowCardText, redCardText;
    public ImageView homeImage, awayImage;
    public ConstraintLayout homeImageLayout, awayImageLayout;
    public TextView bttsPercentageText, bttsText, bttsCountText;
    public TextView overPercentageText, overText, overCountText;

    public final static int ZERO = 0;

    public AnalysisViewHolder(View itemView) {
        super(itemView);

        homeImageLayout = itemView.findViewById(R.id.homeImageLayout);
        homeImage = itemView.findViewById(R.id.homeImage);
        homeText = itemView.findViewById(R.id.homeText);
        winText = itemView.findViewById(R.id.winText);
        drawText = itemView.findViewById(R.id.drawText);
        loseText = itemView.findViewById(R.id.loseText);
        awayImageLayout = itemView.findViewById(R.id.awayImageLayout);
        awayImage = itemView.findViewById(R.id.awayImage);
        awayText = itemView.findViewById(R.id.awayText);
        yellowCardText = itemView.findViewById(R.id.yellowCardText);
        redCardText = itemView.findViewById(R.id.redCardText);

        // The both-teams-to-score and over rows each have a percentage, a label and a count view.
        bttsPercentageText = itemView.findViewById(R.id.bttsPercentageText);
        bttsText = itemView.findViewById(R.id.bttsText);
        bttsCountText = itemView.findViewById(R.id.bttsCountText);

        overPercentageText = itemView.findViewById(R.id.overPercentageText);
        overText = itemView.findViewById(R.id.overText);
        overCountText = itemView.findViewById(R.id.overCountText);

    }
}
