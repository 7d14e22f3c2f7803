package app.quaderel.ui;

import android.view.View;

import com.zenrolia.win2win.model.QuadeRel;
import com.tubb.smrv.SwipeMenuLayout;

import app.api.FenleMexApi;

/**
 * Mode 0 serves the action button and any other mode the whole row of a QuadeRelViewHolder.
 */
public final class SubMenuClickListener implements View.OnClickListener {

    public final QuadeRelViewHolder holder;
    public final int mode;

    public SubMenuClickListener(QuadeRelViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {

                SwipeMenuLayout menuLayout = holder.swipeMenu;

                // A layout without an end menu throws rather than continuing.
                app.swipe.SwipeMenu endMenu = menuLayout.j;
                if (endMenu == null) {
                    throw new IllegalArgumentException("No end menu!");
                }

                menuLayout.k = endMenu;
                menuLayout.a(menuLayout.b);

                // Toggle the game in FenleMex
                QuadeRel wex = holder.quadeRel;
                // The stored note decides between delete and add. The holder's entry changes only
                // when FenleMexCallback gets the result.
                if (wex.fenlemex != null) {
                    FenleMexApi.deleteFenleMex(String.valueOf(wex.fenlemex.id),
                            new FenleMexCallback(holder, 0));
                }
                else {
                    FenleMexApi.addFenleMex(
                            wex.match.id,
                            wex.bet,
                            wex.odd,
                            "quaderel",
                            new FenleMexCallback(holder, 1));
                }
                break;
            }
            default: {
                // Row clicks go to the holder's callback, which must already be set.
                holder.callback.onItemClick(holder.getAdapterPosition(), view);
            }
        }
    }
}
