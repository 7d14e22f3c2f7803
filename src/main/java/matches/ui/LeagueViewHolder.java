package matches.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;

import java.util.ArrayList;

import app.live.LiveFilterSheet;

/**
 * League row of the live filter sheet. Ticking the box adds the league id (as a string) to the
 * sheet's filters, unticking removes it. league, filters and filterSheet are set by the adapter
 * before it sets the box.
 */
public class LeagueViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
    public static final int TYPE = R.layout.item_live_filter_league;

    public League league;
    public ArrayList<String> filters;
    public LiveFilterSheet filterSheet;
    public ImageView leagueImage;
    public TextView leagueName;
    public CompoundButton checkBox;
    public View divider;

    public LeagueViewHolder(View view) {
        super(view);
        leagueImage = view.findViewById(R.id.leagueImage);
        leagueName = view.findViewById(R.id.leagueName);
        checkBox = view.findViewById(R.id.checkBox);
        divider = view.findViewById(R.id.divider);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (league == null || filters == null) return;
        String id = String.valueOf(league.id);
        if (!checked) {
            filters.remove(id);
        } else if (!filters.contains(id)) {
            filters.add(id);
        }
    }
}
