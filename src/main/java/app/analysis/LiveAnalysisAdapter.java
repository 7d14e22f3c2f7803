/*
 * Binds one LiveAnalysis of a match into a RecyclerView: a tip card at position 0, then an info
 * panel or a system image at position 1, then one row per past match and a closing footer. The tab
 * string picks the match group. "Home" and "Head2Head" read analysis.matches[0], and any other tab
 * reads the last group; getItemCount, getItemViewType and onBindViewHolder must all agree on that
 * choice. Layout resource ids serve as view types, so onCreateViewHolder maps each id straight to
 * its holder class. The tip card's arrow listeners come from tipListener and footerListener, which
 * callers assign after construction.
 */
package app.analysis;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;

import app.coach.CountTextSetter;
import app.coach.RatioTextSetter;
import app.device.CommonUtils;
import app.ui.settings.ViewInflater;
import analysis.ImageAnimationHelper;
import analysis.OddsTextBinder;
import common.ItemClickListener;

public class LiveAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fixture whose statusId, teams and league drive the tip card's colours and messages and
     * the crests in row 1.
     */
    public Match match;
    /**
     * The analysis to show. Null makes the list empty, and its type string decides the row count,
     * the view types and which fields are bound.
     */
    public LiveAnalysis analysis;
    /**
     * Compared with "Home" and "Head2Head". Any other value is handled as the away side and reads
     * the last match group.
     */
    public String tab;
    /**
     * Zero-based page index among halfCount recommendation pages. A value of 0 selects first-half
     * titles and hides the left arrow.
     */
    public int half;
    public int halfCount;
    public Context context;
    /**
     * A Glide request manager built once in the constructor from context and reused for every
     * crest load in row 1.
     */
    public com.bumptech.glide.RequestManager imageLoader;

    /**
     * Copied into the tip holder as its left arrow listener on each bind of row 0. It stays null
     * unless the caller sets it.
     */
    public ItemClickListener tipListener;
    /**
     * Copied into the tip holder as its right arrow listener on each bind of row 0.
     */
    public ItemClickListener footerListener;

    public LiveAnalysisAdapter(Match match, LiveAnalysis analysis, String tab, int half, int halfCount, Context context) {
        this.match = match;
        this.analysis = analysis;
        this.tab = tab;
        this.half = half;
        this.halfCount = halfCount;
        this.context = context;
        this.imageLoader = com.bumptech.glide.Glide.with(this.context);
    }

    /**
     * A null analysis gives no rows, an empty type gives only the tip, and "system" gives the tip
     * plus the system image. Any other type gives the tip, the info panel, one row per match of
     * the tab's group and a footer. Example: a Home tab with five matches in matches[0] gives 3 +
     * 5 = 8 rows, with the tip at 0, info at 1, matches at 2 to 6 and the footer at 7. An empty
     * matches array yields 0 rows, which hides even the tip.
     */
    @Override
    public int getItemCount() {
        if (analysis == null) return 0;
        if (analysis.type.equals("")) return 1;
        if (analysis.type.equals("system")) return 2;
        if (tab.equals("Home") || tab.equals("Head2Head")) {
            if (analysis.matches.length > 0) return 3 + analysis.matches[0].length;
            else return 0;
        }
        else {
            // Tabs other than Home and Head2Head size the list by the last group, which is also
            // matches[0] when only one group exists.
            if (analysis.matches.length > 0) return 3 + analysis.matches[analysis.matches.length - 1].length;
            else return 0;
        }
    }

    /**
     * Returns a layout resource id rather than a small index, so onCreateViewHolder can inflate it
     * directly. Positions 0 and 1 are fixed, and the rest are match rows followed by a footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return R.layout.item_live_analysis_tip;
        else if (position == 1)
            if (analysis.type.equals("system"))
                return R.layout.item_live_analysis_system;
            else
                return R.layout.item_live_analysis_info;
        else {

            if (tab.equals("Home")) {

                // For Home this equals getItemCount() - 1, because Home counts its rows from
                // matches[0]. Example: with 5 matches, position 7 gets the footer. Types
                // containing "head2head", and "ft_next_goal", use the head-to-head match layout;
                // all other types use the result layout, and onBindViewHolder casts by the same
                // rule.
                if (position == analysis.matches[0].length + 2)
                    return R.layout.item_live_analysis_footer;
                else if (analysis.type.contains("head2head") || analysis.type.equals("ft_next_goal"))
                    return R.layout.item_head2head_match;
                else
                    return R.layout.item_live_analysis_match;
            }
            else {

                // Other tabs count rows from different groups (the first for Head2Head, the last
                // otherwise), so the footer test goes through getItemCount instead of a fixed
                // group.
                if (position == getItemCount() - 1)
                    return R.layout.item_live_analysis_footer;
                else if (analysis.type.contains("head2head") || analysis.type.equals("ft_next_goal"))
                    return R.layout.item_head2head_match;
                else
                    return R.layout.item_live_analysis_match;
            }
        }
    }

    /**
     * Binds in three branches that mirror getItemViewType: the tip card, then the info or system
     * panel, then match rows and the footer. Each branch casts holder to the class that
     * onCreateViewHolder made for that layout, so these position and type checks must stay in step
     * with getItemViewType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {

            AnalysisTipViewHolder viewHolder = (AnalysisTipViewHolder) holder;
            Match match = this.match;
            LiveAnalysis analysis = this.analysis;
            int half = this.half;
            int halfCount = this.halfCount;
            Context context = this.context;

            viewHolder.context = context;

            // statusId 1 paints the badges red and shows the not-started icon. Every other status
            // paints them green and picks the icon from isSuccess: true shows success, false shows
            // fail, and null shows started.
            if (match.statusId == 1) {

                viewHolder.liveText.setBackgroundResource(R.drawable.background_red_4dp_radius);
                viewHolder.tipTitleText.setBackgroundResource(R.drawable.background_red_4dp_radius);
                viewHolder.commentTitleText.setBackgroundResource(R.drawable.background_red_4dp_radius);
                viewHolder.tipButton.setImageResource(R.drawable.live_not_started);
            }
            else {

                viewHolder.liveText.setBackgroundResource(R.drawable.background_green_4dp_radius);
                viewHolder.tipTitleText.setBackgroundResource(R.drawable.background_green_4dp_radius);
                viewHolder.commentTitleText.setBackgroundResource(R.drawable.background_green_4dp_radius);

                if (analysis.isSuccess != null) {

                    if (analysis.isSuccess) viewHolder.tipButton.setImageResource(R.drawable.live_success);
                    else viewHolder.tipButton.setImageResource(R.drawable.live_fail);
                }
                else {

                    viewHolder.tipButton.setImageResource(R.drawable.live_started);
                }
            }

            // Bet
            if (analysis.bet.equals("")) {

                // An empty bet blanks the bet and odds texts, hides the comment icons and shows a
                // status message instead. Status 1 gives not started, 2 or 3 gives no first-half
                // analysis, and 4 and above give no full-time analysis. A statusId below 1 matches
                // no branch, so neither text is set.
                viewHolder.tipBetText.setText("");
                viewHolder.tipBetTitleText.setText("");

                viewHolder.tipLiveOddText.setText("");
                viewHolder.tipOddTitleText.setText("");

                viewHolder.commentIconsLayout.setVisibility(View.INVISIBLE);

                if (match.statusId == 1) {

                    viewHolder.noAnalysisText.setText(context.getString(R.string.not_started));
                    viewHolder.commentText.setText(context.getString(R.string.live_analyses_will_appear_here_once_the_game_starts));
                }
                else if (match.statusId == 2 || match.statusId == 3) {

                    viewHolder.noAnalysisText.setText(context.getString(R.string.no_analysis));
                    viewHolder.commentText.setText(context.getString(R.string.there_is_no_first_half_analysis_for_this_game));
                }
                else if (match.statusId >= 4) {

                    viewHolder.noAnalysisText.setText(context.getString(R.string.no_analysis));
                    viewHolder.commentText.setText(context.getString(R.string.there_is_no_full_time_analysis_for_this_game));
                }
            }
            else {

                // With a bet present, noAnalysisText is cleared and the bet code is turned into a
                // short and a long description by CommonUtils.
                viewHolder.noAnalysisText.setText("");
                viewHolder.tipBetText.setText(CommonUtils.getShortDescription(analysis.bet, context));
                viewHolder.tipBetTitleText.setText(CommonUtils.getDescription(analysis.bet, context));

                OddsTextBinder.bindOdds(analysis.liveOdd, viewHolder.tipLiveOddText);

                // Status ids 5, 22 and 24 title the odds as closing odds; any other status titles
                // them as live odds.
                if (match.statusId == 5 || match.statusId == 22 || match.statusId == 24) {

                    viewHolder.tipOddTitleText.setText(context.getString(R.string.closing_odds));
                }
                else {

                    viewHolder.tipOddTitleText.setText(context.getString(R.string.live_odds));
                }

                viewHolder.commentIconsLayout.setVisibility(View.VISIBLE);
                // Shows the analysis minute with an apostrophe, so 67 gives "67'". The score is
                // built as homeGoals plus "-" and is handed with awayGoals to CountTextSetter.
                viewHolder.commentTimeText.setText(analysis.time + "'");
                CountTextSetter.setCountText(new StringBuilder().append(analysis.homeGoals).append("-"), analysis.awayGoals, viewHolder.commentScoreText);
                // System analyses show a fixed string resource; every other type renders comment
                // as HTML through Html.fromHtml.
                if (analysis.type.equals("system"))
                    viewHolder.commentText.setText(R.string.this_recommendation_is_generated_by_win2win_live_analysis_system);
                else
                    viewHolder.commentText.setText(Html.fromHtml(analysis.comment));

                OddsTextBinder.bindOdds(analysis.odd, viewHolder.commentOddText);
            }

            // Indicator
            if (halfCount < 2) viewHolder.indicator2Image.setVisibility(View.GONE);
            // A halfCount below 2 hides the second dot. Half 0 highlights the first dot in orange,
            // and any other half highlights the second.
            if (half == 0) {

                viewHolder.titleText.setText(context.getString(R.string._1st_half_recommendations));
                viewHolder.indicator1Image.setImageResource(R.drawable.background_orange_4dp_radius);
                viewHolder.indicator2Image.setImageResource(R.drawable.background_gray_4dp_radius);
            }
            else {

                viewHolder.titleText.setText(context.getString(R.string._2nd_half_recommendations));
                viewHolder.indicator1Image.setImageResource(R.drawable.background_gray_4dp_radius);
                viewHolder.indicator2Image.setImageResource(R.drawable.background_orange_4dp_radius);
            }

            // Buttons
            viewHolder.leftLayout.setVisibility(half == 0 ? View.INVISIBLE : View.VISIBLE);
            // The left arrow is hidden on the first page and the right arrow on the last page
            // (half == halfCount - 1). Example: halfCount 2 and half 1 show only the left arrow.
            // INVISIBLE, unlike GONE, keeps their layout space.
            viewHolder.rightLayout.setVisibility(half == halfCount - 1 ? View.INVISIBLE : View.VISIBLE);

            // Animation
            ImageAnimationHelper.animate(viewHolder.leftIndicatorImage, View.TRANSLATION_X, new float[] { CommonUtils.dpToPx(-3, viewHolder.context) }, 1500L, ValueAnimator.INFINITE, ValueAnimator.REVERSE);
            // Both arrow images are animated along X, to -3 dp and +3 dp over 1500 ms, repeating
            // forever in reverse, so each moves outward and back. The animation is requested on
            // every bind of row 0.
            ImageAnimationHelper.animate(viewHolder.rightIndicatorImage, View.TRANSLATION_X, new float[] { CommonUtils.dpToPx(3, viewHolder.context) }, 1500L, ValueAnimator.INFINITE, ValueAnimator.REVERSE);

            // Listeners are copied at bind time, so setting tipListener or footerListener later
            // only reaches holders bound after that.
            viewHolder.leftClickListener = tipListener;
            viewHolder.rightClickListener = footerListener;
        }
        else if (position == 1) {

            // Row 1 is the fixed system image for "system" analyses; every other type gets the
            // info panel.
            if (analysis.type.equals("system")) {

                AnalysisImageViewHolder viewHolder = (AnalysisImageViewHolder) holder;
                viewHolder.analysisImage.setImageResource(R.drawable.live_analysis_system);
            }
            else {

                AnalysisViewHolder viewHolder = (AnalysisViewHolder) holder;
                Match match = this.match;
                LiveAnalysis analysis = this.analysis;
                String tab = this.tab;
                com.bumptech.glide.RequestManager imageLoader = this.imageLoader;
                Context context = this.context;

                // Only the three form types show the panel title; all other types hide it.
                switch (analysis.type) {

                    case "ft_odds_form":
                    case "ht_odds_form":
                    case "ft_score_form":

                        viewHolder.setTitleHidden(false);
                        break;

                    default:

                        viewHolder.setTitleHidden(true);
                        break;
                }

                // Head2Head shows both crests, hides the goals titles, and relabels the third
                // count as WON in green. In this branch loseText counts matches the away side won.
                if (tab.equals("Head2Head")) {

                    imageLoader.load(match.home.image).circleCrop().placeholder(R.drawable.placeholder_team).into(viewHolder.homeImage);
                    imageLoader.load(match.away.image).circleCrop().placeholder(R.drawable.placeholder_team).into(viewHolder.awayImage);

                    viewHolder.homeImageLayout.setVisibility(View.VISIBLE);
                    viewHolder.awayImageLayout.setVisibility(View.VISIBLE);

                    viewHolder.loseTitleText.setText(context.getString(R.string.WON));
                    viewHolder.loseBorderView.setBackgroundResource(R.color.colorGreen);

                    viewHolder.goalsForwardTitleText.setVisibility(View.GONE);
                    viewHolder.goalsAgainstTitleText.setVisibility(View.GONE);

                    // clearTexts() covers a matches array with no groups; otherwise this branch
                    // reads matches[0].
                    if (analysis.matches.length == 0) {

                        viewHolder.clearTexts();
                    }
                    else {

                        // Counts results from the home side. A home full-time score above away is
                        // a win, below is a loss, and equal is a draw; matches missing either
                        // score are skipped. Example: 2-1, 0-0, 1-3 and one null score give 1 win,
                        // 1 draw and 1 loss.
                        int win_count = 0;
                        int draw_count = 0;
                        int lose_count = 0;
                        for (Match _match: analysis.matches[0]) {

                            if (_match.homeFt != null && _match.awayFt != null) {

                                if (_match.homeFt > _match.awayFt)
                                    win_count++;
                                else if (_match.awayFt > _match.homeFt)
                                    lose_count++;
                                else
                                    draw_count++;
                            }
                        }

                        viewHolder.winText.setText(String.valueOf(win_count));
                        viewHolder.drawText.setText(String.valueOf(draw_count));
                        viewHolder.loseText.setText(String.valueOf(lose_count));

                        // Types containing "ft" average full-time scores; all other types average
                        // half-time scores.
                        if (analysis.type.contains("ft")) {

                            viewHolder.goalAverageText.setText(context.getString(R.string.AVERAGE_GOALS));

                            if (analysis.matches[0].length > 0) {

                                // Sums each side over the group but divides by the whole group
                                // length, so a match with a null score adds nothing to the sum yet
                                // still counts. Example: home scores 2, 1 and 3 plus one null give
                                // 6 and 4 to RatioTextSetter. The away sum is divided by the same
                                // 4 and formatted to 2 decimals.
                                double home_average = 0;
                                double away_average = 0;
                                for (Match _match : analysis.matches[0]) {

                                    if (_match.homeFt != null && _match.awayFt != null) {

                                        home_average += _match.homeFt;
                                        away_average += _match.awayFt;
                                    }
                                }

                                RatioTextSetter.setRatioText(home_average, analysis.matches[0].length, 2, viewHolder.goalsForwardText);
                                viewHolder.goalsAgainstText.setText(CommonUtils.formatDecimal(away_average / analysis.matches[0].length, 2));

                                // bindFullTimeAnalysis fills the side and over figures. When the
                                // group is empty, the else branch puts "-" in those figures and in
                                // both averages.
                                viewHolder.bindFullTimeAnalysis(analysis.matches[0], analysis, context);
                            }
                            else {

                                viewHolder.goalsForwardText.setText("-");
                                viewHolder.goalsAgainstText.setText("-");

                                viewHolder.sidePercentageText.setText("-");
                                viewHolder.sideCountText.setText("-");

                                viewHolder.overPercentageText.setText("-");
                                viewHolder.overCountText.setText("-");
                            }
                        }
                        else {

                            // Half-time variant: the averages use homeHt and awayHt and
                            // bindHalfTimeAnalysis fills the rest. The win, draw and loss counts
                            // above still come from full-time scores.
                            viewHolder.goalAverageText.setText(context.getString(R.string.HT_AVERAGE_GOALS));

                            if (analysis.matches[0].length > 0) {

                                double home_average = 0;
                                double away_average = 0;
                                for (Match _match : analysis.matches[0]) {

                                    if (_match.homeHt != null && _match.awayHt != null) {

                                        home_average += _match.homeHt;
                                        away_average += _match.awayHt;
                                    }
                                }

                                RatioTextSetter.setRatioText(home_average, analysis.matches[0].length, 2, viewHolder.goalsForwardText);
                                viewHolder.goalsAgainstText.setText(CommonUtils.formatDecimal(away_average / analysis.matches[0].length, 2));

                                viewHolder.bindHalfTimeAnalysis(analysis.matches[0], analysis, context);
                            }
                            else {

                                viewHolder.goalsForwardText.setText("-");
                                viewHolder.goalsAgainstText.setText("-");

                                viewHolder.sidePercentageText.setText("-");
                                viewHolder.sideCountText.setText("-");

                                viewHolder.overPercentageText.setText("-");
                                viewHolder.overCountText.setText("-");
                            }
                        }
                    }
                }
                else if (tab.equals("Home")) {

                    // Home shows one crest, with the away slot set to GONE. Types containing
                    // "league" show the league logo, and all others show the home team image.
                    if (analysis.type.contains("league"))
                        imageLoader.load(match.league.logo).circleCrop().placeholder(R.drawable.placeholder_team).into(viewHolder.homeImage);
                    else
                        imageLoader.load(match.home.image).circleCrop().placeholder(R.drawable.placeholder_team).into(viewHolder.homeImage);

                    viewHolder.homeImageLayout.setVisibility(View.VISIBLE);
                    viewHolder.awayImageLayout.setVisibility(View.GONE);

                    // Goals forward labels the home sum and goals against labels the away sum,
                    // matching the home side's view.
                    viewHolder.goalsForwardTitleText.setText(context.getString(R.string.goals_forward));
                    viewHolder.goalsAgainstTitleText.setText(context.getString(R.string.goals_against));

                    viewHolder.goalsForwardTitleText.setVisibility(View.VISIBLE);
                    viewHolder.goalsAgainstTitleText.setVisibility(View.VISIBLE);

                    if (analysis.matches.length == 0) {

                        viewHolder.clearTexts();
                    }
                    else {

                        // Uses the same home-side counting and averaging as the Head2Head branch,
                        // over matches[0].
                        int win_count = 0;
                        int draw_count = 0;
                        int lose_count = 0;
                        for (Match _match: analysis.matches[0]) {

                            if (_match.homeFt != null && _match.awayFt != null) {

                                if (_match.homeFt > _match.awayFt)
                                    win_count++;
                                else if (_match.awayFt > _match.homeFt)
                                    lose_count++;
                                else
                                    draw_count++;
                            }
                        }

                        viewHolder.winText.setText(String.valueOf(win_count));
                        viewHolder.drawText.setText(String.valueOf(draw_count));
                        viewHolder.loseText.setText(String.valueOf(lose_count));

                        if (analysis.type.contains("ft")) {

                            viewHolder.goalAverageText.setText(context.getString(R.string.AVERAGE_GOALS));

                            if (analysis.matches[0].length > 0) {

                                double home_average = 0;
                                double away_average = 0;
                                for (Match _match : analysis.matches[0]) {

                                    if (_match.homeFt != null && _match.awayFt != null) {

                                        home_average += _match.homeFt;
                                        away_average += _match.awayFt;
                                    }
                                }

                                RatioTextSetter.setRatioText(home_average, analysis.matches[0].length, 2, viewHolder.goalsForwardText);
                                viewHolder.goalsAgainstText.setText(CommonUtils.formatDecimal(away_average / analysis.matches[0].length, 2));

                                viewHolder.bindFullTimeAnalysis(analysis.matches[0], analysis, context);
                            }
                            else {

                                viewHolder.goalsForwardText.setText("-");
                                viewHolder.goalsAgainstText.setText("-");

                                viewHolder.sidePercentageText.setText("-");
                                viewHolder.sideCountText.setText("-");

                                viewHolder.overPercentageText.setText("-");
                                viewHolder.overCountText.setText("-");
                            }
                        }
                        else {

                            viewHolder.goalAverageText.setText(context.getString(R.string.HT_AVERAGE_GOALS));

                            if (analysis.matches[0].length > 0) {

                                double home_average = 0;
                                double away_average = 0;
                                for (Match _match : analysis.matches[0]) {

                                    if (_match.homeHt != null && _match.awayHt != null) {

                                        home_average += _match.homeHt;
                                        away_average += _match.awayHt;
                                    }
                                }

                                RatioTextSetter.setRatioText(home_average, analysis.matches[0].length, 2, viewHolder.goalsForwardText);
                                viewHolder.goalsAgainstText.setText(CommonUtils.formatDecimal(away_average / analysis.matches[0].length, 2));

                                viewHolder.bindHalfTimeAnalysis(analysis.matches[0], analysis, context);
                            }
                            else {

                                viewHolder.goalsForwardText.setText("-");
                                viewHolder.goalsAgainstText.setText("-");

                                viewHolder.sidePercentageText.setText("-");
                                viewHolder.sideCountText.setText("-");

                                viewHolder.overPercentageText.setText("-");
                                viewHolder.overCountText.setText("-");
                            }
                        }
                    }
                }
                else {

                    // The away tab mirrors Home: the crest goes in the away slot, and all figures
                    // come from the last match group.
                    if (analysis.type.contains("league"))
                        imageLoader.load(match.league.logo).circleCrop().placeholder(R.drawable.placeholder_team).into(viewHolder.awayImage);
                    else
                        imageLoader.load(match.away.image).circleCrop().placeholder(R.drawable.placeholder_team).into(viewHolder.awayImage);

                    viewHolder.homeImageLayout.setVisibility(View.GONE);
                    viewHolder.awayImageLayout.setVisibility(View.VISIBLE);

                    // The titles are swapped because goalsForwardText still holds the home sum,
                    // which counts as goals against for the away side.
                    viewHolder.goalsForwardTitleText.setText(context.getString(R.string.goals_against));
                    viewHolder.goalsAgainstTitleText.setText(context.getString(R.string.goals_forward));

                    viewHolder.goalsForwardTitleText.setVisibility(View.VISIBLE);
                    viewHolder.goalsAgainstTitleText.setVisibility(View.VISIBLE);

                    if (analysis.matches.length == 0) {

                        viewHolder.clearTexts();
                    }
                    else {

                        int win_count = 0;
                        int draw_count = 0;
                        int lose_count = 0;
                        // Counts from the away side: an away full-time score above home is a win,
                        // and below is a loss.
                        for (Match _match: analysis.matches[analysis.matches.length - 1]) {

                            if (_match.homeFt != null && _match.awayFt != null) {

                                if (_match.awayFt > _match.homeFt)
                                    win_count++;
                                else if (_match.homeFt > _match.awayFt)
                                    lose_count++;
                                else
                                    draw_count++;
                            }
                        }

                        viewHolder.winText.setText(String.valueOf(win_count));
                        viewHolder.drawText.setText(String.valueOf(draw_count));
                        viewHolder.loseText.setText(String.valueOf(lose_count));

                        if (analysis.type.contains("ft")) {

                            viewHolder.goalAverageText.setText(context.getString(R.string.AVERAGE_GOALS));

                            // Averages the same way as Home, over the last group, and again
                            // divides by the group's full length.
                            if (analysis.matches[analysis.matches.length - 1].length > 0) {

                                double away_average = 0;
                                double home_average = 0;
                                for (Match _match : analysis.matches[analysis.matches.length - 1]) {

                                    if (_match.homeFt != null && _match.awayFt != null) {

                                        away_average += _match.awayFt;
                                        home_average += _match.homeFt;
                                    }
                                }

                                RatioTextSetter.setRatioText(home_average, analysis.matches[analysis.matches.length - 1].length, 2, viewHolder.goalsForwardText);
                                viewHolder.goalsAgainstText.setText(CommonUtils.formatDecimal(away_average / analysis.matches[analysis.matches.length - 1].length, 2));

                                viewHolder.bindFullTimeAnalysis(analysis.matches[analysis.matches.length - 1], analysis, context);
                            }
                            else {

                                viewHolder.goalsForwardText.setText("-");
                                viewHolder.goalsAgainstText.setText("-");

                                viewHolder.sidePercentageText.setText("-");
                                viewHolder.sideCountText.setText("-");

                                viewHolder.overPercentageText.setText("-");
                                viewHolder.overCountText.setText("-");
                            }
                        }
                        else {

                            viewHolder.goalAverageText.setText(context.getString(R.string.HT_AVERAGE_GOALS));

                            if (analysis.matches[analysis.matches.length - 1].length > 0) {

                                double away_average = 0;
                                double home_average = 0;
                                for (Match _match : analysis.matches[analysis.matches.length - 1]) {

                                    if (_match.homeHt != null && _match.awayHt != null) {

                                        away_average += _match.awayHt;
                                        home_average += _match.homeHt;
                                    }
                                }

                                RatioTextSetter.setRatioText(home_average, analysis.matches[analysis.matches.length - 1].length, 2, viewHolder.goalsForwardText);
                                viewHolder.goalsAgainstText.setText(CommonUtils.formatDecimal(away_average / analysis.matches[analysis.matches.length - 1].length, 2));

                                viewHolder.bindHalfTimeAnalysis(analysis.matches[analysis.matches.length - 1], analysis, context);
                            }
                            else {

                                viewHolder.goalsForwardText.setText("-");
                                viewHolder.goalsAgainstText.setText("-");

                                viewHolder.sidePercentageText.setText("-");
                                viewHolder.sideCountText.setText("-");

                                viewHolder.overPercentageText.setText("-");
                                viewHolder.overCountText.setText("-");
                            }
                        }
                    }
                }
            }
        }
        else {

            // Match rows start at position 2, so position - 2 indexes the group. The footer holder
            // is cast but given no data.
            if (tab.equals("Home")) {

                Match[] matches = analysis.matches[0];

                if (position == matches.length + 2) {

                    PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) holder;
                }
                else if (analysis.type.contains("head2head") || analysis.type.equals("ft_next_goal")) {

                    MatchViewHolder viewHolder = (MatchViewHolder) holder;
                    // The head2head and ft_next_goal types bind a plain match row; all other types
                    // bind a result row against the home team.
                    viewHolder.bind(matches[position - 2], context);
                }
                else {

                    MatchResultViewHolder viewHolder = (MatchResultViewHolder) holder;
                    viewHolder.bindMatch(matches[position - 2], this.match.home, analysis.type, context);
                }
            }
            else {

                // Head2Head reads matches[0] and any other tab reads the last group, the same
                // choice getItemCount made.
                Match[] matches = tab.equals("Head2Head") ? analysis.matches[0] : analysis.matches[analysis.matches.length - 1];

                if (position == getItemCount() - 1) {

                    PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) holder;
                }
                else if (analysis.type.contains("head2head") || analysis.type.equals("ft_next_goal")) {

                    MatchViewHolder viewHolder = (MatchViewHolder) holder;
                    viewHolder.bind(matches[position - 2], context);
                }
                else {

                    MatchResultViewHolder viewHolder = (MatchResultViewHolder) holder;
                    // Result rows here index the last group directly and pass the away team.
                    viewHolder.bindMatch(analysis.matches[analysis.matches.length - 1][position - 2], this.match.away, analysis.type, context);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, viewType,parent,false);

        if (viewType == R.layout.item_live_analysis_tip)
            return new AnalysisTipViewHolder(view);
        else if (viewType == R.layout.item_live_analysis_info)
            return new AnalysisViewHolder(view);
        else if (viewType == R.layout.item_head2head_match)
            return new MatchViewHolder(view);
        else if (viewType == R.layout.item_live_analysis_system)
            return new AnalysisImageViewHolder(view);
        else if (viewType == R.layout.item_live_analysis_footer)
            return new PlaceholderViewHolder(view);
        else
            return new MatchResultViewHolder(view);
    }
}
