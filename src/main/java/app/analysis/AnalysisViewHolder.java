/*
 * Computes betting statistics from an array of past matches and writes them into one RecyclerView
 * row, which holds a result pick in the "side" views and a goal-line pick in the "over" views. The
 * constructor caches every child view once. bindFullTimeAnalysis reads full-time scores from each
 * Match and bindHalfTimeAnalysis reads half-time scores; in both, the LiveAnalysis bet key decides
 * which pair of views shows the bet itself. If the bet is a result key, it fills the side views
 * and the goal line with the highest share fills the over views; otherwise the bet fills the over
 * views and the best result pick fills the side views. clearTexts and setTitleHidden reset or
 * toggle the row, since a recycled holder keeps the text and visibility it last had.
 */
package app.analysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;

import app.coach.CountTextSetter;
import app.coach.PercentTextSetter;
import app.coach.TextBuilders;
import app.device.CommonUtils;
import androidx.core.content.res.ResourcesCompat;

/**
 * Caches one row's views for a RecyclerView adapter. SetTextI18n is suppressed because the
 * percentages are built by joining a number with "%" before setText.
 */
@SuppressLint("SetTextI18n")
public class AnalysisViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passed as the third argument of every PercentTextSetter.appendPercentText call in the bind
     * methods.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * In this class, the win, draw, lose and goal texts are written only by clearTexts; the bind
     * methods fill only the side and over groups.
     */
    public TextView winText;
    public TextView drawText;
    public TextView loseText;
    public TextView loseTitleText;
    public ImageView homeImage;
    public TextView goalsForwardText;
    public TextView goalsForwardTitleText;
    public TextView goalAverageText;
    public TextView goalsAgainstText;
    public View loseBorderView;
    public TextView goalsAgainstTitleText;
    public ImageView awayImage;
    public TextView sidePercentageText;
    public TextView sideText;
    public TextView sideCountText;
    public TextView overPercentageText;
    public TextView overText;
    public TextView overCountText;
    public View borderView;
    /**
     * Shown and hidden together with containerTitleLayout by setTitleHidden.
     */
    public View selectedBorderView;
    public LinearLayout containerTitleLayout;
    public ConstraintLayout homeImageLayout;
    public ConstraintLayout awayImageLayout;

    /**
     * Looks up every view once per holder so binding does not search the view tree again.
     * findViewById returns null for an id that the inflated layout lacks, so the layout must
     * contain all of these ids before bind or clearTexts runs.
     */
    public AnalysisViewHolder(View itemView) {
        super(itemView);
        containerTitleLayout = itemView.findViewById(R.id.containerTitleLayout);
        Button homeButton = itemView.findViewById(R.id.homeButton);
        Button awayButton = itemView.findViewById(R.id.awayButton);
        borderView = itemView.findViewById(R.id.borderView);
        selectedBorderView = itemView.findViewById(R.id.selectedBorderView);
        homeImageLayout = itemView.findViewById(R.id.homeImageLayout);
        homeImage = itemView.findViewById(R.id.homeImage);
        winText = itemView.findViewById(R.id.winText);
        drawText = itemView.findViewById(R.id.drawText);
        loseText = itemView.findViewById(R.id.loseText);
        loseBorderView = itemView.findViewById(R.id.loseBorderView);
        loseTitleText = itemView.findViewById(R.id.loseTitleText);
        awayImageLayout = itemView.findViewById(R.id.awayImageLayout);
        awayImage = itemView.findViewById(R.id.awayImage);
        goalsForwardText = itemView.findViewById(R.id.goalsForwardText);
        goalsForwardTitleText = itemView.findViewById(R.id.goalsForwardTitleText);
        goalAverageText = itemView.findViewById(R.id.goalAverageText);
        goalsAgainstText = itemView.findViewById(R.id.goalsAgainstText);
        goalsAgainstTitleText = itemView.findViewById(R.id.goalsAgainstTitleText);
        sidePercentageText = itemView.findViewById(R.id.sidePercentageText);
        sideText = itemView.findViewById(R.id.sideText);
        sideCountText = itemView.findViewById(R.id.sideCountText);
        overPercentageText = itemView.findViewById(R.id.overPercentageText);
        overText =itemView.findViewById(R.id.overText);
        overCountText = itemView.findViewById(R.id.overCountText);
    }

    /**
     * Fills the side and over views from full-time scores. The six result keys take the else
     * branch, and every other bet key is treated as a goal line. Every percentage divides by
     * matchs.length, which also counts matches skipped for a missing score: with 10 matches, 2 of
     * them unscored and 6 hits, the text shows 6 out of 10, or 60.
     */
    public final void bindFullTimeAnalysis(Match[] matchs, LiveAnalysis liveAnalysis, Context context) {
        // The live score total T, used only in the result-bet branch to derive the current line
        // (T.5) and the next line ((T+1).5).
        int totalGoalsPerMatch = liveAnalysis.homeGoals + liveAnalysis.awayGoals;
        // The full-time 1, X and 2 keys and the three double-chance keys go to the else branch;
        // any other key is parsed below as a goal line.
        if (!liveAnalysis.bet.equals("ft1") && !liveAnalysis.bet.equals("ftx") && !liveAnalysis.bet.equals("ft2")
                && !liveAnalysis.bet.equals("dc1x") && !liveAnalysis.bet.equals("dc12") && !liveAnalysis.bet.equals("dcx2")) {
            // The user's bet is shown in bold: here the bet sits in the over views, so those are
            // bold and the side views regular. ResourcesCompat.getFont can throw if a font
            // resource cannot be loaded; the catch only logs it, so the texts below are still set.
            try {
                sideText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                overText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int homeWins = 0;
            int draws = 0;
            int awayWins = 0;
            int betHits = 0;
            for (Match match : matchs) {
                // A match missing either full-time score is left out of every count below, but it
                // still adds to matchs.length, the denominator.
                if (match.homeFt != null && match.awayFt != null) {
                    // the digits after the prefix hold the goal line without its point, e.g. "25" for 2.5
                    if (liveAnalysis.bet.startsWith("over")) {
                        // For "over25" the digits are "25" and the last digit becomes the decimal,
                        // giving 2.5; floor gives 2, so a hit needs 3 or more total goals. The key
                        // needs at least one digit after the prefix, or substring throws.
                        String digits = liveAnalysis.bet.replace("over", "");
                        Double line = Double.valueOf(digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1));
                        if (line != null) {
                            betHits += (match.homeFt + match.awayFt > Math.floor(line)) ? 1 : 0;
                        }
                    } else if (liveAnalysis.bet.startsWith("under")) {
                        // For "under25" the line is 2.5 and ceil gives 3, so a hit needs at most 2
                        // total goals; "under05" gives 0.5 and ceil 1, so only goalless matches
                        // count.
                        String digits = liveAnalysis.bet.replace("under", "");
                        Double line = Double.valueOf(digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1));
                        if (line != null) {
                            betHits += (match.homeFt + match.awayFt < Math.ceil(line)) ? 1 : 0;
                        }
                    } else if (liveAnalysis.bet.startsWith("home_over")) {
                        String digits = liveAnalysis.bet.replace("home_over", "");
                        Double line = Double.valueOf(digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1));
                        if (line != null) {
                            betHits += (match.homeFt > Math.floor(line)) ? 1 : 0;
                        }
                    } else if (liveAnalysis.bet.startsWith("home_under")) {
                        String digits = liveAnalysis.bet.replace("home_under", "");
                        Double line = Double.valueOf(digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1));
                        if (line != null) {
                            betHits += (match.homeFt < Math.ceil(line)) ? 1 : 0;
                        }
                    } else if (liveAnalysis.bet.startsWith("away_over")) {
                        // Same parsing as the home lines, but it tests awayFt alone. A key that
                        // matches none of the six prefixes leaves betHits at 0, while the result
                        // tallies below are still counted.
                        String digits = liveAnalysis.bet.replace("away_over", "");
                        Double line = Double.valueOf(digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1));
                        if (line != null) {
                            betHits += (match.awayFt > Math.floor(line)) ? 1 : 0;
                        }
                    } else if (liveAnalysis.bet.startsWith("away_under")) {
                        String digits = liveAnalysis.bet.replace("away_under", "");
                        Double line = Double.valueOf(digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1));
                        if (line != null) {
                            betHits += (match.awayFt < Math.ceil(line)) ? 1 : 0;
                        }
                    }
                    // The result tallies are counted for every scored match, whatever the bet,
                    // because they feed the side pick.
                    homeWins += match.homeFt > match.awayFt ? 1 : 0;
                    draws += match.homeFt == match.awayFt ? 1 : 0;
                    awayWins += match.homeFt < match.awayFt ? 1 : 0;
                }
            }
            // Each double-chance count is the sum of two single counts, so it is never below
            // either part; this decides which branches below can win.
            int homeOrDraw = homeWins + draws;
            int drawOrAway = draws + awayWins;

            // The pick goes to the first branch whose count is the largest, so a tie falls to the
            // earlier branch, and when all counts are 0 the pick is ft1. Because homeOrDraw is at
            // least homeWins, ft1 wins only when no scored match was drawn and homeWins is at
            // least awayWins. The draw branch wins only when there are no home or away wins.
            if (homeWins >= draws && homeWins >= awayWins && homeWins >= homeOrDraw && homeWins >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) homeWins / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("ft1", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(homeWins, "/"), matchs.length, sideCountText);
            } else if (draws >= homeWins && draws >= awayWins && draws >= homeOrDraw && draws >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) draws / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("ftx", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(draws, "/"), matchs.length, sideCountText);
            } else if (awayWins >= homeWins && awayWins >= draws && awayWins >= homeOrDraw && awayWins >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) awayWins / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("ft2", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(awayWins, "/"), matchs.length, sideCountText);
            } else if (homeOrDraw >= homeWins && homeOrDraw >= draws && homeOrDraw >= awayWins && homeOrDraw >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) homeOrDraw / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("dc1x", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(homeOrDraw, "/"), matchs.length, sideCountText);
            } else {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) drawOrAway / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("dcx2", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(drawOrAway, "/"), matchs.length, sideCountText);
            }
            // The bet's own hit rate goes to the over views, labeled with the localized text for
            // the bet key itself.
            overPercentageText.setText(CommonUtils.formatDecimal((double) betHits / matchs.length * 100.0, 0) + "%");
            overText.setText(CommonUtils.getLocalizedString(liveAnalysis.bet, context));
            CountTextSetter.setCountText(TextBuilders.newBuilder(betHits, "/"), matchs.length, overCountText);
        } else {
            // Here the bet is a result pick, so the side views are bold and the over views
            // regular; a font failure is handled as in the first branch.
            try {
                sideText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                overText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Counters for the four goal lines around the live total T: over and under T.5
            // (current) and over and under (T+1).5 (next).
            int overNextCount = 0;
            int underCurrentCount = 0;
            int overCurrentCount = 0;
            int betHits = 0;
            int underNextCount = 0;
            for (Match match : matchs) {
                if (match.homeFt != null && match.awayFt != null) {
                    // Exact key comparisons. The double chances count as hits on inclusive or
                    // not-equal comparisons, so dc1x is a hit on any home win or draw.
                    if (liveAnalysis.bet.equals("ft1")) {
                        betHits += match.homeFt > match.awayFt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ftx")) {
                        betHits += match.homeFt == match.awayFt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ft2")) {
                        betHits += match.homeFt < match.awayFt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("dc1x")) {
                        betHits += match.homeFt >= match.awayFt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("dc12")) {
                        betHits += match.homeFt != match.awayFt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("dcx2")) {
                        betHits += match.homeFt <= match.awayFt ? 1 : 0;
                    }
                    // With T = 2, overCurrent counts totals of 3 or more (over 2.5), underCurrent
                    // 2 or fewer (under 2.5), overNext 4 or more (over 3.5) and underNext 3 or
                    // fewer (under 3.5).
                    overCurrentCount += (match.homeFt + match.awayFt > totalGoalsPerMatch) ? 1 : 0;
                    underCurrentCount += ((match.homeFt + match.awayFt) < (totalGoalsPerMatch + 1)) ? 1 : 0;
                    overNextCount += ((match.homeFt + match.awayFt) > (totalGoalsPerMatch + 1)) ? 1 : 0;
                    underNextCount += ((match.homeFt + match.awayFt) < (totalGoalsPerMatch + 2)) ? 1 : 0;
                }
            }

            // The bet's own hit rate goes to the side views, labeled with the localized text for
            // the bet key.
            sidePercentageText.setText(CommonUtils.formatDecimal((double) betHits / matchs.length * 100.0, 0) + "%");
            sideText.setText(CommonUtils.getLocalizedString(liveAnalysis.bet, context));
            CountTextSetter.setCountText(TextBuilders.newBuilder(betHits, "/"), matchs.length, sideCountText);

            // Shares are fractions between 0 and 1 of matchs.length; each is passed to
            // appendPercentText with 100.0 as the second argument.
            double overCurrentShare = (double) overCurrentCount / matchs.length;
            double underCurrentShare = (double) underCurrentCount / matchs.length;
            double overNextShare = (double) overNextCount / matchs.length;
            double underNextShare = (double) underNextCount / matchs.length;

            // Since overNext never exceeds overCurrent and underCurrent never exceeds underNext,
            // the first and third branches can win only when no scored match had exactly T+1
            // goals. Ties go in the order overNext, overCurrent, underCurrent, underNext. Example:
            // T = 1 with totals 0,1,1,2,2,2,3,3,4,5 gives overCurrent 7, underCurrent 3, overNext
            // 4 and underNext 6, so "over15" is shown with 7.
            if ((overNextShare >= overCurrentShare) && (overNextShare >= underNextShare) && (overNextShare >= underCurrentShare)) {
                PercentTextSetter.appendPercentText(overNextShare, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                // The key is built in the same digit format that the other branch parses: T = 2
                // gives "over35", the next line above the current score.
                overText.setText(CommonUtils.getLocalizedString("over" + (totalGoalsPerMatch + 1) + "5", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(overNextCount, "/"), matchs.length, overCountText);
            } else if ((overCurrentShare >= overNextShare) && (overCurrentShare >= underNextShare) && (overCurrentShare >= underCurrentShare)) {
                PercentTextSetter.appendPercentText(overCurrentShare, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("over" + totalGoalsPerMatch + "5", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(overCurrentCount, "/"), matchs.length, overCountText);
            } else if ((underCurrentShare >= overNextShare) && (underCurrentShare >= overCurrentShare) && (underCurrentShare >= underNextShare)) {
                PercentTextSetter.appendPercentText(underCurrentShare, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("under" + totalGoalsPerMatch + "5", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(underCurrentCount, "/"), matchs.length, overCountText);
            } else {
                PercentTextSetter.appendPercentText(underNextShare, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("under" + (totalGoalsPerMatch + 1) + "5", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(underNextCount, "/"), matchs.length, overCountText);
            }
        }

    }

    /**
     * Same flow as bindFullTimeAnalysis, but on homeHt and awayHt. Outside the result branch, only
     * four exact over and under keys count hits, so any other goal key leaves betHits at 0. In the
     * result branch, the goal lines are fixed at 0.5 and 1.5 instead of being derived from the
     * live score.
     */
    public final void bindHalfTimeAnalysis(Match[] matchs, LiveAnalysis liveAnalysis, Context context) {
        if (!liveAnalysis.bet.equals("ht1") && !liveAnalysis.bet.equals("htx") && !liveAnalysis.bet.equals("ht2")
                && !liveAnalysis.bet.equals("ht1x") && !liveAnalysis.bet.equals("ht12") && !liveAnalysis.bet.equals("htx2")) {
            try {
                sideText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                overText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int draws = 0;
            int betHits = 0;
            int awayWins = 0;
            int homeWins = 0;
            for (Match match : matchs) {
                // A match missing either half-time score is left out of the counts but still adds
                // to matchs.length.
                if (match.homeHt != null && match.awayHt != null) {
                    // Exact matches, not prefixes: ht_over15 is a hit on 2 or more half-time
                    // goals, and ht_under05 only on a goalless first half.
                    if (liveAnalysis.bet.equals("ht_over15")) {
                        betHits += (match.homeHt + match.awayHt > 1) ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ht_over05")) {
                        betHits += (match.homeHt + match.awayHt > 0) ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ht_under05")) {
                        betHits += (match.homeHt + match.awayHt < 1) ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ht_under15")) {
                        betHits += (match.homeHt + match.awayHt < 2) ? 1 : 0;
                    }
                    homeWins += match.homeHt > match.awayHt ? 1 : 0;
                    draws += match.homeHt == match.awayHt ? 1 : 0;
                    awayWins += match.homeHt < match.awayHt ? 1 : 0;
                }
            }
            // The side pick follows the same rules as the full-time selection: single results win
            // only with no draws (or, for the draw, with no wins), and ties go to the earlier
            // branch.
            int homeOrDraw = homeWins + draws;
            int drawOrAway = draws + awayWins;

            if (homeWins >= draws && homeWins >= awayWins && homeWins >= homeOrDraw && homeWins >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) homeWins / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("ht1", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(homeWins, "/"), matchs.length, sideCountText);
            } else if (draws >= homeWins && draws >= awayWins && draws >= homeOrDraw && draws >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) draws / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("htx", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(draws, "/"), matchs.length, sideCountText);
            } else if (awayWins >= homeWins && awayWins >= draws && awayWins >= homeOrDraw && awayWins >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) awayWins / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("ht2", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(awayWins, "/"), matchs.length, sideCountText);
            } else if (homeOrDraw >= homeWins && homeOrDraw >= draws && homeOrDraw >= awayWins && homeOrDraw >= drawOrAway) {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) homeOrDraw / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("ht1x", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(homeOrDraw, "/"), matchs.length, sideCountText);
            } else {
                sidePercentageText.setText(CommonUtils.formatDecimal((double) drawOrAway / matchs.length * 100.0, 0) + "%");
                sideText.setText(CommonUtils.getLocalizedString("htx2", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(drawOrAway, "/"), matchs.length, sideCountText);
            }
            // As in the full-time branch, the bet's own hit rate fills the over views under its
            // localized label.
            overPercentageText.setText(CommonUtils.formatDecimal((double) betHits / matchs.length * 100.0, 0) + "%");
            overText.setText(CommonUtils.getLocalizedString(liveAnalysis.bet, context));
            CountTextSetter.setCountText(TextBuilders.newBuilder(betHits, "/"), matchs.length, overCountText);
        } else {
            try {
                sideText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                overText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Counters for the two fixed half-time lines, 0.5 and 1.5 goals, one over and one
            // under for each.
            int over15Count = 0;
            int over05Count = 0;
            int betHits = 0;
            int under05Count = 0;
            int under15Count = 0;

            for (Match match : matchs) {
                if (match.homeHt != null && match.awayHt != null) {
                    if (liveAnalysis.bet.equals("ht1")) {
                        betHits += match.homeHt > match.awayHt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("htx")) {
                        betHits += match.homeHt == match.awayHt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ht2")) {
                        betHits += match.homeHt < match.awayHt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ht1x")) {
                        betHits += match.homeHt >= match.awayHt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("ht12")) {
                        betHits += match.homeHt != match.awayHt ? 1 : 0;
                    } else if (liveAnalysis.bet.equals("htx2")) {
                        betHits += match.homeHt <= match.awayHt ? 1 : 0;
                    }
                    // over05 counts at least one goal, under05 no goals, over15 two or more and
                    // under15 at most one, so over05 plus under05 equals the number of scored
                    // matches.
                    over05Count += (match.homeHt + match.awayHt > 0) ? 1 : 0;
                    under05Count += (match.homeHt + match.awayHt < 1) ? 1 : 0;
                    over15Count += (match.homeHt + match.awayHt > 1) ? 1 : 0;
                    under15Count += (match.homeHt + match.awayHt < 2) ? 1 : 0;
                }
            }

            sidePercentageText.setText(CommonUtils.formatDecimal((double) betHits / matchs.length * 100.0, 0) + "%");
            sideText.setText(CommonUtils.getLocalizedString(liveAnalysis.bet, context));
            CountTextSetter.setCountText(TextBuilders.newBuilder(betHits, "/"), matchs.length, sideCountText);

            double over05Share = (double) over05Count / matchs.length;
            double under05Share = (double) under05Count / matchs.length;
            double over15Share = (double) over15Count / matchs.length;
            double under15Share = (double) under15Count / matchs.length;
            // Example: half-time totals 0,0,0,1,1,1,1,2,2,3 give over05 7, under05 3, over15 3 and
            // under15 7; over15 fails, and over05 wins its tie with under15 because its branch
            // comes first, so ht_over05 is shown with 7.
            if ((over15Share >= over05Share) && (over15Share >= under15Share) && (over15Share >= under05Share)) {
                PercentTextSetter.appendPercentText(over15Share, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("ht_over15", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(over15Count, "/"), matchs.length, overCountText);
            } else if ((over05Share >= over15Share) && (over05Share >= under15Share) && (over05Share >= under05Share)) {
                PercentTextSetter.appendPercentText(over05Share, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("ht_over05", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(over05Count, "/"), matchs.length, overCountText);
            } else if ((under05Share >= over15Share) && (under05Share >= over05Share) && (under05Share >= under15Share)) {
                PercentTextSetter.appendPercentText(under05Share, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("ht_under05", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(under05Count, "/"), matchs.length, overCountText);
            } else {
                PercentTextSetter.appendPercentText(under15Share, 100.0, DEFAULT_VALUE, new StringBuilder(), "%", overPercentageText);

                overText.setText(CommonUtils.getLocalizedString("ht_under15", context));
                CountTextSetter.setCountText(TextBuilders.newBuilder(under15Count, "/"), matchs.length, overCountText);
            }

        }

    }

    /**
     * GONE removes both views from the layout, so a hidden title takes no space. The title and the
     * selected border are always shown or hidden together.
     */
    public final void setTitleHidden(boolean isHidden) {
        if (isHidden) {
            containerTitleLayout.setVisibility(View.GONE);
            selectedBorderView.setVisibility(View.GONE);
        } else {
            containerTitleLayout.setVisibility(View.VISIBLE);
            selectedBorderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts "-" in every statistic text so a recycled holder does not show the previous row's
     * values. It changes no labels or fonts, and the bind methods overwrite the side and over
     * texts but never the win, draw, lose or goal texts.
     */
    public final void clearTexts() {
        winText.setText("-");
        drawText.setText("-");
        loseText.setText("-");
        goalsForwardText.setText("-");
        goalsAgainstText.setText("-");
        sidePercentageText.setText("-");
        sideCountText.setText("-");
        overPercentageText.setText("-");
        overCountText.setText("-");
    }

}
