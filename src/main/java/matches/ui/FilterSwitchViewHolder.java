/*
 * Row holder for a filter row that contains a switch. It looks up the row's switch once and
 * attaches a FilterSwitchListener that is given this holder rather than the switch.
 */
package matches.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class FilterSwitchViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public SwitchMaterial filterSwitch;
    public MatchFilterDialog dialog;

    public FilterSwitchViewHolder(View view) {
        super(view);
        TextView filterText = (TextView)view.findViewById(R.id.filterText);
        this.filterSwitch = (SwitchMaterial)view.findViewById(R.id.filterSwitch);
        this.filterSwitch.setOnCheckedChangeListener(new FilterSwitchListener(this));
    }
}
