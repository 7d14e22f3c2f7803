/*
 * Lays out a standings table as one header, one row per Standings entry and one footer. Layout
 * resource IDs serve as view types, so onCreateViewHolder inflates whatever getItemViewType
 * returned and picks the holder by comparing that ID.
 */
package standings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Standings;

import app.ui.settings.ViewInflater;

public class StandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Match match;
    public Standings[] standings;
    public String title;
    public Context context;

    public RequestManager requestManager;

    public StandingsAdapter(Match match, Standings[] standings, String title, Context context) {
        this.match = match;
        this.standings = standings;
        this.title = title;
        this.context = context;

        // One Glide request manager is tied to the given context and shared by every row for
        // loading team crests.
        requestManager = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // Two extra slots hold the header at 0 and the footer at standings.length + 1. For
        // example, 20 teams give 22 items, with rows at 1 to 20, and an empty array still yields a
        // header and a footer.
        return standings.length + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            int headerType = HeaderViewHolder.headerViewType;
            // The layout ID is returned as the view type, so it doubles as the layout to inflate
            // later.
            return R.layout.item_standings_header;
        }
        else if (position == standings.length + 1) {
            int footerType = FooterViewHolder.viewType;
            return R.layout.item_standings_footer;
        }

        int itemType = StandingsRowViewHolder.itemViewType;
        return R.layout.item_standings;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0)
            return;
        else if (position == standings.length + 1) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.setData(title, context, standings);
        } else {
            StandingsRowViewHolder standingsRowViewHolder = (StandingsRowViewHolder) holder;
            // Subtracting one maps the list position to an array index, while the raw position is
            // passed on as the rank shown in the row.
            standingsRowViewHolder.setData(match, standings[position - 1], position, requestManager);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One view is inflated from the layout ID and handed to whichever holder matches it; any
        // other ID falls through to a row holder.
        View headerView = ViewInflater.inflate(parent, viewType, parent, false);

        int headerType = HeaderViewHolder.headerViewType;
        if (viewType == R.layout.item_standings_header)
            return new HeaderViewHolder(headerView);
        int footerType = FooterViewHolder.viewType;
        if (viewType == R.layout.item_standings_footer)
            return new FooterViewHolder(headerView);

        return new StandingsRowViewHolder(headerView);
    }
}
