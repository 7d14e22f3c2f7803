/*
 * Builds the analysis screen for one match as a fixed list of rows: an odds row, a tips row with
 * up to three bet bars, a recent-form row for both teams, then a comment header and one row per
 * comment when the match has comments. The view type of each row is its layout resource id, so
 * getItemViewType, onCreateViewHolder and the inflater share that id. onBindViewHolder picks its
 * branch by position rather than by holder class, so it must stay aligned with getItemViewType or
 * the casts fail. Many branches set both the shown and the hidden state of a view because holders
 * are recycled between binds.
 */
package analysis;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Comment;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Tips;

import app.device.CommonUtils;
import common.ItemClickListener;
import app.ui.settings.ViewInflater;

public class AnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Binding reads this field each time a row is bound, so a replaced match only shows in rows
     * that RecyclerView binds again after being notified.
     */
    public Match match;
    public Context context;
    /**
     * Set by the owner after construction and copied into the odds and form holders on each bind,
     * so a listener set later reaches only rows bound afterwards.
     */
    public ItemClickListener clickListener;

    public AnalysisAdapter(Match match, Context context) {
        this.match = match;
        this.context = context;
        com.bumptech.glide.Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // With no comments only the odds, tips and form rows exist; otherwise the header row and
        // one row per comment follow. For example, 2 comments give 2 + 4 = 6 rows, with positions
        // 4 and 5 holding comments 0 and 1.
        return (this.match.analysis.comments.length == 0 ? 3 : this.match.analysis.comments.length + 4);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are always present; position 3 only exists when the count is comments +
        // 4, so the header never shows without at least one comment.
        return position == 0 ? R.layout.item_analysis_odds
                : position == 1 ? R.layout.item_analysis_tip
                : position == 2 ? R.layout.item_analysis_odds_form
                : position == 3 ? R.layout.item_analysis_comment_header
                : R.layout.item_analysis_comment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Position 3 (the header) has no branch here, since its holder has nothing to fill.
        if (i == 0) {
            OddsViewHolder oddsViewHolder = (OddsViewHolder) holder;
            oddsViewHolder.bind(this.match, this.context);
            oddsViewHolder.clickListener = this.clickListener;
        } else if (i == 1) {
            TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
            Match match = this.match;
            Context context = this.context;

            // Check if any Analysis is available...
            tipsViewHolder.match = match;
            tipsViewHolder.context = context;
            // With no tips object all three bars and indicators are hidden and the method returns
            // before any counting.
            if(match.analysis.tips == null) {
                tipsViewHolder.smartWinLayout.setVisibility(View.GONE);
                tipsViewHolder.safeWinLayout.setVisibility(View.GONE);
                tipsViewHolder.riskWinLayout.setVisibility(View.GONE);
                tipsViewHolder.indicator1Image.setVisibility(View.GONE);
                tipsViewHolder.indicator2Image.setVisibility(View.GONE);
                tipsViewHolder.indicator3Image.setVisibility(View.GONE);
                return;
            }

            // There is something...
            int tipCounter = 0;
            Tips tips = match.analysis.tips;

            // Smart win bar
            if (!tips.smartWinBet.equals("")) {
                // An empty bet string hides the whole bar in the else branch below.
                ++tipCounter;
                String bet = CommonUtils.getShortDescription(tips.smartWinBet, context);
                // Font size shrinks with the length of the short description. A 12-character
                // description gets 26sp, a 9- or 10-character one gets 30sp, and 8 or fewer get
                // 32sp. The odds text is sized to match the bet text.
                if (bet.length() > 10) {
                    tipsViewHolder.smartWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tipsViewHolder.smartWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                } else if (bet.length() > 8) {
                    tipsViewHolder.smartWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    tipsViewHolder.smartWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else {
                    tipsViewHolder.smartWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    tipsViewHolder.smartWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                }

                tipsViewHolder.smartWinBetText.setText(bet);
                // The bar shows the short description while the title above it shows the full
                // description of the same bet.
                tipsViewHolder.smartWinBetTitleText.setText(CommonUtils.getDescription(tips.smartWinBet, context));
                final TextView oddText = tipsViewHolder.smartWinOddText;
                OddsTextBinder.bindOdds(tips.smartWinOdd, oddText);
                // Icon priority: a known outcome shows success or fail. With no outcome, a
                // non-null smartWinFenleMex marks the button selected with a check, otherwise it
                // is unselected with an add icon.
                if (tips.smartWinIsSuccess != null) {
                    if (tips.smartWinIsSuccess) {
                        tipsViewHolder.smartWinButton.setImageResource(R.drawable.analysis_success);
                    } else {
                        tipsViewHolder.smartWinButton.setImageResource(R.drawable.analysis_fail);
                    }
                } else {
                    if (tips.smartWinFenleMex != null) {
                        tipsViewHolder.smartWinButton.setSelected(true);
                        tipsViewHolder.smartWinButton.setImageResource(R.drawable.analysis_check);
                    } else {
                        tipsViewHolder.smartWinButton.setSelected(false);
                        tipsViewHolder.smartWinButton.setImageResource(R.drawable.analysis_add);
                    }
                }

                tipsViewHolder.smartWinLayout.setVisibility(View.VISIBLE);
            } else {
                tipsViewHolder.smartWinLayout.setVisibility(View.GONE);
            }

            // Safe win bar
            if (!tips.safeWinBet.equals("")) {
                // Same size thresholds, title handling and icon priority as the smart win bar,
                // applied to the safe win fields.
                ++tipCounter;
                String bet = CommonUtils.getShortDescription(tips.safeWinBet, context);
                if (bet.length() > 10) {
                    tipsViewHolder.safeWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tipsViewHolder.safeWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                } else if (bet.length() > 8) {
                    tipsViewHolder.safeWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    tipsViewHolder.safeWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else {
                    tipsViewHolder.safeWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    tipsViewHolder.safeWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                }

                tipsViewHolder.safeWinBetText.setText(bet);
                tipsViewHolder.safeWinBetTitleText.setText(CommonUtils.getDescription(tips.safeWinBet, context));
                final TextView oddText = tipsViewHolder.safeWinOddText;
                OddsTextBinder.bindOdds(tips.safeWinOdd, oddText);
                if (tips.safeWinIsSuccess != null) {
                    if (tips.safeWinIsSuccess) {
                        tipsViewHolder.safeWinButton.setImageResource(R.drawable.analysis_success);
                    } else {
                        tipsViewHolder.safeWinButton.setImageResource(R.drawable.analysis_fail);
                    }
                } else {
                    if (tips.safeWinFenleMex != null) {
                        tipsViewHolder.safeWinButton.setSelected(true);
                        tipsViewHolder.safeWinButton.setImageResource(R.drawable.analysis_check);
                    } else {
                        tipsViewHolder.safeWinButton.setSelected(false);
                        tipsViewHolder.safeWinButton.setImageResource(R.drawable.analysis_add);
                    }
                }

                tipsViewHolder.safeWinLayout.setVisibility(View.VISIBLE);
            } else {
                tipsViewHolder.safeWinLayout.setVisibility(View.GONE);
            }


            // Risk Win bar
            if (!tips.riskWinBet.equals("")) {
                // Same rules again for the risk win fields.
                ++tipCounter;
                String bet = CommonUtils.getShortDescription(tips.riskWinBet, context);
                if (bet.length() > 10) {
                    tipsViewHolder.riskWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tipsViewHolder.riskWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                } else if (bet.length() > 8) {
                    tipsViewHolder.riskWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    tipsViewHolder.riskWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else {
                    tipsViewHolder.riskWinBetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    tipsViewHolder.riskWinOddText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                }

                tipsViewHolder.riskWinBetText.setText(bet);
                tipsViewHolder.riskWinBetTitleText.setText(CommonUtils.getDescription(tips.riskWinBet, context));
                final TextView oddText = tipsViewHolder.riskWinOddText;
                OddsTextBinder.bindOdds(tips.riskWinOdd, oddText);
                if (tips.riskWinIsSuccess != null) {
                    if (tips.riskWinIsSuccess) {
                        tipsViewHolder.riskWinButton.setImageResource(R.drawable.analysis_success);
                    } else {
                        tipsViewHolder.riskWinButton.setImageResource(R.drawable.analysis_fail);
                    }
                } else {
                    if (tips.riskWinFenleMex != null) {
                        tipsViewHolder.riskWinButton.setSelected(true);
                        tipsViewHolder.riskWinButton.setImageResource(R.drawable.analysis_check);
                    } else {
                        tipsViewHolder.riskWinButton.setSelected(false);
                        tipsViewHolder.riskWinButton.setImageResource(R.drawable.analysis_add);
                    }
                }

                tipsViewHolder.riskWinLayout.setVisibility(View.VISIBLE);
            } else {
                tipsViewHolder.riskWinLayout.setVisibility(View.GONE);
            }

            // No bars shown means the no-analysis layout replaces the indicators.
            if (tipCounter == 0) {
                tipsViewHolder.noAnalysisLayout.setVisibility(View.VISIBLE);
                tipsViewHolder.indicator1Image.setVisibility(View.GONE);
                tipsViewHolder.indicator2Image.setVisibility(View.GONE);
                tipsViewHolder.indicator3Image.setVisibility(View.GONE);
            } else {
                tipsViewHolder.noAnalysisLayout.setVisibility(View.GONE);
                tipsViewHolder.indicator1Image.setVisibility(View.VISIBLE);
                tipsViewHolder.indicator2Image.setVisibility(View.VISIBLE);
                tipsViewHolder.indicator3Image.setVisibility(View.VISIBLE);

                // Indicators show as many images as bars are shown. For example, two bars leave
                // indicators 1 and 2 visible and hide 3. Which bars were hidden plays no part.
                if (tipCounter == 1) {
                    tipsViewHolder.indicator2Image.setVisibility(View.GONE);
                    tipsViewHolder.indicator3Image.setVisibility(View.GONE);
                } else if (tipCounter == 2) {
                    tipsViewHolder.indicator3Image.setVisibility(View.GONE);
                }
            }
        } else if(i == 2) {
            // Fills the form row: team names, full-time odds, and five result slots per team.
            MatchTeamsViewHolder oddsFormViewHolder = (MatchTeamsViewHolder) holder;
            Match match = this.match;
            Context context = this.context;

            oddsFormViewHolder.homeText.setText(match.home.name);
            oddsFormViewHolder.awayText.setText(match.away.name);
            // An odds value of exactly 0.0 is treated as absent and shown as a dash.
            if(match.analysis.ft1 != 0.0) {
                final TextView oddText = oddsFormViewHolder.homeOddText;
                OddsTextBinder.bindOdds(match.analysis.ft1, oddText);
            } else {
                oddsFormViewHolder.homeOddText.setText("-");
            }
            if(match.analysis.ft2 != 0.0) {
                final TextView oddText = oddsFormViewHolder.awayOddText;
                OddsTextBinder.bindOdds(match.analysis.ft2, oddText);
            } else {
                oddsFormViewHolder.awayOddText.setText("-");
            }

            // The five home slots in order. The first slot is the one that also colours
            // homeLastView.
            TextView[] oddFormViews = {oddsFormViewHolder.home1Text, oddsFormViewHolder.home2Text, oddsFormViewHolder.home3Text, oddsFormViewHolder.home4Text, oddsFormViewHolder.home5Text};

            int oddsFormIndex = 0;
            // Hidden before the loop so the marker stays hidden unless the first slot gets a real
            // result on this bind.
            oddsFormViewHolder.homeLastView.setVisibility(View.INVISIBLE);
            // Each entry fills the next slot by index. The list must hold at most five matches, or
            // the index runs past the five-slot array.
            for(Match m : match.analysis.homeOddsForm) {
                TextView view = oddFormViews[oddsFormIndex];
                // A match missing either full-time score still uses up a slot, shown as a grey
                // dash.
                if(m.homeFt == null || m.awayFt == null) {
                    view.setText("-");
                    view.setBackgroundResource(R.drawable.background_lightest_gray_4dp_radius);
                    oddFormViews[oddsFormIndex].setTextColor(context.getColor(R.color.colorGray));
                    ++oddsFormIndex;
                    continue;
                }
                // Results are read from the home side of each form match: more home goals is a
                // win, fewer is a loss, equal is a draw.
                if(m.homeFt > m.awayFt) {
                    view.setText(CommonUtils.getLocalizedString("W", context));
                    view.setBackgroundResource(R.drawable.background_green_4dp_radius);
                    // Only the first slot copies its colour to the last-result marker.
                    if(view.getId() == oddsFormViewHolder.home1Text.getId()) {
                        oddsFormViewHolder.homeLastView.setBackgroundResource(R.drawable.background_green_1dp_radius);
                        oddsFormViewHolder.homeLastView.setVisibility(View.VISIBLE);
                    }
                } else if (m.homeFt < m.awayFt) {
                    view.setText(CommonUtils.getLocalizedString("L", context));
                    view.setBackgroundResource(R.drawable.background_red_4dp_radius);
                    if(view.getId() == oddsFormViewHolder.home1Text.getId()) {
                        oddsFormViewHolder.homeLastView.setBackgroundResource(R.drawable.background_red_1dp_radius);
                        oddsFormViewHolder.homeLastView.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.setText(CommonUtils.getLocalizedString("D", context));
                    view.setBackgroundResource(R.drawable.background_orange_4dp_radius);
                    if(view.getId() == oddsFormViewHolder.home1Text.getId()) {
                        oddsFormViewHolder.homeLastView.setBackgroundResource(R.drawable.background_orange_1dp_radius);
                        oddsFormViewHolder.homeLastView.setVisibility(View.VISIBLE);
                    }
                }
                // Coloured result slots use white text, while dash slots use grey.
                view.setTextColor(context.getColor(R.color.white));
                ++oddsFormIndex;
            }
            // Slots left unfilled are reset to grey dashes so a recycled holder shows no stale
            // results. For example, three form matches leave slots 4 and 5 as dashes.
            for(int j = oddsFormIndex; j < 5; ++j) {
                TextView view = oddFormViews[j];
                view.setText("-");
                view.setBackgroundResource(R.drawable.background_lightest_gray_4dp_radius);
                oddFormViews[j].setTextColor(context.getColor(R.color.colorGray));
            }

            // The array variable is reused for the away team's five slots, with the same rules as
            // above.
            oddFormViews = new TextView[]{oddsFormViewHolder.away1Text, oddsFormViewHolder.away2Text, oddsFormViewHolder.away3Text, oddsFormViewHolder.away4Text, oddsFormViewHolder.away5Text};

            oddsFormIndex = 0;
            oddsFormViewHolder.awayLastView.setVisibility(View.INVISIBLE);
            for(Match m : match.analysis.awayOddsForm) {
                TextView view = oddFormViews[oddsFormIndex];
                if(m.homeFt == null || m.awayFt == null) {
                    view.setText("-");
                    view.setBackgroundResource(R.drawable.background_lightest_gray_4dp_radius);
                    oddFormViews[oddsFormIndex].setTextColor(context.getColor(R.color.colorGray));
                    ++oddsFormIndex;
                    continue;
                }
                // The comparison is reversed for the away list: a match counts as a win when its
                // away score is higher.
                if(m.homeFt < m.awayFt) {
                    view.setText(CommonUtils.getLocalizedString("W", context));
                    view.setBackgroundResource(R.drawable.background_green_4dp_radius);
                    if(view.getId() == oddsFormViewHolder.away1Text.getId()) {
                        oddsFormViewHolder.awayLastView.setBackgroundResource(R.drawable.background_green_1dp_radius);

                        oddsFormViewHolder.awayLastView.setVisibility(View.VISIBLE);
                    }
                } else if (m.homeFt > m.awayFt) {
                    view.setText(CommonUtils.getLocalizedString("L", context));
                    view.setBackgroundResource(R.drawable.background_red_4dp_radius);
                    if(view.getId() == oddsFormViewHolder.away1Text.getId()) {
                        oddsFormViewHolder.awayLastView.setBackgroundResource(R.drawable.background_red_1dp_radius);

                        oddsFormViewHolder.awayLastView.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.setText(CommonUtils.getLocalizedString("D", context));
                    view.setBackgroundResource(R.drawable.background_orange_4dp_radius);
                    if(view.getId() == oddsFormViewHolder.away1Text.getId()) {
                        oddsFormViewHolder.awayLastView.setBackgroundResource(R.drawable.background_orange_1dp_radius);

                        oddsFormViewHolder.awayLastView.setVisibility(View.VISIBLE);
                    }
                }
                view.setTextColor(context.getColor(R.color.white));
                ++oddsFormIndex;
            }
            for(int j = oddsFormIndex; j < 5; ++j) {
                TextView view = oddFormViews[j];
                view.setText("-");
                view.setBackgroundResource(R.drawable.background_lightest_gray_4dp_radius);
                oddFormViews[j].setTextColor(context.getColor(R.color.colorGray));
            }

            // Passes the current listener to the form row on every bind.
            oddsFormViewHolder.clickListener = this.clickListener;
        } else if (i > 3) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // Comment rows start at position 4, so position i maps to comments[i - 4].
            Comment comment = this.match.analysis.comments[i - 4];
            Context context = this.context;

            // Only these three types set title and image; any other type clears both.
            switch (comment.type) {
                case "wet_floor":
                    commentViewHolder.titleView.setText(context.getString(R.string.caution_wet_floor));
                    commentViewHolder.imageView.setImageResource(R.drawable.wet_floor);
                    break;
                case "stadium_spy":
                    commentViewHolder.titleView.setText(context.getString(R.string.stadium_spy));
                    commentViewHolder.imageView.setImageResource(R.drawable.stadium_spy);
                    break;
                case "brain_storming":
                    commentViewHolder.titleView.setText(context.getString(R.string.brain_storming));
                    commentViewHolder.imageView.setImageResource(R.drawable.brain_storming);
                    break;
                default:
                    commentViewHolder.titleView.setText("");
                    commentViewHolder.imageView.setImageDrawable(null);
                    break;
            }

            // The subtitle is cleared on every bind, so text left by a recycled row never shows.
            commentViewHolder.subtitleView.setText("");
            // The body is rendered as HTML markup rather than plain text.
            commentViewHolder.bodyView.setText(Html.fromHtml(comment.body));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so it is passed straight to the inflater as the
        // layout to inflate.
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        if(viewType == R.layout.item_analysis_odds)
            return new OddsViewHolder(view);
        if(viewType == R.layout.item_analysis_tip)
            return new TipsViewHolder(view);
        if(viewType == R.layout.item_analysis_odds_form)
            return new MatchTeamsViewHolder(view);
        if(viewType == R.layout.item_analysis_comment_header)
            return new HeaderViewHolder(view);
        // Any view type not matched above gets a comment holder, which covers every position from
        // 4 on.
        return new CommentViewHolder(view);
    }
}
