/*
 * Holds the inflated footer view and binds no data to it.
 */
package livestats.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter picks footer holders by layout id, not by this constant.
     */
    public final static int VIEW_TYPE_FOOTER = 0;



    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
