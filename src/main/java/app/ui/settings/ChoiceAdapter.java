/*
 * Lists string choices in a RecyclerView of checkable rows, marks the row at selectedIndex as
 * chosen, and passes each row's clicks to the shared listener.
 */
package app.ui.settings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;
import com.zenrolia.win2win.R;

public class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemClickListener listener;
    public String[] items;
    public Integer selectedIndex;
    public Context context;

    public ChoiceAdapter(String[] items, Integer selectedIndex, Context context) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned view type is the item_choose layout id, which onCreateViewHolder passes on
        // as the layout to inflate.
        int viewType = CheckableViewHolder.VIEW_TYPE;
        return R.layout.item_choose;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder viewHolder = (CheckableViewHolder) holder;
        // A null selectedIndex leaves every row unchecked; the listener is set on each bind, so
        // one assigned later reaches rows as they rebind.
        viewHolder.bindTitle(items[position], selectedIndex != null && (selectedIndex == position), context);
        viewHolder.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CheckableViewHolder(ViewInflater.inflate(parent,
                viewType, parent, false));
    }

}
