/*
 * Shows one match in a results list: league, team names, full-time score, extra-time and penalty
 * line, half-time score, date and the 1/X/2 odds cells. bindMatch first fills the texts from the
 * match's home and away fields, swapping sides when isReversed is set. It then styles fonts and
 * odds cells from the unswapped scores, and finally swaps that styling when reversed so it follows
 * the shown sides. The winning side's name is bold, and its odds cell turns green or red depending
 * on whether the followed team or a league tag is on that side. A draw colours the X cell orange
 * instead.
 */
package app.analysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;

@SuppressLint("SetTextI18n")
public class MatchResultViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_MATCH = 0;

    public TextView leagueText;
    public TextView dateText;
    public TextView homeText;
    public TextView awayText;
    public TextView homeFtText;
    public TextView awayFtText;
    public TextView htText;
    public TextView penText;
    public TextView ft1Text;
    public TextView ft2Text;
    public TextView ftxText;

    public MatchResultViewHolder(View itemView) {
        super(itemView);
        leagueText = itemView.findViewById(R.id.leagueText);
        homeText = itemView.findViewById(R.id.homeText);
        homeFtText = itemView.findViewById(R.id.homeFtText);
        awayFtText = itemView.findViewById(R.id.awayFtText);
        awayText = itemView.findViewById(R.id.awayText);
        penText = itemView.findViewById(R.id.penText);
        htText = itemView.findViewById(R.id.htText);
        dateText = itemView.findViewById(R.id.dateText);
        ft1Text = itemView.findViewById(R.id.ft1Text);
        ftxText = itemView.findViewById(R.id.ftxText);
        ft2Text = itemView.findViewById(R.id.ft2Text);
    }

    /**
     * team and tags decide the win colour. tags is checked with String.contains, so any string
     * containing "league_home" or "league_away" counts; context supplies strings, fonts and
     * colours.
     */
    public void bindMatch(Match match, Team team, String tags, Context context) {
        League league = match.league;
        if (league != null) {
            leagueText.setText(league.name);
        } else {
            leagueText.setText("");
        }
        // When reversed, the away team is shown on the left and every score pair is written
        // away-first, so the shown numbers stay with the shown names.
        if (match.isReversed) {
            homeText.setText(match.away.name);
            if (match.awayFt != null) {
                homeFtText.setText(String.valueOf(match.awayFt));
            } else {
                homeFtText.setText("");
            }
            if (match.homeFt != null) {
                awayFtText.setText(String.valueOf(match.homeFt));
            } else {
                awayFtText.setText("");
            }
            awayText.setText(match.home.name);
            // For example, homeEt 1, awayEt 1, homePen 4 and awayPen 3 give "(1 - 1) ET, (3 - 4)
            // pen." here, because scores are written away-first. A part is left out if either of
            // its two scores is null, and the comma appears only when both parts are present.
            String extra = "";
            if (match.homeEt != null && match.awayEt != null) {
                extra = "(" + match.awayEt + " - " + match.homeEt + ") ET";
            }
            if (match.homePen != null && match.awayPen != null) {
                if (!extra.equals(""))
                    extra += ", ";
                extra += "(" + match.awayPen + " - " + match.homePen + ") pen.";
            }
            // The view is made visible first because a recycled holder may have been hidden for an
            // earlier row; it is hidden again only when there is no extra-time or penalty text.
            penText.setText(extra); penText.setVisibility(View.VISIBLE);
            if (extra.equals(""))
                penText.setVisibility(View.GONE);
            if (match.homeHt != null && match.awayHt != null ) {
                String suffix = context.getString(R.string.HT) + " ";
                htText.setText(suffix + match.awayHt + " - " + match.homeHt);
            } else {
                htText.setText("");
            }
        } else {
            homeText.setText(match.home.name);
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
            String extra = "";
            if (match.homeEt != null && match.awayEt != null) {
                extra = "(" + match.homeEt + " - " + match.awayEt + ") ET";
            }
            if (match.homePen != null && match.awayPen != null) {
                if (!extra.equals(""))
                    extra += ", ";
                extra += "(" + match.homePen + " - " + match.awayPen + ") pen.";
            }
            penText.setText(extra); penText.setVisibility(View.VISIBLE);
            if (extra.equals(""))
                penText.setVisibility(View.GONE);
            if (match.homeHt != null && match.awayHt != null ) {
                String suffix = context.getString(R.string.HT) + " ";
                htText.setText(suffix + match.homeHt + " - " + match.awayHt);
            } else {
                htText.setText("");
            }
        }

        dateText.setText(match.getDateText());

        // Styling compares the unswapped scores, so ft1Text and homeText here stand for the real
        // home side even in a reversed row. The swap further down moves the styling to the shown
        // sides.
        if (match.homeFt != null && match.awayFt != null) {
            if (match.homeFt > match.awayFt) {
                // Font lookup can throw when a font resource is not found. A failure only leaves
                // the earlier typefaces in place, and the cell colours below are still set.
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ft1Text.setTextColor(context.getColor(R.color.white));
                // The cell is green when the tags point to the home side, or when the followed
                // team is home and no away tag is present. For example, a 2-1 home win with team
                // id equal to the home id gives green, while the same win with the team away gives
                // red.
                if (tags.contains("league_home") || (team.id == match.home.id && !tags.contains("league_away"))) {
                    ft1Text.setBackgroundResource(R.color.colorGreen);
                } else {
                    ft1Text.setBackgroundResource(R.color.colorRed);
                }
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
                ft1Text.setTextColor(context.getColor(R.color.black));
                ft1Text.setBackgroundResource(R.color.colorLightestGray);
                ftxText.setTextColor(context.getColor(R.color.black));
                ftxText.setBackgroundResource(R.color.colorLighterGray);
                ft2Text.setTextColor(context.getColor(R.color.white));
                if (tags.contains("league_away") || (team.id == match.away.id && !tags.contains("league_home"))) {
                    ft2Text.setBackgroundResource(R.color.colorGreen);
                } else {
                    ft2Text.setBackgroundResource(R.color.colorRed);
                }
            } else {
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
                ftxText.setTextColor(context.getColor(R.color.white));
                ftxText.setBackgroundResource(R.color.colorOrange);
                ft2Text.setTextColor(context.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);
            }
        } else {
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

        // Swaps the text colours and backgrounds of the 1 and 2 cells and the name fonts, so a
        // home win shown on the right keeps its bold name and coloured cell on the right. ftxText
        // needs no swap. homeFtText takes awayText's font, which matches awayFtText's because each
        // pair was set together.
        if (match.isReversed) {
            int ft1TextColor = ft1Text.getCurrentTextColor();
            ft1Text.setTextColor(ft2Text.getCurrentTextColor());
            ft2Text.setTextColor(ft1TextColor);

            Drawable ft1Background = ft1Text.getBackground();
            ft1Text.setBackground(ft2Text.getBackground());
            ft2Text.setBackground(ft1Background);

            Typeface homeTextTypeface = homeText.getTypeface();
            homeText.setTypeface(awayText.getTypeface());
            homeFtText.setTypeface(awayText.getTypeface());
            awayText.setTypeface(homeTextTypeface);
            awayFtText.setTypeface(homeTextTypeface);
        }

        // Odds also follow the shown sides, so in a reversed row the away odd ft2 goes into the
        // left cell. An odd of 0 counts as missing and clears the cell instead of being formatted.
        if (match.isReversed) {
            if (match.analysis.ft2 != 0) {
                OddsTextBinder.bindOdds(match.analysis.ft2, ft1Text);
            } else {
                ft1Text.setText("");
            }
            if (match.analysis.ft1 != 0) {
                OddsTextBinder.bindOdds(match.analysis.ft1, ft2Text);
            } else {
                ft2Text.setText("");
            }
        } else {
            if (match.analysis.ft1 != 0) {
                OddsTextBinder.bindOdds(match.analysis.ft1, ft1Text);
            } else {
                ft1Text.setText("");
            }
            if (match.analysis.ft2 != 0) {
                OddsTextBinder.bindOdds(match.analysis.ft2, ft2Text);
            } else {
                ft2Text.setText("");
            }
        }
        if (match.analysis.ftx != 0) {
            OddsTextBinder.bindOdds(match.analysis.ftx, ftxText);
        } else {
            ftxText.setText("");
        }
    }
}
