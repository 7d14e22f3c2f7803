/*
 * Backs the matches list, where a Match row and an ad row can appear in any order. getItemViewType
 * picks a layout from the item's class, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Match rows use the shared Glide manager for league and team images.
 * Ad rows take the banner view object itself out of the list.
 */
package matches.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;

import java.util.ArrayList;

import common.ItemClickListener;

/**
 * The matches list: Match items and banner views (AdView or BannerView) mixed. The view type is
 * the row layout.
 */
public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Given to each match holder on bind, so setting it later reaches rows only when they are
     * bound again.
     */
    public ItemClickListener callbacks;
    public ArrayList<Object> items;
    public Context context;
    /**
     * A single Glide manager, created from the context, serves every row's image loads and clears.
     */
    public RequestManager glideManager;

    public MatchAdapter(ArrayList<Object> items, Context context) {
        this.items = items;
        this.context = context;
        this.glideManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The two ad classes are checked by type, so any item that is not one of them must be a
        // Match, or the cast on bind fails.
        if (item instanceof AdView || item instanceof BannerView) {
            return R.layout.item_match_ad;
        }
        return R.layout.item_match;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Every other view type gets an AdViewHolder.
        if (viewType == R.layout.item_match) {
            return new MatchViewHolder(view);
        }
        return new AdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof AdView || item instanceof BannerView) {
            View adView = (View) item;
            // An ad view has one parent at a time, so it leaves a recycled row first.
            ((AdViewHolder) holder).adContainer.removeAllViews();
            // The view may still sit in another row's container; adding it here before removing it
            // there would throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ((AdViewHolder) holder).adContainer.addView(adView);
            return;
        }

        Match match = (Match) item;
        MatchViewHolder matchHolder = (MatchViewHolder) holder;
        // The league is optional, and a recycled row must be reset when it is missing.
        if (match.league != null) {
            glideManager.load(match.league.image).centerCrop().placeholder(R.drawable.placeholder).into(matchHolder.leagueImage);
            matchHolder.leagueText.setText(match.league.name);
            matchHolder.leagueIcon.setVisibility(match.league.isCup ? View.VISIBLE : View.GONE);
        } else {
            // Clearing cancels any load still pending from the row's earlier match, so that image
            // cannot land here after the placeholder.
            glideManager.clear(matchHolder.leagueImage);
            matchHolder.leagueImage.setImageResource(R.drawable.placeholder);
            matchHolder.leagueText.setText("");
            matchHolder.leagueIcon.setVisibility(View.GONE);
        }

        matchHolder.timeText.setText(match.getHourMinute());
        matchHolder.periodText.setText(match.getAmPm());
        matchHolder.dateText.setText(match.getShortDate());

        // home and away are read without a null check, so every Match given here must have both
        // teams.
        glideManager.load(match.home.image).circleCrop().placeholder(R.drawable.placeholder_team).into(matchHolder.homeImage);
        matchHolder.homeText.setText(match.home.name);
        glideManager.load(match.away.image).circleCrop().placeholder(R.drawable.placeholder_team).into(matchHolder.awayImage);
        matchHolder.awayText.setText(match.away.name);

        // Scores show once the match has started (status 1: not started).
        int scoreVisibility = match.statusId == 1 ? View.GONE : View.VISIBLE;
        matchHolder.homeHtText.setVisibility(scoreVisibility);
        matchHolder.awayHtText.setVisibility(scoreVisibility);
        matchHolder.homeFtText.setVisibility(scoreVisibility);
        matchHolder.awayFtText.setVisibility(scoreVisibility);
        // A score that is not known yet shows as empty text rather than "null".
        matchHolder.homeHtText.setText(match.homeHt != null ? String.valueOf(match.homeHt) : "");
        matchHolder.awayHtText.setText(match.awayHt != null ? String.valueOf(match.awayHt) : "");
        matchHolder.homeFtText.setText(match.homeFt != null ? String.valueOf(match.homeFt) : "");
        matchHolder.awayFtText.setText(match.awayFt != null ? String.valueOf(match.awayFt) : "");

        // The winner mark follows the full-time score, else the half-time score.
        Integer home = match.homeFt != null && match.awayFt != null ? match.homeFt : match.homeHt;
        Integer away = match.homeFt != null && match.awayFt != null ? match.awayFt : match.awayHt;
        // For example, full time 2-1 marks home; no full time with half time 0-1 marks away; 1-1
        // marks neither. A full-time score with only one side set falls back to half time.
        boolean scored = home != null && away != null;
        // INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned.
        matchHolder.homeWinView.setVisibility(scored && home > away ? View.VISIBLE : View.INVISIBLE);
        matchHolder.awayWinView.setVisibility(scored && away > home ? View.VISIBLE : View.INVISIBLE);

        // Set on every bind because the holder may be recycled from another position.
        matchHolder.listener = callbacks;
    }

    /**
     * Keeps the given list itself, so later edits to it show after the next notify; all rows are
     * redrawn.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
