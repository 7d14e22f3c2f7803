/*
 * Lists one country's leagues as checkable rows and marks the row at selectedIndex. Every row uses
 * the item_choose layout, whose resource id also serves as the view type. onCreateViewHolder
 * therefore inflates that id directly and wraps the result in a CheckableViewHolder.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;

import common.ItemClickListener;

public class LeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public League[] leagues;
    public ItemClickListener listener;
    public Integer selectedIndex;

    public LeagueAdapter(League[] leagues, Integer selectedIndex, Context context) {
        this.leagues = leagues;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return leagues.length;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_choose;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder vh = (CheckableViewHolder) holder;
        String title = leagues[position].name;
        // A null selectedIndex leaves every row unchecked.
        boolean isChecked = selectedIndex != null && selectedIndex == position;
        vh.bindTitle(title, isChecked, context);
        // The listener is reassigned on each bind, so a recycled holder reports to the current
        // listener.
        vh.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new CheckableViewHolder(view);
    }
}
