/*
 * Caches the text views of one match result row, so an adapter can fill the league, teams,
 * full-time, half-time and penalty scores, the date, and the ft1, ftx and ft2 fields without
 * repeated lookups.
 */
package app.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

/**
 * Suppresses lint's SetTextI18n warning, which is raised for setText calls given literal or
 * concatenated strings, for this whole class.
 */
@SuppressLint("SetTextI18n")
public class MatchResultHolder extends RecyclerView.ViewHolder {

    public static final int UNSET = 0;
    public TextView leagueText, homeText, homeFtText, awayFtText, awayText, penText, htText, dateText;
    public TextView ft1Text, ftxText, ft2Text;

    public MatchResultHolder(View rootView) {
        super(rootView);

        leagueText = rootView.findViewById(R.id.leagueText);
        homeText = rootView.findViewById(R.id.homeText);
        homeFtText = rootView.findViewById(R.id.homeFtText);
        awayFtText = rootView.findViewById(R.id.awayFtText);
        awayText = rootView.findViewById(R.id.awayText);
        penText = rootView.findViewById(R.id.penText);
        htText = rootView.findViewById(R.id.htText);
        dateText = rootView.findViewById(R.id.dateText);
        ft1Text = rootView.findViewById(R.id.ft1Text);
        ftxText = rootView.findViewById(R.id.ftxText);
        ft2Text = rootView.findViewById(R.id.ft2Text);
    }
}
