/*
 * Forwards a win-button tap to TipsViewHolder.handleWinClick with the owning holder and the view.
 * The switches on index have only a default branch, so every index acts the same.
 */
package analysis;

import android.view.View;

public final class WinButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) { switch (index) { default:
        TipsViewHolder.handleWinClick(this.owner, view);
    } }
    public final int index;
    public final TipsViewHolder owner;
    public WinButtonClickListener(TipsViewHolder owner, int index) {
        this.index = index;
        switch (index) { default:
        this.owner = owner; return;
    }
    }
}
