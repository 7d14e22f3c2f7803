/*
 * Caches one statistic row's title, two value labels and two bars, found once by id, so binding
 * only has to set text and widths.
 */
package livestats.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class RowViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter matches rows by layout id, not by this constant.
     */
    public final static int VIEW_TYPE_ROW = 0;
    public TextView titleView;
    public TextView homeValueView;
    public TextView awayValueView;
    /**
     * RowHomeBarListener drives this view's width, and RowAwayBarListener drives awayBar in the
     * same way.
     */
    public View homeBar;
    public View awayBar;


    public RowViewHolder(View v) {
        super(v);
        this.titleView = v.findViewById(R.id.titleText);
        this.homeValueView = v.findViewById(R.id.homeText);
        this.awayValueView = v.findViewById(R.id.awayText);
        this.homeBar = v.findViewById(R.id.homeView);
        this.awayBar = v.findViewById(R.id.awayView);
    }








}
