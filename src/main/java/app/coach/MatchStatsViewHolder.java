/*
 * RecyclerView view holder for one match-statistics row. The constructor looks up the home and
 * away images and names, the win and draw texts, a border view, the goal texts, and the btts and
 * over groups of three texts each. It keeps them in fields so that binding code can fill a
 * recycled row without searching the view tree again. Only the two image-layout containers are
 * resolved into local variables rather than fields.
 */
package app.coach;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class MatchStatsViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;

    public ImageView homeImage;
    public TextView homeText;
    public TextView homeWinText;
    public TextView drawText;
    public TextView awayWinText;
    /**
     * Typed as a plain View, so the layout may use any view kind for this border.
     */
    public View awayWinBorder;
    public ImageView awayImage;
    public TextView awayText;
    public TextView goalsForwardText;
    public TextView goalsAgainstText;
    /**
     * Each btts field pairs with the over field of the same suffix, Percentage, plain or Count, so
     * the two groups can be bound the same way.
     */
    public TextView bttsPercentageText, bttsText, bttsCountText;
    public TextView overPercentageText, overText, overCountText;

    /**
     * Any id missing from the inflated layout leaves its field null, because findViewById returns
     * null when no view matches.
     */
    public MatchStatsViewHolder(View view) {
        super(view);
        ConstraintLayout homeImageLayout = view.findViewById(R.id.homeImageLayout);
        homeImage = view.findViewById(R.id.homeImage);
        homeText = view.findViewById(R.id.homeText);
        homeWinText = view.findViewById(R.id.homeWinText);
        drawText = view.findViewById(R.id.drawText);
        awayWinText = view.findViewById(R.id.awayWinText);
        awayWinBorder = view.findViewById(R.id.awayWinBorderView);
        ConstraintLayout awayImageLayout = view.findViewById(R.id.awayImageLayout);
        awayImage = view.findViewById(R.id.awayImage);
        awayText = view.findViewById(R.id.awayText);
        goalsForwardText = view.findViewById(R.id.goalsForwardText);
        goalsAgainstText = view.findViewById(R.id.goalsAgainstText);

        bttsPercentageText = view.findViewById(R.id.bttsPercentageText);
        bttsText = view.findViewById(R.id.bttsText);
        bttsCountText = view.findViewById(R.id.bttsCountText);

        overPercentageText = view.findViewById(R.id.overPercentageText);
        overText = view.findViewById(R.id.overText);
        overCountText = view.findViewById(R.id.overCountText);
    }
}
