/*
 * Fills the filter sheet's list with one switch row per filter key, followed by one last row for
 * the only-successful toggle. Each row's switch gets a FilterCheckListener that writes straight
 * into the sheet's selectedFilters or successOnly, so the sheet reads the user's choices from its
 * own fields rather than from this adapter.
 */
package app.fenlemex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.ui.settings.ViewInflater;

import java.util.ArrayList;

public class FenleMexFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String[] filterOptions;
    public ArrayList<String> selectedFilters;
    /**
     * Initial state of the success switch only; toggling updates filterSheet.successOnly, not this
     * field.
     */
    public boolean onlySuccessful;
    public FenleMexFilterSheet filterSheet;
    public Context context;

    @Override
    public int getItemCount() {
        // The extra row is the success toggle: three options give four rows, and position 3 is
        // bound by bindSuccessViews.
        return filterOptions.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_fenlemex_filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder finalHolder = ((FilterViewHolder) holder);
        if (position < filterOptions.length) {
            bindViews(filterOptions[position], selectedFilters, filterSheet, finalHolder, context);
        } else {
            bindSuccessViews(onlySuccessful, filterSheet, finalHolder, context);
        }
    }

    public FenleMexFilterAdapter(String[] filterOptions, ArrayList<String> selectedFilters, boolean onlySuccessful, FenleMexFilterSheet filterSheet, Context context) {
        this.filterOptions = filterOptions;
        this.selectedFilters = selectedFilters;
        this.onlySuccessful = onlySuccessful;
        this.filterSheet = filterSheet;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new FilterViewHolder(view);
    }

    public static void bindViews(String filterKey, ArrayList<String> selectedFilters, FenleMexFilterSheet filterSheet, FilterViewHolder holder, Context context) {
        // filterKey and sheet are stored on the holder before the listener is attached, because
        // FilterCheckListener reads both when the switch changes.
        holder.filterKey = filterKey;
        holder.sheet = filterSheet;
        // Only "win2win" and "quaderel" have their own icon and title; "user" and any other key share
        // the user ones.
        switch (filterKey) {
            case "win2win":
                holder.filterImage.setImageResource(R.drawable.filter_win2win);
                holder.titleText.setText(context.getString(R.string.Win2Win));
                break;
            case "quaderel":
                holder.filterImage.setImageResource(R.drawable.filter_quaderel);
                holder.titleText.setText(context.getString(R.string.QuadeRel));
                break;
            default:
                holder.filterImage.setImageResource(R.drawable.filter_user);
                holder.titleText.setText(context.getString(R.string.User));
                break;
        }
        holder.filterImage.setVisibility(View.VISIBLE);
        // A holder last bound as the success row still has its mode 1 listener.
        holder.filterSwitch.setOnCheckedChangeListener(new FilterCheckListener(holder, 0));

        // The new mode 0 listener is already attached, so setChecked may call it; that listener
        // only adds a missing key or removes an unchecked one, which here leaves selectedFilters
        // as it was.
        if (selectedFilters.contains(filterKey)) { // applied
            holder.filterSwitch.setChecked(true);
        } else { // not applied
            holder.filterSwitch.setChecked(false);
        }

        // The border is shown only on the success row.
        holder.borderView.setVisibility(View.GONE);
    }

    public static void bindSuccessViews(boolean onlySuccessful, FenleMexFilterSheet filterSheet, FilterViewHolder holder, Context context) {
        holder.sheet = filterSheet;
        holder.filterImage.setVisibility(View.INVISIBLE);
        holder.titleText.setText(context.getString(R.string.only_successful_bets));
        // The listener is cleared before setChecked so the change cannot reach a listener left
        // from an earlier binding, which could be mode 0 and edit selectedFilters with that row's
        // old key.
        holder.filterSwitch.setOnCheckedChangeListener(null); holder.filterSwitch.setChecked(onlySuccessful);
        holder.filterSwitch.setOnCheckedChangeListener(new FilterCheckListener(holder, 1));

        holder.borderView.setVisibility(View.VISIBLE);
    }
}
