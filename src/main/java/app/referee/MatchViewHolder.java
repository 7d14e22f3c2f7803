/*
 * Renders one past match in a list from the point of view of a chosen team. bind fills the league,
 * team names, full-time, extra-time, penalty and half-time scores and the date. It then colours
 * the three result cells (1, X, 2) by outcome, writes their odds, and shows card counts with the
 * chosen team's side at full opacity. Every outcome branch sets every font and colour it touches,
 * because a recycled holder would otherwise keep the previous match's styling.
 */
package app.referee;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;
import androidx.core.content.res.ResourcesCompat;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;

@SuppressLint("SetTextI18n")
public class MatchViewHolder extends RecyclerView.ViewHolder {

    public TextView leagueText;
    public TextView homeText, homeFtText;
    public TextView awayText, awayFtText;
    public TextView ft1Text, ftxText, ft2Text;

    public TextView htText, penText, dateText;
    public TextView homeYellowCardsText, homeRedCardsText;
    public TextView awayYellowCardsText, awayRedCardsText;

    /**
     * Odds value treated as absent: a result cell whose odds equal it is left blank.
     */
    public final static int ZERO_VALUE = 0;

    public MatchViewHolder(View itemView) {
        super(itemView);

        homeYellowCardsText = itemView.findViewById(R.id.homeYellowCardsText);
        homeRedCardsText = itemView.findViewById(R.id.homeRedCardsText);

        leagueText = itemView.findViewById(R.id.leagueText);
        awayRedCardsText = itemView.findViewById(R.id.awayRedCardsText);
        awayYellowCardsText = itemView.findViewById(R.id.awayYellowCardsText);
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
     * m.home, m.away, m.analysis and t must be non-null, since their fields are read without
     * checks; t decides whether a highlighted result reads as a win (green) or a loss (red).
     */
    public void bind(Match m, Team t, Context context) {

        if (m.league != null)
            leagueText.setText(m.league.name);
        else
            leagueText.setText("");

        homeText.setText(m.home.name);
        if (m.homeFt != null)
            homeFtText.setText(String.valueOf(m.homeFt));
        else
            homeFtText.setText("");
        if (m.awayFt != null)
            awayFtText.setText(String.valueOf(m.awayFt));
        else
            awayFtText.setText("");
        awayText.setText(m.away.name);
        // Each part needs both halves of its pair, or it is empty. Example: extra time 1-1 and
        // penalties 4-3 give "(1 - 1) ET, (4 - 3) pen."; penalties alone give "(4 - 3) pen." with
        // no leading comma, because the separator is only added when et is non-empty.
        String et = (m.homeEt != null && m.awayEt != null) ? "("+m.homeEt+" - " + m.awayEt +") ET" : "";
        String pen = (m.homePen != null && m.awayPen != null) ? (!et.equals("") ? ", " : "")+"("+m.homePen+" - "+m.awayPen+") pen." : "";
        penText.setText(et + pen);
        // When neither extra time nor penalties are known, the line is removed from the layout
        // rather than left blank.
        if ((et + pen).equals(""))
            penText.setVisibility(View.GONE);
        else
            penText.setVisibility(View.VISIBLE);
        // For a 1-0 half-time this is the HT string followed by " 1 - 0"; it stays blank unless
        // both half-time values are set.
        htText.setText((m.homeHt != null && m.awayHt != null) ? context.getString(R.string.HT)+" "+m.homeHt+" - "+m.awayHt : "");
        dateText.setText(m.getDateText());

        // The outcome is judged on full-time goals only, so a match level at full time but settled
        // on penalties still takes the draw branch.
        if (m.homeFt != null && m.awayFt != null) {
            if (m.homeFt > m.awayFt) {
                // A font lookup that throws is only logged; the remaining setTypeface calls in
                // that block are then skipped, so some labels may keep a font from a previously
                // bound match.
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ft1Text.setTextColor(context.getColor(R.color.white));
                // The home side won, so cell 1 is green when the chosen team is home and red
                // otherwise; for example, with t as the away team and a 2-1 score, cell 1 turns
                // red.
                if (t.id
                        == m.home.id)
                    ft1Text.setBackgroundResource(R.color.colorGreen);
                else
                    ft1Text.setBackgroundResource(R.color.colorRed);

                ftxText.setTextColor(context.getColor(R.color.black));
                ftxText.setBackgroundResource(R.color.colorLighterGray);

                ft2Text.setTextColor(context.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);

            } else if (m.awayFt > m.homeFt) {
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
                // Mirror of the home-win case: an away win shows red for a chosen home team and
                // green for a chosen away team.
                if (t.id
                        == m.home.id)
                    ft2Text.setBackgroundResource(R.color.colorRed);
                else
                    ft2Text.setBackgroundResource(R.color.colorGreen);

            } else { // draw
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

                // A level full-time score highlights only the X cell, in orange with white text.
                ftxText.setTextColor(context.getColor(R.color.white));
                ftxText.setBackgroundResource(R.color.colorOrange);

                ft2Text.setTextColor(context.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);
            }
        } else { // no final score yet
            // Reached when either full-time value is null: all four labels use the regular font
            // and all three cells get neutral grey backgrounds.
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

        // Odds are written after the colouring, so an odds cell can be coloured yet blank when its
        // value is zero.
        if (m.analysis.ft1 != ZERO_VALUE)
            OddsTextBinder.bindOdds(m.analysis.ft1, ft1Text);
        else
            ft1Text.setText("");
        if (m.analysis.ftx != ZERO_VALUE)
            OddsTextBinder.bindOdds(m.analysis.ftx, ftxText);
        else
            ftxText.setText("");
        if (m.analysis.ft2 != ZERO_VALUE)
            OddsTextBinder.bindOdds(m.analysis.ft2, ft2Text);
        else
            ft2Text.setText("");

        // Card counts are hidden only when unknown, so a count of zero still shows as "0".
        if (m.homeYellowCards != null) {
            homeYellowCardsText.setText(String.valueOf(m.homeYellowCards));
            homeYellowCardsText.setVisibility(View.VISIBLE);
        } else
            homeYellowCardsText.setVisibility(View.GONE);

        if (m.homeRedCards != null) {
            homeRedCardsText.setText(String.valueOf(m.homeRedCards));
            homeRedCardsText.setVisibility(View.VISIBLE);
        } else
            homeRedCardsText.setVisibility(View.GONE);

        if (m.awayYellowCards != null) {
            awayYellowCardsText.setText(String.valueOf(m.awayYellowCards));
            awayYellowCardsText.setVisibility(View.VISIBLE);
        } else
            awayYellowCardsText.setVisibility(View.GONE);

        if (m.awayRedCards != null) {
            awayRedCardsText.setText(String.valueOf(m.awayRedCards));
            awayRedCardsText.setVisibility(View.VISIBLE);
        } else
            awayRedCardsText.setVisibility(View.GONE);

        // The chosen team's cards stay opaque and the opponent's are dimmed to half; any t whose
        // id differs from the home id, including a team that played neither side, is treated as
        // away.
        if (t.id == m.home.id) {
            homeYellowCardsText.setAlpha(1f);
            homeRedCardsText.setAlpha(1f);
            awayYellowCardsText.setAlpha(0.5f);
            awayRedCardsText.setAlpha(0.5f);
        } else {
            homeYellowCardsText.setAlpha(0.5f);
            homeRedCardsText.setAlpha(0.5f);
            awayYellowCardsText.setAlpha(1f);
            awayRedCardsText.setAlpha(1f);
        }
    }
}
