/*
 * Feeds the filter sheet's list: position 0 is a header holding the played switch, and positions 1
 * to n show one league each, with a checkbox ticked when the league's id is in the shared filters
 * list. View types double as layout ids: the header type is the header layout and the league type
 * is passed on to the inflater. The holders are given the sheet and the filters list, so they can
 * work on the same state that the reset and filter buttons read.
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
import com.zenrolia.win2win.model.League;
import matches.ui.LeagueFilterViewHolder;
import matches.ui.LeagueViewHolder;

import java.util.ArrayList;

public class LeagueFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public League[] leagues;
    public boolean played;
    public ArrayList<String> filters;
    public LiveFilterSheet filterSheet;
    public RequestManager imageLoader;

    public LeagueFilterAdapter(League[] leagues, boolean played, ArrayList<String> filters, LiveFilterSheet filterSheet, Context context) {
        this.leagues = leagues;
        this.played = played;
        this.filters = filters;
        this.filterSheet = filterSheet;
        this.imageLoader = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty leagues array still yields a single header row.
        return leagues.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0)
            return LeagueViewHolder.TYPE;
        // This layout id also serves as the view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.item_live_filter_header;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                LeagueFilterViewHolder filterViewHolder = (LeagueFilterViewHolder) holder;
                filterViewHolder.filter = filterSheet;
                // Reads the played flag from the sheet, not this adapter's own field, so a reset
                // that clears sheet.played shows here after notifyItemChanged(0).
                filterViewHolder.filterSwitch.setChecked(filterSheet.played);
                break;
            default:
                LeagueViewHolder leagueViewHolder = (LeagueViewHolder) holder;
                // Shifts by one for the header, so position 1 shows leagues[0] and position
                // leagues.length shows the last league.
                League league = leagues[position - 1];
                leagueViewHolder.league = league;
                leagueViewHolder.filters = filters;
                leagueViewHolder.filterSheet = filterSheet;
                imageLoader.load(league.image).centerCrop().placeholder(R.drawable.placeholder).into(leagueViewHolder.leagueImage);
                leagueViewHolder.leagueName.setText(league.name);
                // Selections are stored as league ids in string form, so id 42 is checked only
                // when the list holds "42".
                if (filters.contains(String.valueOf(league.id))) {
                    leagueViewHolder.checkBox.setChecked(true);
                } else {
                    leagueViewHolder.checkBox.setChecked(false);
                }
                // only the last league shows its divider
                leagueViewHolder.divider.setVisibility(position != leagues.length ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the league type falls through to the header holder.
        if (viewType == LeagueViewHolder.TYPE) {
            return new LeagueViewHolder(ViewInflater.inflate(parent, viewType, parent, false));
        }
        return new LeagueFilterViewHolder(ViewInflater.inflate(parent, viewType, parent, false));
    }
}
