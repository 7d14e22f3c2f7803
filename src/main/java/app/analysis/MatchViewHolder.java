/*
 * Binds one match row: the league, team names, full-time, extra-time, penalty and half-time
 * scores, the date, and the three 1/X/2 odds boxes. bind rewrites every view on each call,
 * including fonts, colours and visibility, so a recycled holder never keeps styling from an
 * earlier match. When both final scores exist, the winner gets bold text and a green box on its
 * side. A draw turns the X box orange instead.
 */
package app.analysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;

import analysis.OddsTextBinder;

/**
 * The lint check is suppressed because scores and labels are built by string concatenation.
 */
@SuppressLint("SetTextI18n")
public class MatchViewHolder extends RecyclerView.ViewHolder {
    /**
     * View type id for match rows.
     */
    public static final int TYPE_MATCH = 0;

    public TextView leagueText;

    public TextView homeText;
    public TextView homeFtText;

    public TextView awayText;
    public TextView awayFtText;

    public TextView penText;
    public TextView htText;
    public TextView dateText;

    public TextView ft1Text;
    public TextView ftxText;
    public TextView ft2Text;

    public MatchViewHolder(View itemView) {
        super(itemView);

        leagueText = itemView.findViewById(R.id.leagueText);

        homeText = itemView.findViewById(R.id.homeText);
        homeFtText = itemView.findViewById(R.id.homeFtText);

        awayText = itemView.findViewById(R.id.awayText);
        awayFtText = itemView.findViewById(R.id.awayFtText);

        penText = itemView.findViewById(R.id.penText);
        htText = itemView.findViewById(R.id.htText);
        dateText = itemView.findViewById(R.id.dateText);

        ft1Text = itemView.findViewById(R.id.ft1Text);
        ftxText = itemView.findViewById(R.id.ftxText);
        ft2Text = itemView.findViewById(R.id.ft2Text);
    }

    /**
     * match.home, match.away and match.analysis are read without null checks, so callers must pass
     * a match with them set; the league and every score may be null.
     */
    public void bind(Match match, Context context) {

        if (match.league != null) {
            leagueText.setText(match.league.name);
        } else {
            leagueText.setText("");
        }

        homeText.setText(match.home.name);

        // Null scores show as empty text rather than the word "null".
        if (match.homeFt != null) {
            homeFtText.setText(String.valueOf(match.homeFt));
        } else {
            homeFtText.setText("");
        }

        if (match.awayFt != null) {
            awayFtText.setText(String.valueOf(match.awayFt));
        } else {
            awayFtText.setText("");
        }

        awayText.setText(match.away.name);

        String pen = "";

        // Both sides must be present. For example, extra time 1 and 1 with penalties 4 and 3 gives
        // "(1 - 1) ET, (4 - 3) pen.".
        if (match.homeEt != null && match.awayEt != null) {
            pen = "(" + match.homeEt + " - " + match.awayEt + ")" + " ET";
        }

        if (match.homePen != null && match.awayPen != null) {

            // The separator is added only when an extra-time part is already there, so penalties
            // alone give "(4 - 3) pen.".
            if (!pen.equals("")) {
                pen += ", ";
            }

            pen += "(" + match.homePen + " - " + match.awayPen + ")" + " pen.";
        }

        // Visibility is reset to VISIBLE first because a recycled holder may have hidden it for an
        // earlier match.
        penText.setText(pen); penText.setVisibility(View.VISIBLE);

        if (pen.equals("")) {
            penText.setVisibility(View.GONE);
        }

        if (match.homeHt != null && match.awayHt != null) {
            // Half-time reads as the HT string resource, a space, then "1 - 0" for scores 1 and 0.
            htText.setText(context.getString(R.string.HT) + " " + match.homeHt + " - " + match.awayHt);
        } else {
            htText.setText("");
        }

        dateText.setText(match.getDateText());

        // highlight the winner and the matching 1/X/2 box
        if (match.homeFt != null && match.awayFt != null) {
            // Comparing the boxed Integers with > unboxes them; the null check above keeps that
            // from failing.
            if (match.homeFt > match.awayFt) {
                // Font loading is wrapped because getFont throws when a font resource cannot be
                // retrieved. The colour updates below still run after a failure.
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On a home win, the 1 box is white on green and the X and 2 boxes fall back to
                // neutral greys.
                ft1Text.setTextColor(context.getColor(R.color.white));
                ft1Text.setBackgroundResource(R.color.colorGreen);
                ftxText.setTextColor(context.getColor(R.color.black));
                ftxText.setBackgroundResource(R.color.colorLighterGray);
                ft2Text.setTextColor(context.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);
            } else if (match.awayFt > match.homeFt) {
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An away win mirrors this with the 2 box in green.
                ft1Text.setTextColor(context.getColor(R.color.black));
                ft1Text.setBackgroundResource(R.color.colorLightestGray);
                ftxText.setTextColor(context.getColor(R.color.black));
                ftxText.setBackgroundResource(R.color.colorLighterGray);
                ft2Text.setTextColor(context.getColor(R.color.white));
                ft2Text.setBackgroundResource(R.color.colorGreen);
            } else {
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On a draw only the X box is highlighted, in orange.
                ft1Text.setTextColor(context.getColor(R.color.black));
                ft1Text.setBackgroundResource(R.color.colorLightestGray);
                ftxText.setTextColor(context.getColor(R.color.white));
                ftxText.setBackgroundResource(R.color.colorOrange);
                ft2Text.setTextColor(context.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);
            }
        } else {
            // Without both final scores, both teams use regular weight and all three boxes are
            // neutral.
            try {
                homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ft1Text.setTextColor(context.getColor(R.color.black));
            ft1Text.setBackgroundResource(R.color.colorLightestGray);
            ftxText.setTextColor(context.getColor(R.color.black));
            ftxText.setBackgroundResource(R.color.colorLighterGray);
            ft2Text.setTextColor(context.getColor(R.color.black));
            ft2Text.setBackgroundResource(R.color.colorLightestGray);
        }

        // An odds value of 0 means none, so the box is cleared instead of bound.
        if (match.analysis.ft1 != 0) {
            OddsTextBinder.bindOdds(match.analysis.ft1, ft1Text);
        } else {
            ft1Text.setText("");
        }

        if (match.analysis.ftx != 0) {
            OddsTextBinder.bindOdds(match.analysis.ftx, ftxText);
        } else {
            ftxText.setText("");
        }

        if (match.analysis.ft2 != 0) {
            OddsTextBinder.bindOdds(match.analysis.ft2, ft2Text);
        } else {
            ft2Text.setText("");
        }
    }
}
