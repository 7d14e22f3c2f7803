/*
 * Handles clicks on a QuadeRel row. Mode 0 comes from the action button: it closes the row's swipe
 * menu, then sends a FenleMex delete or add request whose result goes to FenleMexCallback2. Any
 * other mode passes the tap to the holder's listener together with the holder's adapter position.
 */
package app.quaderel.ui;

import android.view.View;

import com.zenrolia.win2win.model.QuadeRel;
import com.tubb.smrv.SwipeMenuLayout;

import app.api.FenleMexApi;

public final class MenuClickListener implements View.OnClickListener {

    public final QuadeRelViewHolder2 holder;
    public final int mode;

    public MenuClickListener(QuadeRelViewHolder2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {

                SwipeMenuLayout menuLayout = holder.swipeMenuLayout;

                app.swipe.SwipeMenu endMenu = menuLayout.j;
                // A layout without an end menu stops the click with an exception before any
                // request is sent.
                if (endMenu == null) {
                    throw new IllegalArgumentException("No end menu!");
                }

                menuLayout.k = endMenu;
                menuLayout.a(menuLayout.b);

                // Toggle the game in FenleMex
                QuadeRel wex = holder.quadeRel;
                // The stored note decides between delete and add. The holder's entry changes only
                // when FenleMexCallback2 gets the result.
                if (wex.fenlemex != null) {
                    // The delete request sends the stored entry's id as text.
                    FenleMexApi.deleteFenleMex(String.valueOf(wex.fenlemex.id),
                            new FenleMexCallback2(holder, 0));
                }
                else {
                    // The add request carries the match id, bet and odd of the row's QuadeRel,
                    // plus the source label quaderel.
                    FenleMexApi.addFenleMex(
                            wex.match.id,
                            wex.bet,
                            wex.odd,
                            "quaderel",
                            new FenleMexCallback2(holder, 1));
                }
                break;
            }
            default: {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // being laid out or removed, and that value is passed on unchanged.
                holder.listener.onItemClick(holder.getAdapterPosition(), view);
            }
        }
    }
}
