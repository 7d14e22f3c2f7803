/*
 * Fills the summary row of the odds-form list for one team. bindOddsForm shows either the home or
 * the away team's image and odd, depending on whether side equals "Home". It then walks that
 * side's past-match array, counting wins, draws, losses, goals, both-teams-scored games and games
 * with three or more goals. These counts go to helper setters that produce goal, percentage and
 * count texts; an empty array shows "-" instead. The constructor looks up every view once, and
 * each bind sets texts and visibilities on those views.
 */
package app.odds2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;

import analysis.OddsTextBinder;
import app.coach.CountTextSetter;
import app.coach.PercentTextSetter;
import app.coach.RatioTextSetter;
import app.coach.TextBuilders;

@SuppressLint("SetTextI18n")
public class OddsFormInfoViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_INFO = 0;

    /**
     * These layouts are toggled in pairs: the home pair for "Home" and the away pair for any other
     * side, so only one team's image and odd are visible.
     */
    public ConstraintLayout homeImageLayout, homeOddLayout, awayOddLayout, awayImageLayout;

    public ImageView homeImage;
    public TextView homeOddText;
    public TextView awayOddText;
    public ImageView awayImage;

    /**
     * Counts of past matches won, drawn and lost, judged from the chosen team's own score.
     */
    public TextView winText;
    public TextView drawText;
    public TextView loseText;

    /**
     * Each holds the percentage of the more frequent outcome, both-teams-scored yes/no or
     * over/under, while bttsText and overText show which outcome it is.
     */
    public TextView bttsPercentageText;
    public TextView overPercentageText;

    public TextView goalsForwardText;
    public TextView goalsForwardTitleText;

    public TextView goalsAgainstText;
    public TextView goalsAgainstTitleText;

    public TextView bttsText;
    public TextView bttsCountText;

    public TextView overText;
    public TextView overCountText;

    public OddsFormInfoViewHolder(View view) {
        super(view);

        homeImageLayout    = view.findViewById(R.id.homeImageLayout);
        homeImage          = view.findViewById(R.id.homeImage);
        awayOddLayout      = view.findViewById(R.id.awayOddLayout);
        awayOddText        = view.findViewById(R.id.awayOddText);

        winText            = view.findViewById(R.id.winText);
        drawText           = view.findViewById(R.id.drawText);
        loseText           = view.findViewById(R.id.loseText);

        homeOddLayout      = view.findViewById(R.id.homeOddLayout);
        homeOddText        = view.findViewById(R.id.homeOddText);
        awayImageLayout    = view.findViewById(R.id.awayImageLayout);
        awayImage          = view.findViewById(R.id.awayImage);

        goalsForwardText   = view.findViewById(R.id.goalsForwardText);
        goalsForwardTitleText  = view.findViewById(R.id.goalsForwardTitleText);
        goalsAgainstText   = view.findViewById(R.id.goalsAgainstText);
        goalsAgainstTitleText  = view.findViewById(R.id.goalsAgainstTitleText);

        bttsPercentageText = view.findViewById(R.id.bttsPercentageText);
        bttsText           = view.findViewById(R.id.bttsText);
        bttsCountText      = view.findViewById(R.id.bttsCountText);

        overPercentageText   = view.findViewById(R.id.overPercentageText);
        overText           = view.findViewById(R.id.overText);
        overCountText      = view.findViewById(R.id.overCountText);
    }

    /**
     * side must be non-null, and match.analysis and the chosen form array must be non-null. With
     * "Home", each past match's homeFt counts as the team's goals; with anything else, awayFt
     * does.
     */
    public void bindOddsForm(Match match, String side, RequestManager glide, Context context){


        if(side.equals("Home")) {
            // Both branches set the same two titles, so the titles do not depend on side.
            goalsForwardTitleText.setText(context.getString(R.string.goals_forward));
            goalsAgainstTitleText.setText(context.getString(R.string.goals_against));

            glide.load(match.home.image)
                    .circleCrop()
                    .placeholder(R.drawable.placeholder_team)
                    .into(homeImage);
            homeImageLayout.setVisibility(View.VISIBLE);
            homeOddLayout.setVisibility(View.VISIBLE);
            awayOddLayout.setVisibility(View.GONE);
            awayImageLayout.setVisibility(View.GONE);

            // An odd of 0 is treated as absent and clears the text, so a recycled holder does not
            // keep an earlier match's odd.
            if(match.analysis.ft1!=0)
                OddsTextBinder.bindOdds(match.analysis.ft1, homeOddText);
            else
                homeOddText.setText("");

            // An empty array takes the "-" branch, which also keeps the ratios below from dividing
            // by zero.
            if(match.analysis.homeOddsForm.length>0){
                int winCount = 0;
                int drawCount = 0;
                int loseCount = 0;
                int goalsForwardCount = 0;
                int goalsAgainstCount = 0;

                int bttsYesCount = 0;
                int bttsNoCount = 0;

                int overCount = 0;
                int underCount = 0;
                for(Match match2 : match.analysis.homeOddsForm){
                    // A match missing either full-time score adds to no counter, yet it still
                    // counts in the array length used as divisor below. For example, with 4
                    // entries, one unscored and 3 where both teams scored, the yes ratio is 3/4 =
                    // 0.75.
                    if(match2.homeFt==null) continue;
                    if(match2.awayFt==null) continue;
                    // Here the team's goals are homeFt, so homeFt above awayFt is a win and equal
                    // scores are a draw.
                    if(match2.homeFt > match2.awayFt) winCount++;
                    else if(match2.awayFt > match2.homeFt) loseCount++;
                    else drawCount++;

                    goalsForwardCount += match2.homeFt;
                    goalsAgainstCount += match2.awayFt;
                    // Both-teams-scored needs both scores above 0; every scored match adds 1 to
                    // exactly one of the yes and no counters.
                    bttsYesCount += (match2.homeFt > 0 && match2.awayFt > 0) ? 1 : 0;
                    bttsNoCount += (match2.homeFt > 0 && match2.awayFt > 0) ? 0 : 1;
                    // A total of three or more goals is over and two or fewer is under, so each
                    // scored match lands in exactly one. For example, 2-1 totals 3 and counts as
                    // over, while 1-1 counts as under.
                    overCount += (match2.homeFt + match2.awayFt >= 3) ? 1 : 0;
                    underCount += (match2.homeFt + match2.awayFt <= 2) ? 1 : 0;

                }

                // Win, draw and loss are shown as raw counts, not divided by the array length.
                winText.setText(String.valueOf(winCount));
                drawText.setText(String.valueOf(drawCount));
                loseText.setText(String.valueOf(loseCount));
                // The goal totals go to RatioTextSetter with the full array length as divisor and
                // 2 as its third argument.
                RatioTextSetter.setRatioText(goalsForwardCount, match.analysis.homeOddsForm.length, 2, goalsForwardText);
                RatioTextSetter.setRatioText(goalsAgainstCount, match.analysis.homeOddsForm.length, 2, goalsAgainstText);
                // Casting to double keeps the fraction; for example, 3 of 5 gives 0.6 rather than
                // the 0 of integer division.
                double bttsYesRatio = (double)bttsYesCount / (double) match.analysis.homeOddsForm.length;
                double bttsNoRatio = (double)bttsNoCount / (double) match.analysis.homeOddsForm.length;

                // Only the more frequent outcome is shown, with its percentage, label and count;
                // equal ratios pick yes. For example, 2 yes and 2 no out of 4 shows yes.
                if(bttsYesRatio>=bttsNoRatio) {
                    PercentTextSetter.appendPercentText(bttsYesRatio, 100, 0, new StringBuilder(), "%", bttsPercentageText);
                    bttsText.setText(context.getString(R.string.btts_yes));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYesCount, "/"), match.analysis.homeOddsForm.length, bttsCountText);
                }else {
                    PercentTextSetter.appendPercentText(bttsNoRatio, 100, 0, new StringBuilder(), "%", bttsPercentageText);
                    bttsText.setText(context.getString(R.string.btts_no));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNoCount, "/"), match.analysis.homeOddsForm.length, bttsCountText);
                }

                double overRatio = (double)overCount / (double) match.analysis.homeOddsForm.length;
                double underRatio = (double)underCount / (double) match.analysis.homeOddsForm.length;

                // Equal ratios pick over. For example, 3 over and 3 under out of 6 give 0.5 each,
                // so over is shown.
                if(overRatio>=underRatio) {
                    PercentTextSetter.appendPercentText(overRatio, 100, 0, new StringBuilder(), "%", overPercentageText);
                    overText.setText(context.getString(R.string.over25));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(overCount, "/"), match.analysis.homeOddsForm.length, overCountText);
                }else {
                    PercentTextSetter.appendPercentText(underRatio, 100, 0, new StringBuilder(), "%", overPercentageText);
                    overText.setText(context.getString(R.string.under25));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(underCount, "/"), match.analysis.homeOddsForm.length, overCountText);
                }
            }else {
                // Only the value texts are reset; bttsText and overText keep whatever label this
                // holder last showed.
                winText.setText("-");
                drawText.setText("-");
                loseText.setText("-");

                goalsForwardText.setText("-");
                goalsAgainstText.setText("-");

                bttsPercentageText.setText("-");
                bttsCountText.setText("-");

                overPercentageText.setText("-");
                overCountText.setText("-");
            }
        }else{
            goalsForwardTitleText.setText(context.getString(R.string.goals_forward));
            goalsAgainstTitleText.setText(context.getString(R.string.goals_against));

            // This branch mirrors the home branch, using the away image and layouts and ft2.
            glide.load(match.away.image)
                    .circleCrop()
                    .placeholder(R.drawable.placeholder_team)
                    .into(awayImage);
            homeImageLayout.setVisibility(View.GONE);
            homeOddLayout.setVisibility(View.GONE);
            awayOddLayout.setVisibility(View.VISIBLE);
            awayImageLayout.setVisibility(View.VISIBLE);

            // Same rule as ft1: an odd of 0 clears the text.
            if(match.analysis.ft2!=0)
                OddsTextBinder.bindOdds(match.analysis.ft2, awayOddText);
            else
                awayOddText.setText("");

            if(match.analysis.awayOddsForm.length>0){
                int winCount = 0;
                int drawCount = 0;
                int loseCount = 0;
                int goalsForwardCount = 0;
                int goalsAgainstCount = 0;

                int bttsYesCount = 0;
                int bttsNoCount = 0;

                int overCount = 0;
                int underCount = 0;
                for(Match match2 : match.analysis.awayOddsForm){
                    if(match2.homeFt==null) continue;
                    if(match2.awayFt==null) continue;

                    // Here the team's goals are awayFt, so win and loss are swapped relative to
                    // the home loop.
                    if(match2.awayFt > match2.homeFt) winCount++;
                    else if(match2.homeFt > match2.awayFt) loseCount++;
                    else drawCount++;

                    // Goals scored come from awayFt and goals conceded from homeFt.
                    goalsForwardCount += match2.awayFt;
                    goalsAgainstCount += match2.homeFt;
                    // Both-teams-scored and over/under do not depend on side, so these lines match
                    // the home loop.
                    bttsYesCount += (match2.homeFt > 0 && match2.awayFt > 0) ? 1 : 0;
                    bttsNoCount += (match2.homeFt > 0 && match2.awayFt > 0) ? 0 : 1;
                    overCount += (match2.homeFt + match2.awayFt >= 3) ? 1 : 0;
                    underCount += (match2.homeFt + match2.awayFt <= 2) ? 1 : 0;
                }

                winText.setText(String.valueOf(winCount));
                drawText.setText(String.valueOf(drawCount));
                loseText.setText(String.valueOf(loseCount));
                RatioTextSetter.setRatioText(goalsForwardCount, match.analysis.awayOddsForm.length, 2, goalsForwardText);
                RatioTextSetter.setRatioText(goalsAgainstCount, match.analysis.awayOddsForm.length, 2, goalsAgainstText);

                // As in the home branch, the divisor is the full array length, including matches
                // skipped for missing scores.
                double bttsYesRatio = (double)bttsYesCount / (double) match.analysis.awayOddsForm.length;
                double bttsNoRatio = (double)bttsNoCount / (double) match.analysis.awayOddsForm.length;

                // Ties again pick yes, and the over/under choice below again picks over on equal
                // ratios.
                if(bttsYesRatio>=bttsNoRatio) {
                    PercentTextSetter.appendPercentText(bttsYesRatio, 100, 0, new StringBuilder(), "%", bttsPercentageText);
                    bttsText.setText(context.getString(R.string.btts_yes));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYesCount, "/"), match.analysis.awayOddsForm.length, bttsCountText);
                }else {
                    PercentTextSetter.appendPercentText(bttsNoRatio, 100, 0, new StringBuilder(), "%", bttsPercentageText);
                    bttsText.setText(context.getString(R.string.btts_no));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNoCount, "/"), match.analysis.awayOddsForm.length, bttsCountText);
                }

                double overRatio = (double)overCount / (double) match.analysis.awayOddsForm.length;
                double underRatio = (double)underCount / (double) match.analysis.awayOddsForm.length;

                if(overRatio>=underRatio) {
                    PercentTextSetter.appendPercentText(overRatio, 100, 0, new StringBuilder(), "%", overPercentageText);
                    overText.setText(context.getString(R.string.over25));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(overCount, "/"), match.analysis.awayOddsForm.length, overCountText);
                }else {
                    PercentTextSetter.appendPercentText(underRatio, 100, 0, new StringBuilder(), "%", overPercentageText);
                    overText.setText(context.getString(R.string.under25));
                    CountTextSetter.setCountText(TextBuilders.newBuilder(underCount, "/"), match.analysis.awayOddsForm.length, overCountText);
                }
            }else {
                // Same fallback as home: value texts become "-" and the labels are left as they
                // were.
                winText.setText("-");
                drawText.setText("-");
                loseText.setText("-");
                goalsForwardText.setText("-");
                goalsAgainstText.setText("-");

                bttsPercentageText.setText("-");
                bttsCountText.setText("-");

                overPercentageText.setText("-");
                overCountText.setText("-");
            }
        }
    }
}
