/*
 * Looks up the header's two percentage labels and two bars once, so the adapter can set text and
 * animate widths without searching the view again.
 */
package livestats.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter selects header holders by layout id and does not consult this constant.
     */
    public final static int VIEW_TYPE_HEADER = 0;
    public TextView homeTextView;
    public TextView awayTextView;
    /**
     * LiveStatsAdapter and the header listeners change this view's width.
     */
    public View homeBar;
    public View awayBar;


    public HeaderViewHolder(View v) {
        super(v);
        TextView titleView = v.findViewById(R.id.titleText);
        this.homeTextView = v.findViewById(R.id.homeText);
        this.awayTextView = v.findViewById(R.id.awayText);
        this.homeBar = v.findViewById(R.id.homeView);
        this.awayBar = v.findViewById(R.id.awayView);
    }





}
