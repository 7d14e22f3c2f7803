/*
 * Binds a mixed list of QuadeRel entries and ready-made banner views behind one header row. The
 * view type of each position is a layout id: the header at 0, the ad layout for AdView or
 * BannerView items, and the entry layout otherwise. Entry rows receive the entry, the context and
 * the click listener at bind, and show league, kick-off, teams, bet, odds and an action icon. Ad
 * rows host the stored banner view itself, moving it between rows as they recycle.
 */
package app.quaderel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;

import java.util.ArrayList;

import analysis.OddsTextBinder;
import app.device.CommonUtils;
import app.ui.settings.ViewInflater;
import common.ItemClickListener;

/**
 * Adapter of the quaderel_iq page: a header row at position 0, then QuadeRel entries and banner ad
 * views, so adapter position p shows items[p-1]. An entry whose bet is "" is locked.
 */
public class QuadeRelAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Object> items;
    public Context context;
    public RequestManager imageLoader;
    public ItemClickListener itemClickListener;

    public QuadeRelAdapter2(ArrayList<Object> items, Context context) {
        this.items = items;
        this.context = context;
        // One Glide request manager is made for the adapter's context and reused for every row.
        imageLoader = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return R.layout.item_quaderel_header;
        Object item = items.get(position - 1);
        // Anything that is not an ad is treated as a QuadeRel entry by onBindViewHolder, which
        // casts it.
        if (item instanceof AdView || item instanceof BannerView) return R.layout.item_quaderel_ad;
        return R.layout.item_quaderel_iq;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view type is the layout id, so it is inflated as it is.
        View view = ViewInflater.inflate(parent, type, parent, false);
        if (type == R.layout.item_quaderel_header) return new PlaceholderHolder(view);
        if (type == R.layout.item_quaderel_iq) return new QuadeRelViewHolder2(view);
        // Only the ad layout reaches this line.
        return new AdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) return;
        Object item = items.get(position - 1);
        // AdView and BannerView are both Views, so this branch covers both kinds of ad. The
        // container is emptied before adding, so a recycled row never shows a previous banner next
        // to this one.
        if (item instanceof View) {
            // An ad view can have one parent only: take it out of a recycled row first.
            View adView = (View) item;
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            ((AdViewHolder) holder).adContainer.removeAllViews();
            ((AdViewHolder) holder).adContainer.addView(adView);
            return;
        }
        QuadeRel quadeRel = (QuadeRel) item;
        QuadeRelViewHolder2 row = (QuadeRelViewHolder2) holder;
        row.quadeRel = quadeRel;
        row.context = context;
        row.listener = itemClickListener;
        if (quadeRel.match.league != null) {
            imageLoader.load(quadeRel.match.league.image).centerCrop().placeholder(R.drawable.placeholder).into(row.leagueImage);
            row.leagueText.setText(quadeRel.match.league.name);
        } else {
            // Without a league, the image request is cleared so a load started for an earlier
            // entry in this recycled row cannot land afterwards. The placeholder and empty text
            // then replace the old content.
            imageLoader.clear(row.leagueImage);
            row.leagueImage.setImageResource(R.drawable.placeholder);
            row.leagueText.setText("");
        }
        // Joins the match's short date and time text with ", ".
        row.dateText.setText(quadeRel.match.getShortDate() + ", " + quadeRel.match.getTimeText());
        row.homeText.setText(quadeRel.match.home.name);
        row.awayText.setText(quadeRel.match.away.name);
        // A locked entry hides its bet and cannot be swiped to its FenleMex button.
        boolean locked = quadeRel.bet.equals("");
        // Swiping is enabled exactly when the entry is unlocked.
        row.swipeMenuLayout.setSwipeEnable(!locked);
        row.lockLayout.setVisibility(locked ? View.VISIBLE : View.GONE);
        row.betText.setText(locked ? "" : CommonUtils.getShortDescription(quadeRel.bet, context));
        // Locked rows clear the odds text explicitly, since a recycled row may still show another
        // entry's odds.
        if (locked) row.oddText.setText("");
        else OddsTextBinder.bindOdds(quadeRel.odd, row.oddText);
        // A check icon marks an entry that already has a FenleMex; otherwise the add icon is
        // shown.
        row.actionButton.setImageResource(quadeRel.fenlemex != null ? R.drawable.quaderel_check : R.drawable.quaderel_add);
    }
}
