/*
 * Feeds a RecyclerView with a header row, one row per past match and a footer row, all drawn from
 * a single match's coach analysis. The mode string given at construction picks which past-match
 * array is listed and, in the header, whether both coaches or one coach and the opposing team are
 * shown. View types are layout resource ids, so holder creation inflates the type directly and
 * binding casts the holder by position. The header totals wins, draws, goals, both-teams-scored
 * and over/under counts over that array and writes them through the small text-setter helpers,
 * while match rows show scores, extra-time and penalty text, dates and odds cells colored by
 * outcome.
 */
package app.coach;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;
import app.device.StringUtils;
import app.ui.settings.StringUtil;
import app.ui.settings.ViewInflater;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.CoachData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;

import text.TextBuilder;

public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The match whose analysis supplies the coach data and, in the header, the opposing team's
     * name and image.
     */
    public Match match;
    /**
     * Past matches for the chosen mode; stays null when the mode equals none of the three names,
     * which makes the list empty.
     */
    public Match[] matches;
    /**
     * Compared again during the header bind to decide which sides are shown; the comparisons are
     * case-sensitive.
     */
    public String mode;
    public Context context;
    /**
     * Glide request manager bound to the context, reused for every header image load.
     */
    public RequestManager glide;

    /**
     * mode must not be null, because equals is called on it before any other check.
     */
    public MatchListAdapter(Match match, String mode, Context context) {
        this.match = match;
        if (mode.equals("Head2Head")) {
            this.matches = match.analysis.coaches.matches;
        } else if (mode.equals("Home")) {
            this.matches = match.analysis.coaches.homeMatches;
        } else if (mode.equals("Away")) {
            this.matches = match.analysis.coaches.awayMatches;
        }
        this.mode = mode;
        this.context = context;
        this.glide = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // Example: five past matches give seven rows, with the header at 0, the matches at 1 to 5
        // and the footer at 6. With a null array the count is zero, so nothing else in the adapter
        // reads the array.
        Match[] matchArr = this.matches;
        if (matchArr != null) {
            // header row + matches + footer row
            return matchArr.length + 2;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids serve as the view types; this is only reached for counted rows, so
        // matches is non-null here.
        if (position == 0) {
            return R.layout.item_coach_info;
        }
        return position == this.matches.length + 1 ? R.layout.item_head2head_footer : R.layout.item_coach_match;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        // The view type is itself the layout id handed to the inflater.
        View view = ViewInflater.inflate(p0, p1, p0, false);
        // Any type other than the header or footer layout falls back to the match-row holder.
        return (p1 == R.layout.item_coach_info ? new MatchStatsViewHolder(view) : p1 == R.layout.item_head2head_footer ? new FooterHolder(view) : new MatchResultViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 skips this block and falls through to the header code at the end of the
        // method.
        if (position != 0) {
            // The footer row has nothing to bind.
            if (position == this.matches.length + 1) {
                return;
            }
            MatchResultViewHolder matchResultViewHolder = (MatchResultViewHolder) holder;
            // Rows are shifted by one for the header, so position 1 reads index 0.
            Match match = this.matches[position - 1];
            Context context = this.context;
            // Each field is set in both branches because a recycled holder would otherwise keep
            // the text of the row it showed before.
            if (match.league != null) {
                matchResultViewHolder.leagueText.setText(match.league.name);
            } else {
                matchResultViewHolder.leagueText.setText("");
            }
            matchResultViewHolder.homeText.setText(match.home.name);
            // A missing full-time score shows as blank; String.valueOf on a null Integer would
            // print the word null instead.
            if (match.homeFt != null) {
                matchResultViewHolder.homeFtText.setText(String.valueOf(match.homeFt));
            } else {
                matchResultViewHolder.homeFtText.setText("");
            }
            if (match.awayFt != null) {
                matchResultViewHolder.awayFtText.setText(String.valueOf(match.awayFt));
            } else {
                matchResultViewHolder.awayFtText.setText("");
            }
            matchResultViewHolder.awayText.setText(match.away.name);
            // The empty string means there is no extra line; the later checks compare against it.
            String extraText = "";
            // Extra time is shown only when both sides' scores are present; the literal pieces
            // '(', ' - ' and ') ET' surround the two scores.
            if (match.homeEt != null && match.awayEt != null) {
                extraText = StringUtil.concat(TextBuilder.create("", "(")
                        .append(match.homeEt).append(" - "), match.awayEt, ") ET");
            }
            // Penalties likewise need both scores; the builder starts from the extra-time text so
            // both parts share one line.
            if (match.homePen != null && match.awayPen != null) {
                // The separator is added only after existing extra-time text, so a penalty-only
                // line does not start with a comma.
                if (!extraText.equals("")) {
                    extraText = StringUtils.concat(extraText, ", ");
                }
                extraText = StringUtil.concat(TextBuilder.create(extraText, "(")
                        .append(match.homePen).append(" - "), match.awayPen, ") pen.");
            }
            matchResultViewHolder.penText.setText(extraText);
            // GONE rather than INVISIBLE, so the row takes no space for this line when there is
            // nothing extra.
            if (extraText.equals("")) {
                matchResultViewHolder.penText.setVisibility(View.GONE);
            } else {
                matchResultViewHolder.penText.setVisibility(View.VISIBLE);
            }
            // Half-time reads as the HT string resource, a space, then the two scores, e.g. 1 and
            // 0 give '1 - 0' after it.
            if (match.homeHt != null && match.awayHt != null) {
                matchResultViewHolder.htText.setText(context.getString(R.string.HT) + " " + match.homeHt + " - " + match.awayHt);
            } else {
                matchResultViewHolder.htText.setText("");
            }
            matchResultViewHolder.dateText.setText(match.getDateText());
            // Styling follows the full-time result: the winner's name and score turn bold and its
            // odds cell (ft1 for home, ft2 for away, ftx for a draw) gets white text on a colored
            // background, while the other cells get black text on grey.
            if (match.homeFt != null && match.awayFt != null) {
                if (match.homeFt.intValue() > match.awayFt.intValue()) {
                    // A font loading failure is printed and skipped, so the cell colors below are
                    // still applied.
                    try {
                        matchResultViewHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                        matchResultViewHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                        matchResultViewHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                        matchResultViewHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    matchResultViewHolder.ft1Text.setTextColor(context.getColor(R.color.white));
                    matchResultViewHolder.ft1Text.setBackgroundResource(R.color.colorGreen);
                    matchResultViewHolder.ftxText.setTextColor(context.getColor(R.color.black));
                    matchResultViewHolder.ftxText.setBackgroundResource(R.color.colorLighterGray);
                    matchResultViewHolder.ft2Text.setTextColor(context.getColor(R.color.black));
                    matchResultViewHolder.ft2Text.setBackgroundResource(R.color.colorLightestGray);
                } else if (match.awayFt.intValue() > match.homeFt.intValue()) {
                    try {
                        matchResultViewHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                        matchResultViewHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                        matchResultViewHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                        matchResultViewHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    matchResultViewHolder.ft1Text.setTextColor(context.getColor(R.color.black));
                    matchResultViewHolder.ft1Text.setBackgroundResource(R.color.colorLightestGray);
                    matchResultViewHolder.ftxText.setTextColor(context.getColor(R.color.black));
                    matchResultViewHolder.ftxText.setBackgroundResource(R.color.colorLighterGray);
                    matchResultViewHolder.ft2Text.setTextColor(context.getColor(R.color.white));
                    matchResultViewHolder.ft2Text.setBackgroundResource(R.color.colorGreen);
                } else {
                    try {
                        matchResultViewHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                        matchResultViewHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                        matchResultViewHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                        matchResultViewHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    matchResultViewHolder.ft1Text.setTextColor(context.getColor(R.color.black));
                    matchResultViewHolder.ft1Text.setBackgroundResource(R.color.colorLightestGray);
                    matchResultViewHolder.ftxText.setTextColor(context.getColor(R.color.white));
                    matchResultViewHolder.ftxText.setBackgroundResource(R.color.colorOrange);
                    matchResultViewHolder.ft2Text.setTextColor(context.getColor(R.color.black));
                    matchResultViewHolder.ft2Text.setBackgroundResource(R.color.colorLightestGray);
                }
            } else {
                // Without both full-time scores nothing is highlighted; all four typefaces and
                // three cells are still reset so a recycled row loses any earlier highlight.
                try {
                    matchResultViewHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    matchResultViewHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    matchResultViewHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                    matchResultViewHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                matchResultViewHolder.ft1Text.setTextColor(context.getColor(R.color.black));
                matchResultViewHolder.ft1Text.setBackgroundResource(R.color.colorLightestGray);
                matchResultViewHolder.ftxText.setTextColor(context.getColor(R.color.black));
                matchResultViewHolder.ftxText.setBackgroundResource(R.color.colorLighterGray);
                matchResultViewHolder.ft2Text.setTextColor(context.getColor(R.color.black));
                matchResultViewHolder.ft2Text.setBackgroundResource(R.color.colorLightestGray);
            }
            // An odd of exactly 0.0 is taken as absent and blanks the cell; the colors set above
            // stay either way.
            double odd = match.analysis.ft1;
            if (odd != 0.0d) {
                OddsTextBinder.bindOdds(odd, matchResultViewHolder.ft1Text);
            } else {
                matchResultViewHolder.ft1Text.setText("");
            }
            double odd2 = match.analysis.ftx;
            if (odd2 != 0.0d) {
                OddsTextBinder.bindOdds(odd2, matchResultViewHolder.ftxText);
            } else {
                matchResultViewHolder.ftxText.setText("");
            }
            double odd3 = match.analysis.ft2;
            if (odd3 != 0.0d) {
                OddsTextBinder.bindOdds(odd3, matchResultViewHolder.ft2Text);
                // Both branches return here, ending the match-row bind before the header code is
                // reached.
                return;
            } else {
                matchResultViewHolder.ft2Text.setText("");
                return;
            }
        }
        // Header row: the mode decides which two sides are shown and which past-match array is
        // summarized.
        MatchStatsViewHolder matchStatsViewHolder = (MatchStatsViewHolder) holder;
        Match currentMatch = this.match;
        String mode = this.mode;
        RequestManager glide = this.glide;
        Context context = this.context;
        // Head-to-head shows both coaches and summarizes coaches.matches.
        if (mode.equals("Head2Head")) {
            CoachData coachData = currentMatch.analysis.coaches;
            // The coach photo is loaded round-cropped, with the person placeholder shown while it
            // loads; a missing coach only blanks the name text.
            if (coachData.homeCoach != null) {
                ((RequestBuilder) ((RequestBuilder) glide.load(coachData.homeCoach.image).circleCrop())
                        .placeholder(R.drawable.placeholder_person)).into(matchStatsViewHolder.homeImage);
                matchStatsViewHolder.homeText.setText(coachData.homeCoach.name);
            } else {
                matchStatsViewHolder.homeText.setText("");
            }
            if (coachData.awayCoach != null) {
                ((RequestBuilder) ((RequestBuilder) glide.load(coachData.awayCoach.image).circleCrop())
                        .placeholder(R.drawable.placeholder_person)).into(matchStatsViewHolder.awayImage);
                matchStatsViewHolder.awayText.setText(coachData.awayCoach.name);
            } else {
                matchStatsViewHolder.awayText.setText("");
            }
            Match[] coachMatches = coachData.matches;
            // The length check keeps the ratios below from dividing by zero; an empty array gets
            // '-' placeholders instead.
            if (coachMatches.length > 0) {
                int homeWins = 0;
                int draws = 0;
                int awayWins = 0;
                int homeGoals = 0;
                int awayGoals = 0;
                int bttsYes = 0;
                int bttsNo = 0;
                int over = 0;
                int under = 0;
                // Matches lacking either full-time score add nothing, yet every average and ratio
                // below divides by the whole array length.
                for (Match pastMatch : coachMatches) {
                    if (pastMatch.homeFt != null && pastMatch.awayFt != null) {
                        // Results are counted by the listed match's own home and away sides.
                        if (pastMatch.homeFt.intValue() > pastMatch.awayFt.intValue()) {
                            homeWins++;
                        } else if (pastMatch.awayFt.intValue() > pastMatch.homeFt.intValue()) {
                            awayWins++;
                        } else {
                            draws++;
                        }
                        homeGoals += pastMatch.homeFt.intValue();
                        awayGoals += pastMatch.awayFt.intValue();
                        // Each scored match adds to exactly one of yes and no (both sides scored
                        // or not) and exactly one of over and under (three or more goals, or two
                        // or fewer).
                        bttsYes += pastMatch.homeFt.intValue() > 0 && pastMatch.awayFt.intValue() > 0 ? 1 : 0;
                        bttsNo += pastMatch.homeFt.intValue() > 0 && pastMatch.awayFt.intValue() > 0 ? 0 : 1;
                        over += pastMatch.homeFt.intValue() + pastMatch.awayFt.intValue() >= 3 ? 1 : 0;
                        under += pastMatch.homeFt.intValue() + pastMatch.awayFt.intValue() <= 2 ? 1 : 0;
                    }
                }
                matchStatsViewHolder.homeWinText.setText(String.valueOf(homeWins));
                matchStatsViewHolder.drawText.setText(String.valueOf(draws));
                matchStatsViewHolder.awayWinText.setText(String.valueOf(awayWins));
                TextView goalsForwardView = matchStatsViewHolder.goalsForwardText;
                // Average goals per listed match to two decimal places, e.g. 3 home goals over 4
                // matches give 0.75.
                RatioTextSetter.setRatioText((double) homeGoals, (double) coachMatches.length, 2, goalsForwardView);
                TextView goalsAgainstView = matchStatsViewHolder.goalsAgainstText;
                RatioTextSetter.setRatioText((double) awayGoals, (double) coachMatches.length, 2, goalsAgainstView);
                // Worked example: scores 2-1, 0-0, 1-3 and one unscored match give yes 2 and no 1
                // over a length of 4, so 0.5 against 0.25 selects the yes branch, which shows 50%
                // and '2/4'.
                double bttsYesRatio = (double) bttsYes / (double) coachMatches.length;
                double bttsNoRatio = (double) bttsNo / (double) coachMatches.length;
                // The >= makes a tie show the yes side.
                if (bttsYesRatio >= bttsNoRatio) {
                    TextView bttsPercentageView = matchStatsViewHolder.bttsPercentageText;
                    // The ratio is multiplied by 100, formatted with no decimal places and
                    // followed by '%'.
                    PercentTextSetter.appendPercentText(bttsYesRatio, 100.0d, 0, new StringBuilder(), "%", bttsPercentageView);
                    matchStatsViewHolder.bttsText.setText(context.getString(R.string.btts_yes));
                    TextView bttsCountView = matchStatsViewHolder.bttsCountText;
                    // The builder already holds the count and a slash, e.g. '2/', and the array
                    // length is appended to give '2/4'.
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYes, "/"), coachMatches.length, bttsCountView);
                } else {
                    TextView bttsPercentageView = matchStatsViewHolder.bttsPercentageText;
                    PercentTextSetter.appendPercentText(bttsNoRatio, 100.0d, 0, new StringBuilder(), "%", bttsPercentageView);
                    matchStatsViewHolder.bttsText.setText(context.getString(R.string.btts_no));
                    TextView bttsCountView = matchStatsViewHolder.bttsCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNo, "/"), coachMatches.length, bttsCountView);
                }
                // With the same example, totals of 3, 0 and 4 goals give over 2 and under 1, so
                // the header shows 50% with the over label and '2/4'.
                double overRatio = (double) over / (double) coachMatches.length;
                double underRatio = (double) under / (double) coachMatches.length;
                // As with the yes/no choice, a tie shows the over side.
                if (overRatio >= underRatio) {
                    TextView overPercentageView = matchStatsViewHolder.overPercentageText;
                    PercentTextSetter.appendPercentText(overRatio, 100.0d, 0, new StringBuilder(), "%", overPercentageView);
                    matchStatsViewHolder.overText.setText(context.getString(R.string.over25));
                    TextView overCountView = matchStatsViewHolder.overCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(over, "/"), coachMatches.length, overCountView);
                } else {
                    TextView overPercentageView = matchStatsViewHolder.overPercentageText;
                    PercentTextSetter.appendPercentText(underRatio, 100.0d, 0, new StringBuilder(), "%", overPercentageView);
                    matchStatsViewHolder.overText.setText(context.getString(R.string.under25));
                    TextView overCountView = matchStatsViewHolder.overCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(under, "/"), coachMatches.length, overCountView);
                }
                // Returning here keeps the placeholder writes below from replacing the computed
                // stats.
                return;
            }
            // No past matches: each of the nine stat fields shows '-'.
            matchStatsViewHolder.homeWinText.setText("-");
            matchStatsViewHolder.drawText.setText("-");
            matchStatsViewHolder.awayWinText.setText("-");
            matchStatsViewHolder.goalsForwardText.setText("-");
            matchStatsViewHolder.goalsAgainstText.setText("-");
            matchStatsViewHolder.bttsPercentageText.setText("-");
            matchStatsViewHolder.bttsCountText.setText("-");
            matchStatsViewHolder.overPercentageText.setText("-");
            matchStatsViewHolder.overCountText.setText("-");
            return;
        }
        // Home mode: the home coach against the away team, summarizing coaches.homeMatches.
        if (mode.equals("Home")) {
            CoachData coachData = currentMatch.analysis.coaches;
            // The away side here is the current match's team rather than a coach, so its image,
            // with the team placeholder, and its name are set without a null check.
            Team awayTeam = currentMatch.away;
            if (coachData.homeCoach != null) {
                ((RequestBuilder) ((RequestBuilder) glide.load(coachData.homeCoach.image).circleCrop())
                        .placeholder(R.drawable.placeholder_person)).into(matchStatsViewHolder.homeImage);
                matchStatsViewHolder.homeText.setText(coachData.homeCoach.name);
            } else {
                matchStatsViewHolder.homeText.setText("");
            }
            ((RequestBuilder) ((RequestBuilder) glide.load(awayTeam.image).circleCrop())
                    .placeholder(R.drawable.placeholder_team)).into(matchStatsViewHolder.awayImage);
            matchStatsViewHolder.awayText.setText(awayTeam.name);
            // Same counting, averages and ratio choices as the head-to-head block, applied to
            // homeMatches.
            Match[] homeMatches = coachData.homeMatches;
            if (homeMatches.length > 0) {
                int homeWins = 0;
                int draws = 0;
                int awayWins = 0;
                int homeGoals = 0;
                int awayGoals = 0;
                int bttsYes = 0;
                int bttsNo = 0;
                int over = 0;
                int under = 0;
                for (Match pastMatch : homeMatches) {
                    if (pastMatch.homeFt != null && pastMatch.awayFt != null) {
                        if (pastMatch.homeFt.intValue() > pastMatch.awayFt.intValue()) {
                            homeWins++;
                        } else if (pastMatch.awayFt.intValue() > pastMatch.homeFt.intValue()) {
                            awayWins++;
                        } else {
                            draws++;
                        }
                        homeGoals += pastMatch.homeFt.intValue();
                        awayGoals += pastMatch.awayFt.intValue();
                        bttsYes += pastMatch.homeFt.intValue() > 0 && pastMatch.awayFt.intValue() > 0 ? 1 : 0;
                        bttsNo += pastMatch.homeFt.intValue() > 0 && pastMatch.awayFt.intValue() > 0 ? 0 : 1;
                        over += pastMatch.homeFt.intValue() + pastMatch.awayFt.intValue() >= 3 ? 1 : 0;
                        under += pastMatch.homeFt.intValue() + pastMatch.awayFt.intValue() <= 2 ? 1 : 0;
                    }
                }
                matchStatsViewHolder.homeWinText.setText(String.valueOf(homeWins));
                matchStatsViewHolder.drawText.setText(String.valueOf(draws));
                matchStatsViewHolder.awayWinText.setText(String.valueOf(awayWins));
                TextView goalsForwardView = matchStatsViewHolder.goalsForwardText;
                RatioTextSetter.setRatioText((double) homeGoals, (double) homeMatches.length, 2, goalsForwardView);
                TextView goalsAgainstView = matchStatsViewHolder.goalsAgainstText;
                RatioTextSetter.setRatioText((double) awayGoals, (double) homeMatches.length, 2, goalsAgainstView);
                double bttsYesRatio = (double) bttsYes / (double) homeMatches.length;
                double bttsNoRatio = (double) bttsNo / (double) homeMatches.length;
                if (bttsYesRatio >= bttsNoRatio) {
                    TextView bttsPercentageView = matchStatsViewHolder.bttsPercentageText;
                    PercentTextSetter.appendPercentText(bttsYesRatio, 100.0d, 0, new StringBuilder(), "%", bttsPercentageView);
                    matchStatsViewHolder.bttsText.setText(context.getString(R.string.btts_yes));
                    TextView bttsCountView = matchStatsViewHolder.bttsCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYes, "/"), homeMatches.length, bttsCountView);
                } else {
                    TextView bttsPercentageView = matchStatsViewHolder.bttsPercentageText;
                    PercentTextSetter.appendPercentText(bttsNoRatio, 100.0d, 0, new StringBuilder(), "%", bttsPercentageView);
                    matchStatsViewHolder.bttsText.setText(context.getString(R.string.btts_no));
                    TextView bttsCountView = matchStatsViewHolder.bttsCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNo, "/"), homeMatches.length, bttsCountView);
                }
                double overRatio = (double) over / (double) homeMatches.length;
                double underRatio = (double) under / (double) homeMatches.length;
                if (overRatio >= underRatio) {
                    TextView overPercentageView = matchStatsViewHolder.overPercentageText;
                    PercentTextSetter.appendPercentText(overRatio, 100.0d, 0, new StringBuilder(), "%", overPercentageView);
                    matchStatsViewHolder.overText.setText(context.getString(R.string.over25));
                    TextView overCountView = matchStatsViewHolder.overCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(over, "/"), homeMatches.length, overCountView);
                } else {
                    TextView overPercentageView = matchStatsViewHolder.overPercentageText;
                    PercentTextSetter.appendPercentText(underRatio, 100.0d, 0, new StringBuilder(), "%", overPercentageView);
                    matchStatsViewHolder.overText.setText(context.getString(R.string.under25));
                    TextView overCountView = matchStatsViewHolder.overCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(under, "/"), homeMatches.length, overCountView);
                }
                // Stops before the '-' placeholders that follow.
                return;
            }
            // An empty homeMatches array leaves every stat as '-'.
            matchStatsViewHolder.homeWinText.setText("-");
            matchStatsViewHolder.drawText.setText("-");
            matchStatsViewHolder.awayWinText.setText("-");
            matchStatsViewHolder.goalsForwardText.setText("-");
            matchStatsViewHolder.goalsAgainstText.setText("-");
            matchStatsViewHolder.bttsPercentageText.setText("-");
            matchStatsViewHolder.bttsCountText.setText("-");
            matchStatsViewHolder.overPercentageText.setText("-");
            matchStatsViewHolder.overCountText.setText("-");
        } else if (mode.equals("Away")) {
            CoachData coachData = currentMatch.analysis.coaches;
            // Only the coach side can end up blank; the team image and name are always set.
            Team homeTeam = currentMatch.home;
            ((RequestBuilder) ((RequestBuilder) glide.load(homeTeam.image).circleCrop())
                    .placeholder(R.drawable.placeholder_team)).into(matchStatsViewHolder.homeImage);
            matchStatsViewHolder.homeText.setText(homeTeam.name);
            if (coachData.awayCoach != null) {
                ((RequestBuilder) ((RequestBuilder) glide.load(coachData.awayCoach.image).circleCrop())
                        .placeholder(R.drawable.placeholder_person)).into(matchStatsViewHolder.awayImage);
                matchStatsViewHolder.awayText.setText(coachData.awayCoach.name);
            } else {
                matchStatsViewHolder.awayText.setText("");
            }
            Match[] awayMatches = coachData.awayMatches;
            if (awayMatches.length > 0) {
                int homeWins = 0;
                int draws = 0;
                int awayWins = 0;
                int homeGoals = 0;
                int awayGoals = 0;
                int bttsYes = 0;
                int bttsNo = 0;
                int over = 0;
                int under = 0;
                for (Match pastMatch : awayMatches) {
                    if (pastMatch.homeFt != null && pastMatch.awayFt != null) {
                        // Away wins are tested first here, but each scored match still lands in
                        // exactly one of the three result counters, so the totals equal those of
                        // the other modes.
                        if (pastMatch.awayFt.intValue() > pastMatch.homeFt.intValue()) {
                            awayWins++;
                        } else if (pastMatch.homeFt.intValue() > pastMatch.awayFt.intValue()) {
                            homeWins++;
                        } else {
                            draws++;
                        }
                        homeGoals += pastMatch.homeFt.intValue();
                        awayGoals += pastMatch.awayFt.intValue();
                        bttsYes += pastMatch.homeFt.intValue() > 0 && pastMatch.awayFt.intValue() > 0 ? 1 : 0;
                        bttsNo += pastMatch.homeFt.intValue() > 0 && pastMatch.awayFt.intValue() > 0 ? 0 : 1;
                        over += pastMatch.homeFt.intValue() + pastMatch.awayFt.intValue() >= 3 ? 1 : 0;
                        under += pastMatch.homeFt.intValue() + pastMatch.awayFt.intValue() <= 2 ? 1 : 0;
                    }
                }
                matchStatsViewHolder.homeWinText.setText(String.valueOf(homeWins));
                matchStatsViewHolder.drawText.setText(String.valueOf(draws));
                matchStatsViewHolder.awayWinText.setText(String.valueOf(awayWins));
                TextView goalsForwardView = matchStatsViewHolder.goalsForwardText;
                RatioTextSetter.setRatioText((double) homeGoals, (double) awayMatches.length, 2, goalsForwardView);
                TextView goalsAgainstView = matchStatsViewHolder.goalsAgainstText;
                RatioTextSetter.setRatioText((double) awayGoals, (double) awayMatches.length, 2, goalsAgainstView);
                double bttsYesRatio = (double) bttsYes / (double) awayMatches.length;
                double bttsNoRatio = (double) bttsNo / (double) awayMatches.length;
                if (bttsYesRatio >= bttsNoRatio) {
                    TextView bttsPercentageView = matchStatsViewHolder.bttsPercentageText;
                    PercentTextSetter.appendPercentText(bttsYesRatio, 100.0d, 0, new StringBuilder(), "%", bttsPercentageView);
                    matchStatsViewHolder.bttsText.setText(context.getString(R.string.btts_yes));
                    TextView bttsCountView = matchStatsViewHolder.bttsCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYes, "/"), awayMatches.length, bttsCountView);
                } else {
                    TextView bttsPercentageView = matchStatsViewHolder.bttsPercentageText;
                    PercentTextSetter.appendPercentText(bttsNoRatio, 100.0d, 0, new StringBuilder(), "%", bttsPercentageView);
                    matchStatsViewHolder.bttsText.setText(context.getString(R.string.btts_no));
                    TextView bttsCountView = matchStatsViewHolder.bttsCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNo, "/"), awayMatches.length, bttsCountView);
                }
                double overRatio = (double) over / (double) awayMatches.length;
                double underRatio = (double) under / (double) awayMatches.length;
                if (overRatio >= underRatio) {
                    TextView overPercentageView = matchStatsViewHolder.overPercentageText;
                    PercentTextSetter.appendPercentText(overRatio, 100.0d, 0, new StringBuilder(), "%", overPercentageView);
                    matchStatsViewHolder.overText.setText(context.getString(R.string.over25));
                    TextView overCountView = matchStatsViewHolder.overCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(over, "/"), awayMatches.length, overCountView);
                } else {
                    TextView overPercentageView = matchStatsViewHolder.overPercentageText;
                    PercentTextSetter.appendPercentText(underRatio, 100.0d, 0, new StringBuilder(), "%", overPercentageView);
                    matchStatsViewHolder.overText.setText(context.getString(R.string.under25));
                    TextView overCountView = matchStatsViewHolder.overCountText;
                    CountTextSetter.setCountText(TextBuilders.newBuilder(under, "/"), awayMatches.length, overCountView);
                }
                return;
            }
            // An empty awayMatches array leaves every stat as '-'.
            matchStatsViewHolder.homeWinText.setText("-");
            matchStatsViewHolder.drawText.setText("-");
            matchStatsViewHolder.awayWinText.setText("-");
            matchStatsViewHolder.goalsForwardText.setText("-");
            matchStatsViewHolder.goalsAgainstText.setText("-");
            matchStatsViewHolder.bttsPercentageText.setText("-");
            matchStatsViewHolder.bttsCountText.setText("-");
            matchStatsViewHolder.overPercentageText.setText("-");
            matchStatsViewHolder.overCountText.setText("-");
        }
    }
}
