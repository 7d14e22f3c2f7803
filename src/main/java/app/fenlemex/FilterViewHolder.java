/*
 * Holds the views of one filter row plus the filterKey and sheet that FilterCheckListener reads;
 * the adapter sets those two fields and replaces the switch listener on each bind.
 */
package app.fenlemex;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

@SuppressLint("SetTextI18n")
public class FilterViewHolder extends RecyclerView.ViewHolder {
    public ImageView filterImage;
    public TextView titleText;
    public SwitchMaterial filterSwitch;
    public FilterViewHolder(View view) {
        super(view);
        filterImage = view.findViewById(R.id.filterImage);
        titleText = view.findViewById(R.id.titleText);
        filterSwitch = view.findViewById(R.id.filterSwitch);
        borderView = view.findViewById(R.id.borderView);

        // Starts as a mode 0 listener; sheet and filterKey stay null until the adapter's bind sets
        // them.
        filterSwitch.setOnCheckedChangeListener(new FilterCheckListener(this, 0));
    }

    public View borderView;
    public String filterKey;
    public FenleMexFilterSheet sheet;
    public static final int DEFAULT_VIEW_TYPE;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }
}
