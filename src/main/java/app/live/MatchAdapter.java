/*
 * Feeds a RecyclerView with a mixed list of Match objects and ready-made ad views. getItemViewType
 * returns a layout id, which onCreateViewHolder uses both to inflate the row and to choose the
 * holder. onBindViewHolder then either moves the ad view into the holder's container or hands the
 * match to LiveMatchViewHolder.bind, together with the shared Glide manager and listener.
 */
package app.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.settings.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;
import matches.ui.AdViewHolder;
import common.ItemClickListener;

import java.util.ArrayList;

public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener listener;
    public ArrayList<Object> items;
    public Context context;
    public RequestManager glideManager;

    public MatchAdapter(ArrayList<Object> items, Context context) {
        this.items = items;
        this.context = context;
        // One Glide manager bound to the given context serves every row's image loads.
        this.glideManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Both ad view classes map to the ad layout. Every other item must be a Match, because
        // onBindViewHolder casts it to one.
        if (item instanceof AdView || item instanceof BannerView) {
            return R.layout.item_match_ad;
        }
        return R.layout.item_live_match;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);

        if (item instanceof com.google.android.gms.ads.AdView) {
            com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) item;
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // An ad view can only have one parent, so detach it from a recycled holder first
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // The container is emptied first, so a recycled holder drops the ad it showed before
            // this one is added.
            adViewHolder.adContainer.removeAllViews();
            adViewHolder.adContainer.addView(adView);
            return;
        }

        if (item instanceof BannerView) {
            BannerView adView = (BannerView) item;
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adViewHolder.adContainer.removeAllViews();
            adViewHolder.adContainer.addView(adView);
            return;
        }

        Match match = (Match) item;
        LiveMatchViewHolder liveHolder = (LiveMatchViewHolder) holder;
        liveHolder.bind(match, context, glideManager, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        // Any view type other than the match layout gets an AdViewHolder.
        if (viewType == R.layout.item_live_match) {
            return new LiveMatchViewHolder(view);
        }
        return new AdViewHolder(view);
    }

    public void setItems(ArrayList<Object> items) {
        // The list reference is replaced, not copied. notifyDataSetChanged rebinds every row,
        // since no per-item difference is computed.
        this.items = items;
        notifyDataSetChanged();
    }
}
