/*
 * Row holder for a league row of the filter sheet. It looks up the row's switch once and attaches
 * a FilterSwitchListener built with this holder, which also carries a LiveFilterSheet and a
 * MatchFilterDialog reference.
 */
package matches.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.live.LiveFilterSheet;

public class LeagueFilterViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public SwitchMaterial filterSwitch;
    public LiveFilterSheet filter;
    public MatchFilterDialog dialog;

    public LeagueFilterViewHolder(View view) {
        super(view);
        TextView filterText = (TextView)view.findViewById(R.id.filterText);
        this.filterSwitch = (SwitchMaterial)view.findViewById(R.id.filterSwitch);
        this.filterSwitch.setOnCheckedChangeListener(new FilterSwitchListener(this));
    }

}
