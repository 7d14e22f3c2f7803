/*
 * Handles the two buttons of the match filter sheet, with the mode fixed at construction: 0 resets
 * the sheet's own state, and any other value applies it. Applying copies the sheet's todayOnly,
 * playedOnly and filters into the MatchesFragment fields isLoadingMore, hasLoadedOnce and
 * searchHistory. MatchesCallbacks later passes those fields to MatchLoader.loadMatches.
 */
package matches.ui;

import android.view.View;

import com.zenrolia.win2win.ui.matches.MatchesFragment;

public final class FilterDialogClickListener implements View.OnClickListener {
    public final MatchFilterDialog dialog;
    public final int mode;

    public FilterDialogClickListener(MatchFilterDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // reset: turn off both switches and clear the selected leagues
                MatchFilterDialog dialog = this.dialog;
                // Rows are notified only when a flag was actually set, so a sheet that is already
                // clear triggers no rebind.
                if (dialog.todayOnly || dialog.playedOnly) {
                    dialog.todayOnly = false;
                    dialog.playedOnly = false;
                    // the first two rows are the switches
                    dialog.adapter.notifyItemRangeChanged(0, 2);
                }

                if (dialog.filters.size() > 0) {
                    dialog.filters.clear();
                    LeagueFilterAdapter adapter = dialog.adapter;
                    int length = dialog.leagues.length;
                    // League rows start at position 2, after the two switch rows. With 10 leagues,
                    // positions 2 through 11 are refreshed.
                    adapter.notifyItemRangeChanged(2, length);
                }

                return;
            }
            default: {
                // apply: hand the chosen filters back to the matches screen
                MatchFilterDialog dialog = this.dialog;
                dialog.dismiss();
                MatchesFragment fragment = dialog.matchesFragment;
                fragment.isLoadingMore = dialog.todayOnly;
                fragment.hasLoadedOnce = dialog.playedOnly;
                fragment.searchHistory = dialog.filters;
                fragment.clearSearch();
            }
        }
    }
}
