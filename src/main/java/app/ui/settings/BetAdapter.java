/*
 * Shows a list of Bet items in a RecyclerView, one BetViewHolder per row, with each title
 * translated through string resources. getItemViewType returns the item_bet layout id, and
 * onCreateViewHolder inflates that id, so the view type doubles as the layout to inflate. Each
 * bind also hands the adapter's itemClickListener to the holder.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Bet;

import java.util.ArrayList;

import common.ItemClickListener;

public class BetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Bet> bets;
    public Context context;

    public ItemClickListener itemClickListener;

    public BetAdapter(ArrayList<Bet> bets, Context context) {
        super();
        this.bets = bets;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return this.bets.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = BetViewHolder.VIEW_TYPE;
        // Every position gets the same type, which is the layout resource id that
        // onCreateViewHolder passes on as the layout to inflate.
        return R.layout.item_bet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new BetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BetViewHolder betViewHolder = (BetViewHolder) holder;
        String title = bets.get(position).title;
        // Only these exact title keys are mapped to resource strings; any other title leaves
        // betText as it was.
        switch (title) {
            case "Game Results":
                betViewHolder.betText.setText(context.getString(R.string.game_results));
                break;
            case "Bet_Goals":
                betViewHolder.betText.setText(context.getString(R.string.Bet_Goals));
                break;
            case "Score":
                betViewHolder.betText.setText(context.getString(R.string.Score));
                break;
            case "Over / Under":
                betViewHolder.betText.setText(context.getString(R.string.over_under));
                break;
            case "Events":
                betViewHolder.betText.setText(context.getString(R.string.Events));
                break;
            default:
                break;
        }
        // Assigned on every bind, so a recycled holder carries whatever listener is set on the
        // adapter at that moment.
        betViewHolder.clickListener = itemClickListener;
    }


}
