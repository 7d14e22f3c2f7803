/*
 * Binds the filter sheet's rows to the choices kept on MatchFilterDialog. The first two rows show
 * dialog.todayOnly and dialog.playedOnly. Each later row shows whether filters holds its league's
 * id. Each bind hands the row holder the dialog, so the holder can write a switch change back to
 * it.
 */
package matches.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;

import java.util.ArrayList;

/**
 * Rows of the filter sheet: 0 the today switch, 1 the played switch, then one switch per league
 * (leagues[position - 2]), on when filters holds the league id. The view type is the row layout.
 */
public class LeagueFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public League[] leagues;
    public ArrayList<String> filters;
    public MatchFilterDialog dialog;
    public Context context;

    public LeagueFilterAdapter(League[] leagues, boolean today, boolean played, ArrayList<String> filters, MatchFilterDialog dialog, Context context) {
        this.leagues = leagues;
        this.filters = filters;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Two fixed switch rows plus one per league; with no leagues the sheet still has its 2
        // rows.
        return leagues.length + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type lets onCreateViewHolder inflate it directly.
        return position < 2 ? R.layout.item_match_filter_switch : R.layout.item_match_filter_league;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Each view type gets its own holder class, and onBindViewHolder casts to the class that
        // matches the position.
        if (viewType == R.layout.item_match_filter_switch) {
            return new FilterSwitchViewHolder(view);
        }
        return new LeagueFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row layouts must contain a filterText view.
        TextView filterText = (TextView) holder.itemView.findViewById(R.id.filterText);
        // The owner is set before setChecked, whose listener then stores the shown state.
        if (position < 2) {
            FilterSwitchViewHolder switchHolder = (FilterSwitchViewHolder) holder;
            switchHolder.dialog = dialog;
            filterText.setText(context.getString(position == 0 ? R.string.mt_today : R.string.mt_played));
            switchHolder.filterSwitch.setChecked(position == 0 ? dialog.todayOnly : dialog.playedOnly);
        } else {
            LeagueFilterViewHolder leagueHolder = (LeagueFilterViewHolder) holder;
            // Row 2 shows leagues[0] and row 3 shows leagues[1]: the offset skips the two switch
            // rows.
            League league = leagues[position - 2];
            leagueHolder.dialog = dialog;
            filterText.setText(league.name);
            // filters stores ids as strings, so the numeric id is turned into a string before the
            // lookup.
            leagueHolder.filterSwitch.setChecked(filters.contains(String.valueOf(league.id)));
        }
    }
}
