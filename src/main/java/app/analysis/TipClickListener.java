/*
 * Forwards a tap on one side of a tip row to the holder's matching listener, with action 0 meaning
 * left and any other value right, passing the row's current adapter position.
 */
package app.analysis;

import android.view.View;

public final class TipClickListener implements View.OnClickListener {

    public final int action;
    public final AnalysisTipViewHolder holder;

    public TipClickListener(AnalysisTipViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        if (action == 0) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current position, and that value is passed on unchanged.
            holder.leftClickListener.onItemClick(holder.getAdapterPosition(), view);
        } else {
            holder.rightClickListener.onItemClick(holder.getAdapterPosition(), view);
        }
    }
}
