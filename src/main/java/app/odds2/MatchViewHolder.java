/*
 * Fills one list row with a match: league, team names, full-time score, an extra-time and penalty
 * line, a half-time line, the date, and three odds cells for the 1, X and 2 outcomes. The
 * constructor looks up each child view once, and bindMatch writes the text of every view on each
 * call, so a recycled row does not keep values from an earlier match. When the match is reversed,
 * the away side is drawn in the home slots. The fonts, cell colors and odds are first worked out
 * in true home/away terms and then swapped into the matching columns.
 */
package app.odds2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;

import analysis.OddsTextBinder;
import androidx.core.content.res.ResourcesCompat;

/**
 * Display strings are built by concatenating literal fragments such as "ET" and "pen.", which the
 * lint check on setText would otherwise flag.
 */
@SuppressLint("SetTextI18n")
public class MatchViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;
    public TextView leagueText;
    public TextView homeText;
    public TextView homeFtText;
    public TextView awayFtText;
    public TextView awayText;
    public TextView penText;
    public TextView htText;
    public TextView dateText;
    public TextView ft1Text;
    public TextView ftxText;
    public TextView ft2Text;

    /**
     * Each id must exist in the row layout passed in; otherwise the field stays null and the first
     * write in bindMatch throws.
     */
    public MatchViewHolder(View view) {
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

    /**
     * Requires match.home, match.away and match.analysis to be non-null. selectedTeam is read only
     * when both full-time scores exist and one side is ahead. Names and score lines are written in
     * display order first; fonts and cell colors are then chosen from the true result, and finally
     * swapped if the match is reversed.
     */
    public void bindMatch(final Match match, Team selectedTeam, Context ctx) {
        // Writing an empty string when there is no league clears any name left from a previous
        // binding of this recycled row.
        if (match.league != null) {
            leagueText.setText(match.league.name);
        }
        else {
            leagueText.setText("");
        }

        // In the reversed layout every pair is written away-first; for example, homeFt 2 and
        // awayFt 1 show as 1 in the home slot and 2 in the away slot.
        if (match.isReversed) {
            homeText.setText(match.away.name);
            if (match.awayFt != null) {
                homeFtText.setText(String.valueOf(match.awayFt));
            }
            else {
                homeFtText.setText("");
            }
            if (match.homeFt != null) {
                awayFtText.setText(String.valueOf(match.homeFt));
            }
            else {
                awayFtText.setText("");
            }
            awayText.setText(match.home.name);

            // The extra-time part needs both extra-time scores, and the penalty part needs both
            // penalty scores. With both present, for example away 1, home 1 after extra time and
            // away 4, home 3 on penalties, the text is "(1 - 1) ET, (4 - 3) pen.".
            String score = "";
            if ((match.homeEt != null) && (match.awayEt != null)) {
                score = "(" + match.awayEt + " - " + match.homeEt + ") ET";
            }
            if ((match.homePen != null) && (match.awayPen != null)) {
                if (!score.equals("")) {
                    score += ", ";
                }
                score += "(" + match.awayPen + " - " + match.homePen + ") pen.";
            }
            penText.setText(score);

            // GONE rather than INVISIBLE, so an empty line takes no space in the row.
            if (score.equals("")) {
                penText.setVisibility(View.GONE);
            }
            else {
                penText.setVisibility(View.VISIBLE);
            }

            if ((match.homeHt != null) && (match.awayHt != null)) {
                htText.setText(ctx.getString(R.string.HT) + " " + match.awayHt + " - " + match.homeHt);
            }
            else {
                htText.setText("");
            }
        }
        else
        {
            // Same steps as the reversed branch, but every pair is written home-first.
            homeText.setText(match.home.name);
            if (match.homeFt != null) {
                homeFtText.setText(String.valueOf(match.homeFt));
            }
            else {
                homeFtText.setText("");
            }
            if (match.awayFt != null) {
                awayFtText.setText(String.valueOf(match.awayFt));
            }
            else {
                awayFtText.setText("");
            }
            awayText.setText(match.away.name);

            String score = "";
            if ((match.homeEt != null) && (match.awayEt != null)) {
                score = "(" + match.homeEt + " - " + match.awayEt + ") ET";
            }
            if ((match.homePen != null) && (match.awayPen != null)) {
                if (!score.equals("")) {
                    score += ", ";
                }
                score += "(" + match.homePen + " - " + match.awayPen + ") pen.";
            }
            penText.setText(score);
            if (score.equals("")) {
                penText.setVisibility(View.GONE);
            }
            else {
                penText.setVisibility(View.VISIBLE);
            }

            if ((match.homeHt != null) && (match.awayHt != null)) {
                htText.setText(ctx.getString(R.string.HT) + " " + match.homeHt + " - " + match.awayHt);
            }
            else {
                htText.setText("");
            }
        }
        dateText.setText(match.getDateText());
        // Styling uses the true homeFt and awayFt whatever isReversed says. The leading side's
        // name and score go bold. Its outcome cell gets white text on green when that side's id
        // equals selectedTeam.id, and on red otherwise.
        if ((match.homeFt != null) && (match.awayFt != null)) {
            if (match.homeFt > match.awayFt) {
                // A font that fails to load is only logged and the view keeps its previous
                // typeface; the color settings after the try still run.
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto_bold));
                    homeFtText.setTypeface(ResourcesCompat.getFont(ctx,R.font.roboto_bold));
                    awayText.setTypeface(ResourcesCompat.getFont(ctx,R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(ctx,R.font.roboto));
                }
                catch (Exception e) {
                   e.printStackTrace();
                }
                ft1Text.setTextColor(ctx.getColor(R.color.white));
                if (selectedTeam.id == match.home.id) {
                    ft1Text.setBackgroundResource(R.color.colorGreen);
                }
                else {
                    ft1Text.setBackgroundResource(R.color.colorRed);
                }
                ftxText.setTextColor(ctx.getColor(R.color.black));
                ftxText.setBackgroundResource(R.color.colorLighterGray);
                ft2Text.setTextColor(ctx.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);
            }
            else if (match.awayFt > match.homeFt) {
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                    homeFtText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                    awayText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto_bold));
                    awayFtText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto_bold));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                ft1Text.setTextColor(ctx.getColor(R.color.black));
                ft1Text.setBackgroundResource(R.color.colorLightestGray);
                ftxText.setTextColor(ctx.getColor(R.color.black));
                ftxText.setBackgroundResource(R.color.colorLighterGray);
                ft2Text.setTextColor(ctx.getColor(R.color.white));
                if (selectedTeam.id == match.away.id) {
                    ft2Text.setBackgroundResource(R.color.colorGreen);
                }
                else {
                    ft2Text.setBackgroundResource(R.color.colorRed);
                }
            }
            else {
                try {
                    homeText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                    homeFtText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                    awayText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                    awayFtText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                ft1Text.setTextColor(ctx.getColor(R.color.black));
                ft1Text.setBackgroundResource(R.color.colorLightestGray);
                ftxText.setTextColor(ctx.getColor(R.color.white));
                ftxText.setBackgroundResource(R.color.colorOrange);
                ft2Text.setTextColor(ctx.getColor(R.color.black));
                ft2Text.setBackgroundResource(R.color.colorLightestGray);
            }
        }
        else {
            try {
                homeText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                homeFtText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                awayText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
                awayFtText.setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            ft1Text.setTextColor(ctx.getColor(R.color.black));
            ft1Text.setBackgroundResource(R.color.colorLightestGray);
            ftxText.setTextColor(ctx.getColor(R.color.black));
            ftxText.setBackgroundResource(R.color.colorLighterGray);
            ft2Text.setTextColor(ctx.getColor(R.color.black));
            ft2Text.setBackgroundResource(R.color.colorLightestGray);
        }

        // Home and away are shown swapped, so swap the 1 and 2 column styles too
        if (match.isReversed) {
            // Reading the current values back from the views swaps whatever the branches above
            // set. For example, a home win by selectedTeam, shown reversed, ends with the green
            // cell on the right, next to the home team's name.
            int color = ft1Text.getCurrentTextColor();
            ft1Text.setTextColor(ft2Text.getCurrentTextColor());
            ft2Text.setTextColor(color);

            // The background drawables themselves are exchanged between the two cells, not
            // resource ids.
            Drawable drawable = ft1Text.getBackground();
            ft1Text.setBackground(ft2Text.getBackground());
            ft2Text.setBackground(drawable);

            // reg holds the true home typeface; both display-home views take the away name's
            // typeface, and both display-away views take reg.
            Typeface reg = homeText.getTypeface();
            homeText.setTypeface(awayText.getTypeface());
            homeFtText.setTypeface(awayText.getTypeface());
            awayText.setTypeface(reg);
            awayFtText.setTypeface(reg);
        }

        // Odds follow the same swap, so the left cell shows ft2 when reversed. A value of exactly
        // 0.0 counts as no odds and clears the cell instead of leaving recycled text.
        if (match.isReversed) {
            if (match.analysis.ft2 != 0.0) {
                OddsTextBinder.bindOdds(match.analysis.ft2, ft1Text);
            }
            else {
                ft1Text.setText("");
            }
            if (match.analysis.ft1 != 0.0) {
                OddsTextBinder.bindOdds(match.analysis.ft1, ft2Text);
            }
            else {
                ft2Text.setText("");
            }
        }
        else {
            if (match.analysis.ft1 != 0.0) {
                OddsTextBinder.bindOdds(match.analysis.ft1, ft1Text);
            }
            else {
                ft1Text.setText("");
            }
            if (match.analysis.ft2 != 0.0) {
                OddsTextBinder.bindOdds(match.analysis.ft2, ft2Text);
            }
            else {
                ft2Text.setText("");
            }
        }
        // The draw odds sit in the middle column, so they are never swapped.
        if (match.analysis.ftx != 0.0) {
            OddsTextBinder.bindOdds(match.analysis.ftx, ftxText);
        }
        else {
            ftxText.setText("");
        }
    }
}
