/*
 * Fills one row of a match list from a Match seen from a given team's side: team names, full-time,
 * half-time, extra-time and penalty scores, the date, and a Won, Lost or Draw badge. Holders are
 * reused across rows, so bind overwrites every view on each call. Missing scores are shown as
 * empty text.
 */
package app.form;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;

import androidx.core.content.res.ResourcesCompat;

@SuppressLint("SetTextI18n")
public class MatchViewHolder extends RecyclerView.ViewHolder {
    /**
     * These view references are looked up once in the constructor; bind only writes to them.
     */
    public TextView leagueText;
    public TextView homeText;
    public TextView homeFtText;
    public TextView awayFtText;
    public TextView awayText;
    public TextView penText;
    public TextView htText;
    public TextView dateText;
    public TextView statusText;

    public MatchViewHolder(@NonNull View itemView) {
        super(itemView);

        leagueText = itemView.findViewById(R.id.leagueText);
        homeText = itemView.findViewById(R.id.homeText);
        homeFtText = itemView.findViewById(R.id.homeFtText);
        awayFtText = itemView.findViewById(R.id.awayFtText);
        awayText = itemView.findViewById(R.id.awayText);
        penText = itemView.findViewById(R.id.penText);
        htText = itemView.findViewById(R.id.htText);
        dateText = itemView.findViewById(R.id.dateText);
        statusText = itemView.findViewById(R.id.statusText);
    }

    /**
     * league and the scores may be null and are then shown as empty text. match.home, match.away
     * and team are dereferenced without checks, so they must be present.
     */
    public void bind(Match match, Team team, Context context){
        if(match.league != null) {
            leagueText.setText(match.league.name);
        } else {
            leagueText.setText("");
        }

        homeText.setText(match.home.name);
        if(match.homeFt != null) {
            homeFtText.setText(String.valueOf(match.homeFt));
        } else {
            homeFtText.setText("");
        }

        if(match.awayFt != null) {
            awayFtText.setText(String.valueOf(match.awayFt));
        } else {
            awayFtText.setText("");
        }

        awayText.setText(match.away.name);

        // This local shadows the penText field, which is reached through this.penText below.
        String penText = "";
        // Each pair is shown only when both sides are set. With extra time 1-1 and penalties 4-3
        // the text becomes "(1 - 1) ET, (4 - 3) pen."; with penalties alone the comma is left out.
        if(match.homeEt != null && match.awayEt != null) {
            penText = "(" + match.homeEt + " - " + match.awayEt + ") ET";
        }

        if(match.homePen != null && match.awayPen != null) {
            if(!penText.equals("")) {
                penText += ", ";
            }
            penText += "(" + match.homePen + " - " + match.awayPen + ") " + "pen.";
        }

        this.penText.setText(penText);

        // An empty line is collapsed, not just hidden, so it takes no room in the row.
        if(penText.equals("")) {
            this.penText.setVisibility(View.GONE);
        } else {
            this.penText.setVisibility(View.VISIBLE);
        }

        if(match.homeHt != null && match.awayHt != null) {
            // Uses the localized HT label; scores of 2 and 0 read as that label followed by "2 -
            // 0".
            htText.setText(context.getString(R.string.HT) + " " + match.homeHt + " - " + match.awayHt);
        } else {
            htText.setText("");
        }

        dateText.setText(match.getDateText());

        // The badge follows the given team. When home wins and team.id equals the home id it is a
        // green Won; otherwise it is a red Lost. The away-win branch mirrors this, and equal
        // scores give an orange Draw whatever the team.
        if(match.homeFt != null && match.awayFt != null) {
            if (match.homeFt > match.awayFt) {
                // The winner's name and score are bold and the loser's regular. A font loading
                // failure is only printed, so the badge below is still set.
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                if (team.id == match.home.id) {
                    statusText.setBackgroundResource(R.color.colorGreen);
                    statusText.setText(context.getString(R.string.Won));
                } else {
                    statusText.setBackgroundResource(R.color.colorRed);
                    statusText.setText(context.getString(R.string.Lost));
                }
            } else if (match.awayFt > match.homeFt) {
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                if (team.id == match.home.id) {
                    statusText.setBackgroundResource(R.color.colorRed);
                    statusText.setText(context.getString(R.string.Lost));
                } else {
                    statusText.setBackgroundResource(R.color.colorGreen);
                    statusText.setText(context.getString(R.string.Won));
                }
            } else {
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                statusText.setBackgroundResource(R.color.colorOrange);
                statusText.setText(context.getString(R.string.Draw));
            }
        } else {
            // Without both full-time scores the match is treated as unplayed: all text is regular
            // and the badge is light gray with no label.
            try {
                homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
            } catch(Exception e) {
                e.printStackTrace();
            }
            statusText.setBackgroundResource(R.color.colorLighterGray);
            statusText.setText("");
        }
    }
}
