/*
 * Shows the fragment's bets in a RecyclerView, one item_fenlemex row per bet. The adapter keeps
 * the bet list together with a list of selected adapter positions. For each row, onBindViewHolder
 * passes the bet, its checked state and the shared Glide RequestManager to the static bindViews,
 * which sets every text, image and visibility of the row, and then gives the holder the three
 * swipe click listeners. Callers replace the data through setBets and refresh one row's selection
 * through updateSelection.
 */
package app.fenlemex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.tubb.smrv.SwipeMenuLayout;

import app.device.CommonUtils;
import analysis.OddsTextBinder;
import app.ui.settings.ViewInflater;
import app.util.OnItemClickListener;
import app.swipe.SwipeMenu;

import java.util.ArrayList;

/**
 * Binds one FenleMex per row. Selection is kept as a list of adapter positions, not bet ids.
 */
public class FenleMexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<FenleMex> bets;
    /**
     * Adapter positions of the checked rows; a row is drawn as checked when its position is in
     * this list.
     */
    public ArrayList<Integer> selectedPositions;
    public Context context;
    /**
     * Created once from the constructor's context and reused for every league image load in
     * bindViews.
     */
    public RequestManager requestManager;
    public OnItemClickListener swipeCallback;
    public OnItemClickListener swipeEditCallback;
    public OnItemClickListener swipeDeleteCallback;
    /**
     * Set only in onBindViewHolder, to the holder most recently bound at position 2 and at
     * position 4; a holder later reused for another row is still referenced here.
     */
    public FenleMexViewHolder firstHolder, secondHolder;

    @Override
    public int getItemCount() {
        return bets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, and the value is the layout resource id that
        // onCreateViewHolder passes to ViewInflater.inflate.
        return R.layout.item_fenlemex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FenleMexViewHolder finalHolder = ((FenleMexViewHolder) holder);
        FenleMex bet = bets.get(position);
        // Positions only stay meaningful while bets keep their order, so setBets swaps both
        // lists together.
        boolean isChecked = selectedPositions.contains(position);
        RequestManager requestManager = this.requestManager;
        bindViews(bet, finalHolder, isChecked, requestManager, context);
        // The listeners are reassigned on every bind because holders are recycled between rows.
        finalHolder.itemClickListener = swipeCallback;
        finalHolder.viewClickListener = swipeEditCallback;
        finalHolder.deleteClickListener = swipeDeleteCallback;
        if (position == 2) {
            firstHolder = finalHolder;
        } else if (position == 4) {
            secondHolder = finalHolder;
        }
    }

    public FenleMexAdapter(ArrayList<FenleMex> bets, ArrayList<Integer> selectedPositions, Context context) {
        this.bets = bets;
        this.selectedPositions = selectedPositions;
        this.context = context;
        requestManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, viewType, parent, false);

        return new FenleMexViewHolder(view);
    }

    /**
     * Replaces the selection list but redraws only the row at position, so the caller must pass
     * the row whose checked state changed; other rows keep their drawn state until they are
     * rebound.
     */
    public void updateSelection(ArrayList<Integer> selectedPositions, int position) {
        this.selectedPositions = selectedPositions;
        notifyItemRangeChanged(position, 1);
    }

    /**
     * Redraws every row with notifyDataSetChanged, since both the rows and their checked states
     * may differ.
     */
    public void setBets(ArrayList<FenleMex> bets, ArrayList<Integer> selectedPositions) {
        this.bets = bets;
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    /**
     * Each branch below sets every view it manages explicitly, visible or invisible, because a
     * recycled holder still carries the state of the row it showed before. The match state is
     * chosen in this order: a settled bet (isSuccess set) first, then a playing match (statusId 2,
     * 3 or 4), then an upcoming one.
     */
    public static void bindViews(FenleMex bet, FenleMexViewHolder holder, boolean isChecked, RequestManager requestManager, Context context) {
        SwipeMenuLayout swipeMenuLayout = holder.swipeLayout;
        SwipeMenu endMenu = swipeMenuLayout.j;
        if (endMenu == null) {
            throw new IllegalArgumentException("No end menu!");
        }
        swipeMenuLayout.k = endMenu;
        swipeMenuLayout.a(0);

        holder.timeText.setText(bet.match.getTimeText());
        holder.periodText.setText(bet.match.getAmPm());
        holder.homeText.setText(bet.match.home.name);
        holder.awayText.setText(bet.match.away.name);
        holder.betText.setText(CommonUtils.getLocalizedString(bet.bet, context));
        OddsTextBinder.bindOdds(bet.odd, holder.oddText);
        holder.dateText.setText(bet.match.getDateText());

        // Half-time and full-time scores are nullable; a missing score clears the text so a
        // recycled row does not keep an old number.
        if (bet.match.homeHt != null) {
            holder.homeHtText.setText(String.valueOf(bet.match.homeHt));
        } else {
            holder.homeHtText.setText("");
        }

        if (bet.match.awayHt != null) {
            holder.awayHtText.setText(String.valueOf(bet.match.awayHt));
        } else {
            holder.awayHtText.setText("");
        }

        if (bet.match.homeFt != null) {
            holder.homeFtText.setText(String.valueOf(bet.match.homeFt));
        } else {
            holder.homeFtText.setText("");
        }

        if (bet.match.awayFt != null) {
            holder.awayFtText.setText(String.valueOf(bet.match.awayFt));
        } else {
            holder.awayFtText.setText("");
        }

        // A settled bet hides the league view and shows its result marker at full size. The reset
        // below undoes the 0.67 scale and 9-pixel offset that the playing branch applies, because
        // the holder may have shown a playing match before.
        if (bet.isSuccess != null) {
            if (bet.isSuccess == true) {
                holder.leagueView.setVisibility(View.INVISIBLE);
                holder.playingImage.setVisibility(View.INVISIBLE);
                holder.successImage.setVisibility(View.VISIBLE);
                holder.failImage.setVisibility(View.INVISIBLE);
            } else {
                holder.leagueView.setVisibility(View.INVISIBLE);
                holder.playingImage.setVisibility(View.INVISIBLE);
                holder.successImage.setVisibility(View.INVISIBLE);
                holder.failImage.setVisibility(View.VISIBLE);
            }
            // reset
            holder.successImage.setScaleX(1f);
            holder.successImage.setScaleY(1f);
            holder.successImage.setTranslationX(0f);
            holder.successImage.setTranslationY(0f);
            holder.failImage.setScaleX(1f);
            holder.failImage.setScaleY(1f);
            holder.failImage.setTranslationX(0f);
            holder.failImage.setTranslationY(0f);
        } else {
            // A playing match shows the live image. When willSuccess is known it also shows a
            // shrunken marker, scaled to 0.67 and moved 9 pixels right and down; with willSuccess
            // null both markers are hidden.
            if (bet.match.statusId == 2 || bet.match.statusId == 3 || bet.match.statusId == 4) { // playing
                holder.leagueView.setVisibility(View.INVISIBLE);
                holder.playingImage.setVisibility(View.VISIBLE);
                if (bet.willSuccess != null) {
                    if (bet.willSuccess == true) {
                        holder.successImage.setScaleX(0.67f);
                        holder.successImage.setScaleY(0.67f);
                        holder.successImage.setTranslationX(9f);
                        holder.successImage.setTranslationY(9f);
                        holder.successImage.setVisibility(View.VISIBLE);
                        holder.failImage.setVisibility(View.INVISIBLE);
                    } else {
                        holder.failImage.setScaleX(0.67f);
                        holder.failImage.setScaleY(0.67f);
                        holder.failImage.setTranslationX(9f);
                        holder.failImage.setTranslationY(9f);
                        holder.successImage.setVisibility(View.INVISIBLE);
                        holder.failImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.successImage.setVisibility(View.INVISIBLE);
                    holder.failImage.setVisibility(View.INVISIBLE);
                }
            } else { // default
                holder.leagueView.setVisibility(View.VISIBLE);
                holder.playingImage.setVisibility(View.INVISIBLE);
                holder.successImage.setVisibility(View.INVISIBLE);
                holder.failImage.setVisibility(View.INVISIBLE);

                // Upcoming matches show the league image, loaded by Glide into leagueImage with
                // center crop and with the placeholder drawable shown until the load finishes.
                requestManager
                        .load(bet.match.league.image)
                        .centerCrop()
                        .placeholder(R.drawable.placeholder)
                        .into(holder.leagueImage);
            }
        }

        // Status "changed" or "disabled" picks the icon whatever the type is; otherwise the type
        // chooses it, and any type other than the three listed falls back to fenlemex_user.
        if (bet.status.equals("changed")) {
            holder.fenlemexImage.setImageResource(R.drawable.fenlemex_changed);
        } else if (bet.status.equals("disabled")) {
            holder.fenlemexImage.setImageResource(R.drawable.fenlemex_disabled);
        } else {
            if (bet.type.equals("win2win")) {
                holder.fenlemexImage.setImageResource(R.drawable.fenlemex_win2win);
            } else if (bet.type.equals("game of the day")) {
                holder.fenlemexImage.setImageResource(R.drawable.fenlemex_game_of_the_day);
            } else if (bet.type.equals("quaderel")) {
                holder.fenlemexImage.setImageResource(R.drawable.fenlemex_quaderel);
            } else {
                holder.fenlemexImage.setImageResource(R.drawable.fenlemex_user);
            }
        }

        // The arrow is set apart from the icon above: "up" and "down" show it, and every other
        // status, including "changed" and "disabled", hides it.
        if (bet.status.equals("up")) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.drawable.up);
        } else if (bet.status.equals("down")) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.drawable.down);
        } else {
            holder.arrowImage.setVisibility(View.INVISIBLE);
        }

        // A checked row replaces the time, period, date and score with the check image.
        if (isChecked) { // checked
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
            holder.periodText.setVisibility(View.INVISIBLE);
            holder.dateText.setVisibility(View.INVISIBLE);
            holder.scoreLayout.setVisibility(View.INVISIBLE);
        } else { // not checked
            // Unchecked rows always show the score layout; time, period and date appear only for
            // matches that are neither settled nor playing (statusId other than 2, 3 and 4).
            if (bet.isSuccess != null || bet.match.statusId == 2 || bet.match.statusId == 3 || bet.match.statusId == 4) {
                holder.checkImage.setVisibility(View.INVISIBLE);
                holder.timeText.setVisibility(View.INVISIBLE);
                holder.periodText.setVisibility(View.INVISIBLE);
                holder.dateText.setVisibility(View.INVISIBLE);
                holder.scoreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.INVISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.periodText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.scoreLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
