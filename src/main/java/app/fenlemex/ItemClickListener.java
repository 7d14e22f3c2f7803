/*
 * Forwards a click to one of the holder's three row listeners, chosen by mode, along with the
 * holder's current adapter position.
 */
package app.fenlemex;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final FenleMexViewHolder holder;

    public ItemClickListener(final FenleMexViewHolder holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and it is passed on without a check.
                this.holder.itemClickListener.onItemAction(this.holder.getAdapterPosition(), view);
                return;
            case 1:
                this.holder.viewClickListener.onItemAction(this.holder.getAdapterPosition(), view);
                return;
            // Any mode other than 0 or 1 counts as delete.
            default:
                this.holder.deleteClickListener.onItemAction(this.holder.getAdapterPosition(), view);
        }
    }
}
