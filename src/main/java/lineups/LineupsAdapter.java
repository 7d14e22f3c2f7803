/*
 * Lays out one team's lineup as a flat list of three sections (starters, substitutes and coach),
 * each made of a header row, its entries and a footer row. The team string picks the home or away
 * arrays. The position arithmetic in getItemViewType and onBindViewHolder must stay in step,
 * because view types are layout ids that onCreateViewHolder both inflates and maps to a holder
 * class.
 */
package lineups;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.settings.ViewInflater;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Lineups;

public class LineupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Lineups lineups;
    /**
     * Compared exactly to "Home"; any other value, including a different case, selects the away
     * arrays, and a null team throws on the first count.
     */
    public String team;
    public Context context;

    public LineupsAdapter(Lineups lineups, String team, Context context) {
        this.lineups = lineups;
        this.team = team;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Seven fixed rows: three headers, three footers and the coach row. E.g. 11 starters and 7
        // substitutes give 25 rows.
        if (team.equals("Home")) {
            return 7 + lineups.homeLineup.length + lineups.homeSubstitutes.length;
        } else {
            return 7 + lineups.awayLineup.length + lineups.awaySubstitutes.length;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int resourceId = 0;
        if (position == 0) {
            resourceId = R.layout.item_lineups_header;
        } else {
            int i;
            if (team.equals("Home")) {
                // i is the starters' footer position and j the substitutes' footer position. With
                // 11 starters and 7 substitutes, i = 12 and j = 21: rows 1–11 are starters, 12 a
                // footer, 13 the substitutes header, 14–20 substitutes, 21 a footer, 22 the coach
                // header, 23 the coach and 24 the last footer.
                i = 1 + lineups.homeLineup.length;
                int j = i + 2 + lineups.homeSubstitutes.length;
                if (position < i) {
                    resourceId = R.layout.item_lineups_player;
                } else if (position == i) {
                    resourceId = R.layout.item_lineups_footer;
                } else if (position == ++i) {
                    resourceId = R.layout.item_lineups_header;
                } else if (position < j) {
                    resourceId = R.layout.item_lineups_player;
                } else if (position == j) {
                    resourceId = R.layout.item_lineups_footer;
                } else if (position == j + 1) {
                    resourceId = R.layout.item_lineups_header;
                } else if (position == j + 2) {
                    resourceId = R.layout.item_lineups_player;
                } else {
                    resourceId = R.layout.item_lineups_footer;
                }
            } else {
                // Same arithmetic as the home branch, applied to the away arrays.
                i = 1 + lineups.awayLineup.length;
                int j = i + 2 + lineups.awaySubstitutes.length;
                if (position < i) {
                    resourceId = R.layout.item_lineups_player;
                } else if (position == i) {
                    resourceId = R.layout.item_lineups_footer;
                } else if (position == ++i) {
                    resourceId = R.layout.item_lineups_header;
                } else if (position < j) {
                    resourceId = R.layout.item_lineups_player;
                } else if (position == j) {
                    resourceId = R.layout.item_lineups_footer;
                } else if (position == j + 1) {
                    resourceId = R.layout.item_lineups_header;
                } else if (position == j + 2) {
                    resourceId = R.layout.item_lineups_player;
                } else {
                    resourceId = R.layout.item_lineups_footer;
                }
            }
        }
        // The layout id doubles as the view type, so rows of one kind share recycled holders and
        // onCreateViewHolder can inflate the id directly.
        return resourceId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every branch here mirrors getItemViewType, so each cast matches the holder type created
        // for that position's layout.
        if (position == 0) {
            ((HeaderViewHolder) holder).bind(context.getString(R.string.Lineup), true);
        } else {
            int i;
            if (team.equals("Home")) {
                // Only the first header shows its topView and only the last footer shows its
                // bottomView.
                i = 1 + lineups.homeLineup.length;
                int j = i + 2 + lineups.homeSubstitutes.length;
                // position - 1 skips the first header; substitutes use position - 3 - starters to
                // skip two headers, the starters and a footer, e.g. position 14 maps to index 0
                // with 11 starters.
                if (position < i) {
                    ((PlayerViewHolder) holder).bind(lineups.homeLineup[position - 1], true, context);
                } else if (position == i) {
                    ((BottomViewHolder) holder).setBottomVisible(false);
                } else if (position == i + 1) {
                    ((HeaderViewHolder) holder).bind(context.getString(R.string.Substitutes), false);
                } else if (position < j) {
                    ((PlayerViewHolder) holder).bind(lineups.homeSubstitutes[position - 3 - lineups.homeLineup.length], true, context);
                } else if (position == j) {
                    ((BottomViewHolder) holder).setBottomVisible(false);
                } else if (position == j + 1) {
                    ((HeaderViewHolder) holder).bind(context.getString(R.string.Lineups_Coach), false);
                } else if (position == j + 2) {
                    ((PlayerViewHolder) holder).bindCoach(lineups.homeCoach);
                } else {
                    ((BottomViewHolder) holder).setBottomVisible(true);
                }
            } else {
                i = 1 + lineups.awayLineup.length;
                int j = i + 2 + lineups.awaySubstitutes.length;
                // The away branch passes false so player rows use the away jersey.
                if (position < i) {
                    ((PlayerViewHolder) holder).bind(lineups.awayLineup[position - 1], false, context);
                } else if (position == i) {
                    ((BottomViewHolder) holder).setBottomVisible(false);
                } else if (position == i + 1) {
                    ((HeaderViewHolder) holder).bind(context.getString(R.string.Substitutes), false);
                } else if (position < j) {
                    ((PlayerViewHolder) holder).bind(lineups.awaySubstitutes[position - 3 - lineups.awayLineup.length], false, context);
                } else if (position == j) {
                    ((BottomViewHolder) holder).setBottomVisible(false);
                } else if (position == j + 1) {
                    ((HeaderViewHolder) holder).bind(context.getString(R.string.Lineups_Coach), false);
                } else if (position == j + 2) {
                    ((PlayerViewHolder) holder).bindCoach(lineups.awayCoach);
                } else {
                    ((BottomViewHolder) holder).setBottomVisible(true);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;

        // viewType is the layout id returned by getItemViewType and is passed on as the layout to
        // inflate.
        view = ViewInflater.inflate(parent, viewType, parent, false);
        if (viewType == R.layout.item_lineups_header) {
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == R.layout.item_lineups_player) {
            viewHolder = new PlayerViewHolder(view);
        } else {
            viewHolder = new BottomViewHolder(view);
        }

        return viewHolder;
    }
}
