/*
 * Feeds a RecyclerView with one item per market row in the match's analysis odds. Each row gets a
 * localized title, an icon and a short label. When the row's position is in the shared
 * expandedRows list, the adapter also builds an OddView cell for every odd in the row, laid out in
 * lines. Expansion state lives outside the adapter in the list passed in, which OddsRowListener
 * toggles before asking for a rebind. A cell is styled as selected when its odd already has a
 * fenleMex, and gets an icon when its bet equals one of the match's tip bets.
 */
package app.odds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Odd;
import com.zenrolia.win2win.model.Row;
import com.zenrolia.win2win.model.Tips;
import com.zenrolia.win2win.ui.odds.OddView;

import java.util.ArrayList;

import common.ItemClickListener;
import app.device.CommonUtils;
import analysis.OddsTextBinder;
import app.ui.settings.ViewInflater;

public class OddsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * analysis.odds must be set before the adapter is used, because getItemCount and every bind
     * read it.
     */
    public Match match;
    public Context context;
    /**
     * Copied into each view holder on bind so that header taps reach it.
     */
    public ItemClickListener listener;
    /**
     * Holds the positions of the expanded rows. It is the same list object the fragment owns, so
     * toggles made there show up on the next bind.
     */
    public ArrayList<Integer> expandedRows;

    public OddsAdapter(Match match, ArrayList<Integer> expandedRows, Context context) {
        this.match = match;
        this.expandedRows = expandedRows;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The adapter is only attached after OddsRowListener has put the loaded rows on the match,
        // because this reads their length.
        return match.analysis.odds.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses one layout, and its resource id doubles as the view type that
        // onCreateViewHolder inflates.
        return R.layout.item_odd;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new OddsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OddsViewHolder viewHolder = (OddsViewHolder) holder;
        Match match = this.match;
        Row row = match.analysis.odds[position];
        // The position is autoboxed, so contains does a value lookup, not an index check.
        boolean expand = expandedRows.contains(position);
        Context context = this.context;
        // Titles must match exactly, including case and punctuation. Any other text falls to the
        // default branch.
        switch (row.title) {
            case "Home Total Goals":
                OddTextSetter.setOddText(context, R.string.home_total_goals, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_home_over_under);
                OddTextSetter.setOddText(context, R.string.home_over_under, context, viewHolder.betShortText);
                break;
            case "Both Teams to Score":
                OddTextSetter.setOddText(context, R.string.both_teams_to_score, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_btts);
                OddTextSetter.setOddText(context, R.string.BTTS, context, viewHolder.betShortText);
                break;
            case "Half-time Total Goals":
                OddTextSetter.setOddText(context, R.string.half_time_total_goals, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_ht_over_under);
                OddTextSetter.setOddText(context, R.string.OVER_UNDER, context, viewHolder.betShortText);
                break;
            case "Half-time / Full-time":
                OddTextSetter.setOddText(context, R.string.half_time_full_time, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_half_full_time);
                OddTextSetter.setOddText(context, R.string.ht_ft, context, viewHolder.betShortText);
                break;
            case "Total Goals":
                OddTextSetter.setOddText(context, R.string.total_goals, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_over_under);
                OddTextSetter.setOddText(context, R.string.OVER_UNDER, context, viewHolder.betShortText);
                break;
            case "Double Chance":
                OddTextSetter.setOddText(context, R.string.double_chance, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_double_chance);
                OddTextSetter.setOddText(context, R.string.DC, context, viewHolder.betShortText);
                break;
            case "Full-time":
                OddTextSetter.setOddText(context, R.string.Full_time, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_full_time);
                OddTextSetter.setOddText(context, R.string.FT, context, viewHolder.betShortText);
                break;
            case "Half-time":
                OddTextSetter.setOddText(context, R.string.Half_time, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_half_time);
                OddTextSetter.setOddText(context, R.string.HT, context, viewHolder.betShortText);
                break;
            case "Away Total Goals":
                OddTextSetter.setOddText(context, R.string.away_total_goals, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_away_over_under);
                OddTextSetter.setOddText(context, R.string.away_over_under, context, viewHolder.betShortText);
                break;
            case "Half-time Double Chance":
                OddTextSetter.setOddText(context, R.string.half_time_double_chance, context, viewHolder.betText);
                viewHolder.betImage.setImageResource(R.drawable.odds_double_chance);
                OddTextSetter.setOddText(context, R.string.ht_dc, context, viewHolder.betShortText);
                break;
            // Unknown titles get a placeholder icon and empty short text; betText shows the raw
            // title.
            default:
                viewHolder.betText.setText(row.title);
                viewHolder.betImage.setImageResource(R.drawable.placeholder);
                viewHolder.betShortText.setText("");
                break;
        }
        if (expand) {
            viewHolder.arrowImage.setImageResource(R.drawable.odds_up);
            // A recycled holder keeps the cells from its earlier bind, so they are cleared before
            // rebuilding.
            viewHolder.oddsContainer.removeAllViews();
            // This first line object is always replaced at index 0, since 0 passes both the % 3
            // and the % 2 test.
            LinearLayout layout = new LinearLayout(context);
            // -1 means MATCH_PARENT for both width and height, and one params object is shared by
            // every line.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            int length = row.odds.length;
            for (int i = 0; i < length; i++) {
                Odd odd = row.odds[i];
                // Over/under bets go two per line, all others three per line
                if (!odd.bet.contains("over") && !odd.bet.contains("under")) {
                    // The test is a case-sensitive substring check on each odd's own bet, using
                    // its index in the whole row. For example, six three-way odds start new lines
                    // at 0 and 3, while four over/under odds start them at 0 and 2.
                    if (i % 3 == 0) {
                        layout = new LinearLayout(context);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setLayoutParams(params);
                        viewHolder.oddsContainer.addView(layout);
                    }
                } else if (i % 2 == 0) {
                    layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(params);
                    viewHolder.oddsContainer.addView(layout);
                }
                // Each cell keeps the match and the odd so that a later FenleMex reply can update
                // the model and the styling together.
                OddView oddView = new OddView(context);
                oddView.match = match;
                oddView.odd = odd;
                oddView.betText.setText(CommonUtils.getLocalizedString(odd.bet, oddView.getContext()));
                double value = odd.odd;
                // An odd of exactly 0.0 is shown as a dash on a light gray background.
                if (value == 0.0) {
                    oddView.oddText.setText("-");
                    oddView.contentLayout.setBackgroundResource(R.drawable.background_lightest_gray_1dp_border_4dp_radius);
                } else {
                    OddsTextBinder.bindOdds(value, oddView.oddText);
                    oddView.contentLayout.setBackgroundResource(R.drawable.background_white_1dp_border_4dp_radius);
                }
                // Runs after the value branch, so a noted bet's green background overrides the
                // white or gray one. These colors must match the ones FenleMexCallback applies.
                if (odd.fenleMex != null) {
                    oddView.contentLayout.setBackgroundResource(R.drawable.background_green_1dp_border_4dp_radius);
                    OddColorSetter.setTextColorRes(oddView, R.color.colorSystemSecondaryBackground, oddView.betText);
                    oddView.borderView.setBackgroundResource(R.color.colorSystemSecondaryBackground);
                    OddColorSetter.setTextColorRes(oddView, R.color.white, oddView.oddText);
                } else {
                    OddColorSetter.setTextColorRes(oddView, R.color.colorGray, oddView.betText);
                    oddView.borderView.setBackgroundResource(R.color.colorBorder);
                    OddColorSetter.setTextColorRes(oddView, R.color.black, oddView.oddText);
                }
                // Cells are new on every bind, so the tip marker starts hidden and is shown only
                // when the bet equals the smart, safe or risk tip bet.
                oddView.win2winImage.setVisibility(View.INVISIBLE);
                Tips tips = match.analysis.tips;
                if (tips != null && (tips.smartWinBet.equals(odd.bet) || match.analysis.tips.safeWinBet.equals(odd.bet)
                        || match.analysis.tips.riskWinBet.equals(odd.bet))) {
                    oddView.win2winImage.setVisibility(View.VISIBLE);
                }
                layout.addView(oddView);
            }
            viewHolder.oddsLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowImage.setImageResource(R.drawable.odds_down);
            viewHolder.oddsContainer.removeAllViews();
            viewHolder.oddsLayout.setVisibility(View.GONE);
        }
        // Set on every bind so that a recycled holder always carries the current listener.
        viewHolder.listener = listener;
    }
}
