/*
 * Handles clicks that control the favorite-league search field, with the kind fixed at
 * construction. Kind 0 flips the search state on every tap. Any other kind only closes search when
 * it is open, so repeated taps never open it.
 */
package app.ui.settings;

import android.view.View;

import com.zenrolia.win2win.ui.account.FavoriteLeagueFragment;

/**
 * Click listeners for the favorite-league search field; dispatches by kind.
 */
public final class FavoriteLeagueClickListener implements View.OnClickListener {
    /** 0: toggle search 1: hide search if visible */
    public final int kind;
    public final com.zenrolia.win2win.ui.account.FavoriteLeagueFragment fragment;

    public FavoriteLeagueClickListener(com.zenrolia.win2win.ui.account.FavoriteLeagueFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        com.zenrolia.win2win.ui.account.FavoriteLeagueFragment f = fragment;
        switch (kind) {
            case 0: {
                f.toggleSearch();
                break;
            }
            default: {
                // searchVisible is read before toggling, which makes this kind a no-op when search
                // is already hidden.
                if (f.searchVisible)
                    f.toggleSearch();
                break;
            }
        }
    }
}
