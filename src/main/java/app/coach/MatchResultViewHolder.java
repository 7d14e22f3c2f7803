/*
 * RecyclerView view holder for one match-result row. It resolves the row's league, team, score,
 * date and ft1/ftx/ft2 text views once, when the holder is created. RecyclerView then recycles the
 * holder, so binding code fills these fields without searching the view tree again.
 */
package app.coach;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

/**
 * Suppresses lint's SetTextI18n warning for this class.
 */
@SuppressLint("SetTextI18n")
public class MatchResultViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public TextView leagueText;
    public TextView homeText;
    public TextView homeFtText;
    public TextView awayFtText;
    public TextView awayText;
    public TextView penText;
    public TextView htText;
    public TextView dateText;
    public TextView ft1Text, ftxText, ft2Text;

    /**
     * findViewById returns null for any id the inflated layout lacks, so each field depends on the
     * row layout defining it.
     */
    public MatchResultViewHolder(View view) {
        super(view);
        leagueText = view.findViewById(R.id.leagueText);
        homeText = view.findViewById(R.id.homeText);
        homeFtText = view.findViewById(R.id.homeFtText);
        awayFtText = view.findViewById(R.id.awayFtText);
        awayText = view.findViewById(R.id.awayText);
        penText = view.findViewById(R.id.penText);
        htText = view.findViewById(R.id.htText);
        dateText = view.findViewById(R.id.dateText);
        ft1Text = view.findViewById(R.id.ft1Text);
        ftxText = view.findViewById(R.id.ftxText);
        ft2Text = view.findViewById(R.id.ft2Text);
    }
}
