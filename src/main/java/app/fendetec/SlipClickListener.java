/*
 * Forwards a saved-slip row tap to the holder's open listener (index 0) or to its delete listener
 * (any other index).
 */
package app.fendetec;

import android.view.View;

public final class SlipClickListener implements View.OnClickListener {

    public final int index;
    public final SlipViewHolder holder;

    public SlipClickListener(SlipViewHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The position is taken at tap time, so it reflects removals made since bind; it
                // is RecyclerView.NO_POSITION while the holder has no adapter position.
                this.holder.openListener.onItemClick(this.holder.getAdapterPosition(), view);
                return;
            default:
                this.holder.deleteListener.onItemClick(this.holder.getAdapterPosition(), view);
                return;
        }
    }
}
