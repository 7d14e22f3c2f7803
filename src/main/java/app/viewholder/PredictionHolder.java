/*
 * Caches the views of one prediction row, so a binding adapter can set them without lookups. These
 * are the team images; the home, draw and away text; goals forward and against; and the btts and
 * over groups, each with a percentage, text and count field.
 */
package app.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

/**
 * Suppresses lint's SetTextI18n warning, which is raised for setText calls given literal or
 * concatenated strings, for this whole class.
 */
@SuppressLint("SetTextI18n")
public class PredictionHolder extends RecyclerView.ViewHolder {

    public static final int UNSET = 0;
    public TextView homeWinText, drawText, awayWinText;
    public TextView bttsPercentageText, bttsText, bttsCountText;
    public ImageView homeImage;
    public ImageView awayImage;
    public TextView goalsForwardText, goalsAgainstText;
    public TextView overPercentageText, overText, overCountText;

    /**
     * findViewById returns null when the inflated layout lacks an id, and that field then stays
     * null, so the row layout must define every id looked up here.
     */
    public PredictionHolder(View rootView) {
        super(rootView);

        ConstraintLayout homeImageLayout = rootView.findViewById(R.id.homeImageLayout);
        homeImage = rootView.findViewById(R.id.homeImage);
        homeWinText = rootView.findViewById(R.id.homeWinText);
        drawText = rootView.findViewById(R.id.drawText);
        awayWinText = rootView.findViewById(R.id.awayWinText);
        ConstraintLayout awayImageLayout = rootView.findViewById(R.id.awayImageLayout);
        awayImage = rootView.findViewById(R.id.awayImage);
        goalsForwardText = rootView.findViewById(R.id.goalsForwardText);
        goalsAgainstText = rootView.findViewById(R.id.goalsAgainstText);
        bttsPercentageText = rootView.findViewById(R.id.bttsPercentageText);
        bttsText = rootView.findViewById(R.id.bttsText);
        bttsCountText = rootView.findViewById(R.id.bttsCountText);
        overPercentageText = rootView.findViewById(R.id.overPercentageText);
        overText = rootView.findViewById(R.id.overText);
        overCountText = rootView.findViewById(R.id.overCountText);
    }
}
