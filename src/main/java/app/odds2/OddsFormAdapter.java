/*
 * Feeds a RecyclerView with one summary row followed by one row per entry in the match's home or
 * away odds-form array. The array is chosen by whether the side string equals "Home"; any other
 * value selects the away data. OddsFormInfoViewHolder builds the summary row from the whole match.
 * MatchViewHolder builds each later row from one past match and that side's team.
 */
package app.odds2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;

import app.ui.settings.ViewInflater;

public class OddsFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Match match;
    public String side;
    public Context context;

    public RequestManager glide;

    public OddsFormAdapter(Match match, String side, Context context){
        this.match = match;
        this.side = side;
        this.context = context;
        // One Glide request manager is created per adapter and handed to the summary row, which
        // uses it to load the team image.
        glide = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // The +1 reserves position 0 for the summary row, so an empty form array still gives a
        // count of 1.
        if(side.equals("Home"))
            return match.analysis.homeOddsForm.length+1;
        else
            return match.analysis.awayOddsForm.length+1;
    }

    // The view type is the layout to inflate
    @Override
    public int getItemViewType(int position) {
        if(position==0)
            return R.layout.item_odds_form_info;

        return R.layout.item_odds_form_match;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        if(viewType==R.layout.item_odds_form_info)
            return new OddsFormInfoViewHolder(view);

        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position==0) {
            OddsFormInfoViewHolder h = (OddsFormInfoViewHolder)holder;
            h.bindOddsForm(match, side, glide, context);
        }else{
            MatchViewHolder h = (MatchViewHolder) holder;
            // Position 1 maps to form index 0, and the team passed in is the chosen side's own
            // team.
            if(side.equals("Home"))
                h.bindMatch(match.analysis.homeOddsForm[position-1], match.home, context);
            else
                h.bindMatch(match.analysis.awayOddsForm[position-1], match.away, context);
        }

    }
}
