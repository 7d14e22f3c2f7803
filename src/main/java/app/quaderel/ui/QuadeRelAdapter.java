/*
 * Binds three kinds of row for a RecyclerView: a header, ad rows and entry rows. getItemViewType
 * returns a layout resource id. onCreateViewHolder inflates that id and uses it to choose the
 * holder class, and onBindViewHolder branches on the item's runtime class in the same way. Each
 * entry bind fills in the league image, teams, date, a locked or unlocked bet with its odds
 * movement, the success ratio and the note-bet icon. It also stores the entry and the current
 * listener on the holder.
 */
package app.quaderel.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;
import app.coach.CountTextSetter;
import app.device.CommonUtils;
import app.ui.settings.ViewInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;

import common.ItemClickListener;

/**
 * Adapter over a mixed list of ad views (AdView or BannerView) and QuadeRel entries. A header row
 * sits at adapter position 0, so adapter position p maps to items index p-1.
 */
public class QuadeRelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds AdView, BannerView or QuadeRel objects. Any other class reaching onBindViewHolder
     * fails the QuadeRel cast.
     */
    public ArrayList<Object> items;
    public Context context;
    /**
     * Built once from the context and reused for every league image load.
     */
    public RequestManager imageLoader;

    public ItemClickListener listener;

    /**
     * Refers to the holder most recently bound at adapter position 2, which is items index 1.
     */
    public QuadeRelViewHolder pinnedHolder;

    public QuadeRelAdapter(ArrayList<Object> items, Context context) {
        this.items = items;
        this.context = context;
        imageLoader = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1; // +1: placeholder
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the header, so it is answered before any lookup into items.
        if (i == 0) {
            return R.layout.item_quaderel_header;
        }

        Object item = items.get(i-1);
        // Both ad classes map to the same layout, so both get an AdViewHolder.
        if (item instanceof AdView) {
            return R.layout.item_quaderel_ad;
        }

        if (item instanceof BannerView) {
            return R.layout.item_quaderel_ad;
        }

        // Any other object is treated as an entry row.
        return R.layout.item_quaderel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // The header holder takes no data, so nothing is bound here.
        if (i == 0) {
            PlaceholderHolder holder = (PlaceholderHolder) vh;
            return;
        }

        Object item = items.get(i-1);
        if (item instanceof AdView) {
            final AdView adView = (AdView) item;
            final AdViewHolder holder = (AdViewHolder) vh;

            // A View can have only one parent. The same ad object may still be attached to the
            // container from an earlier bind, and addView would throw if it were not detached
            // first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // A recycled holder may still show another ad, so the container is emptied first.
            holder.adContainer.removeAllViews();
            holder.adContainer.addView(adView);

            return;
        }

        if (item instanceof BannerView) {
            final BannerView bannerView = (BannerView) item;
            final AdViewHolder holder = (AdViewHolder) vh;

            // Same detach step as for AdView, for the Huawei banner.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }

            holder.adContainer.removeAllViews();
            holder.adContainer.addView(bannerView);

            return;
        }

        QuadeRel quadeRel = (QuadeRel) item;
        QuadeRelViewHolder vh_ = (QuadeRelViewHolder) vh;
        RequestManager imageLoader_ = imageLoader;
        Context context_ = context;

        // Stored so the row's click handlers and FenleMexCallback act on the entry now bound.
        vh_.quadeRel = quadeRel;

        // When the league is missing, clear cancels any pending Glide load into this recycled
        // view. Without it, an earlier row's image could arrive later and replace the placeholder.
        if (quadeRel.match.league != null) {
            imageLoader_
                .load(quadeRel.match.league.image)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .into(vh_.leagueImage);
        } else {
            imageLoader_.clear(vh_.leagueImage);
            vh_.leagueImage.setImageResource(R.drawable.placeholder);
        }

        vh_.teamsText.setText(quadeRel.match.home.name + " - " + quadeRel.match.away.name);

        vh_.dateText.setText(quadeRel.match.getShortDate() + ", " + quadeRel.match.getTimeText());

        // An empty bet string marks a locked entry: swiping is off, the lock and blur are shown,
        // and the bet and odds are hidden. Both branches set every view, because a recycled holder
        // keeps the state of its previous row.
        if (quadeRel.bet.equals("")) {
            vh_.swipeMenu.setSwipeEnable(false);
            vh_.betTitleText.setVisibility(View.GONE);
            vh_.betText.setVisibility(View.GONE);
            vh_.lockLayout.setVisibility(View.VISIBLE);
            vh_.blurImage.setVisibility(View.VISIBLE);
            vh_.arrowImage.setVisibility(View.INVISIBLE);
            vh_.topOddText.setVisibility(View.INVISIBLE);
            vh_.bottomOddText.setVisibility(View.INVISIBLE);
        } else {
            vh_.swipeMenu.setSwipeEnable(true);
            vh_.betTitleText.setVisibility(View.VISIBLE);
            vh_.betText.setVisibility(View.VISIBLE);
            vh_.lockLayout.setVisibility(View.GONE);
            vh_.blurImage.setVisibility(View.GONE);
            vh_.arrowImage.setVisibility(View.VISIBLE);
            vh_.topOddText.setVisibility(View.VISIBLE);
            vh_.bottomOddText.setVisibility(View.VISIBLE);
            vh_.betText.setText(CommonUtils.getShortDescription(quadeRel.bet, context_));
            vh_.betTitleText.setText(CommonUtils.getDescription(quadeRel.bet, context_));

            // The higher odd goes on top. For example, odd 1.90 with opening 1.75 shows an up
            // arrow, 1.90 in green on top and 1.75 below. If the odd falls to 1.60, the 1.75
            // opening goes on top and 1.60 is shown in red below.
            if(quadeRel.odd > quadeRel.openingOdd) {
                vh_.arrowImage.setVisibility(View.VISIBLE);
                vh_.arrowImage.setImageResource(R.drawable.up);
                OddsTextBinder.bindOdds(quadeRel.odd, vh_.topOddText);
                OddsTextBinder.bindOdds(quadeRel.openingOdd, vh_.bottomOddText);
                vh_.topOddText.setTextColor(context_.getColor(R.color.colorGreen));
                vh_.bottomOddText.setTextColor(context_.getColor(R.color.black));
            }
            else if(quadeRel.odd < quadeRel.openingOdd) {
                vh_.arrowImage.setVisibility(View.VISIBLE);
                vh_.arrowImage.setImageResource(R.drawable.down);
                OddsTextBinder.bindOdds(quadeRel.openingOdd, vh_.topOddText);
                OddsTextBinder.bindOdds(quadeRel.odd, vh_.bottomOddText);
                vh_.topOddText.setTextColor(context_.getColor(R.color.black));
                vh_.bottomOddText.setTextColor(context_.getColor(R.color.colorRed));
            }
            else
            {
                vh_.arrowImage.setVisibility(View.INVISIBLE);
                OddsTextBinder.bindOdds(quadeRel.odd, vh_.topOddText);
                OddsTextBinder.bindOdds(quadeRel.openingOdd, vh_.bottomOddText);
                vh_.topOddText.setTextColor(context_.getColor(R.color.black));
                vh_.bottomOddText.setTextColor(context_.getColor(R.color.black));
            }
        }

        // Smaller text is used only when both numbers exceed 999. For example, success 1200 with
        // count 1500 gives 14sp, while 800 with 1500 gives 15sp.
        if (quadeRel.success > 999 && quadeRel.count > 999) {
            vh_.successText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            vh_.totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            vh_.successText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            vh_.totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        vh_.successText.setText(String.valueOf(quadeRel.success));
        CountTextSetter.setCountText(new StringBuilder("/"), quadeRel.count, vh_.totalText);
        // Uses double division, so a count of zero does not throw. For example, success 45 with
        // count 60 gives 75, formatted with no decimals.
        vh_.percentageText.setText(CommonUtils.formatDecimal(quadeRel.success / (double) quadeRel.count * 100, 0));

        // The icon mirrors the stored note bet. FenleMexCallback later switches between the same
        // two icons.
        if (quadeRel.fenlemex != null) {
            vh_.actionButton.setImageResource(R.drawable.quaderel_check);
        } else {
            vh_.actionButton.setImageResource(R.drawable.quaderel_add);
        }

        // Reassigned on every bind, so a recycled holder always uses the adapter's current
        // listener.
        vh_.callback = listener;

        // Updated each time that position is rebound, and it then points to whichever holder now
        // shows items index 1.
        if (i == 2) pinnedHolder = vh_;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type here is the layout id from getItemViewType, so it is inflated directly.
        View view = ViewInflater
            .inflate(parent, type, parent, false);

        if (type == R.layout.item_quaderel_header) {
            return new PlaceholderHolder(view);
        }

        if (type == R.layout.item_quaderel) {
            return new QuadeRelViewHolder(view);
        }

        // Any layout other than the header or entry layout is given an ad holder.
        return new AdViewHolder(view);
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
        // Replaces the whole list reference and rebinds every row, including the header.
        notifyDataSetChanged();
    }
}
