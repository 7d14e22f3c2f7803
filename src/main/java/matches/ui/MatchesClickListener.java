/*
 * Click handler for the matches screen's controls, with the mode fixed at construction. Mode 0
 * closes search if it is open, 1 opens the filter sheet, 2 opens the navigation drawer, and any
 * other value toggles search. Opening the filter sheet passes the current state through its
 * arguments and also sets its matchesFragment directly.
 */
package matches.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.matches.MatchesFragment;

import java.util.ArrayList;

public final class MatchesClickListener implements View.OnClickListener {
    public final MatchesFragment matchesFragment;
    public final int mode;

    public MatchesClickListener(MatchesFragment matchesFragment, int mode) {
        this.mode = mode;
        this.matchesFragment = matchesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MatchesFragment matchesFragment = this.matchesFragment;
                if (matchesFragment.searchVisible) {
                    matchesFragment.toggleSearch();
                }

                return;
            }
            case 1: {
                // open the filter sheet with the current filter state
                final MatchesFragment matchesFragment = this.matchesFragment;
                League[] leagues = matchesFragment.leagues;
                // isLoadingMore and hasLoadedOnce carry the today and played flags.
                // FilterDialogClickListener writes them back in the same pairing when filters are
                // applied.
                boolean isToday = matchesFragment.isLoadingMore;
                boolean isPlayed = matchesFragment.hasLoadedOnce;
                ArrayList<String> filters = matchesFragment.searchHistory;
                MatchFilterDialog dialog = new MatchFilterDialog();
                Bundle bundle = new Bundle();
                // These keys must match the ones that MatchFilterDialog.onCreate reads.
                bundle.putSerializable("leagues", leagues);
                bundle.putBoolean("isToday", isToday);
                bundle.putBoolean("isPlayed", isPlayed);
                bundle.putStringArrayList("filters", filters);
                dialog.setArguments(bundle);
                // Set directly rather than through the bundle, because the sheet writes its result
                // back into this fragment.
                dialog.matchesFragment = matchesFragment;
                // The tag is read before the dialog has been added, so the sheet is shown with a
                // null tag.
                dialog.show(matchesFragment.getChildFragmentManager(), dialog.getTag());
                return;
            }
            case 2: {
                final Fragment fragment = this.matchesFragment;
                int defaultIndex = MatchesFragment.DEFAULT_INDEX;
                MainActivity activity = (MainActivity) fragment.getActivity();
                // Needs an attached MainActivity with an action bar; otherwise the click does
                // nothing.
                if (activity != null && activity.getSupportActionBar() != null) {
                    // 8388611: Gravity.START
                    activity.drawerLayout.openDrawer(8388611);
                }

                return;
            }
            default: {
                final MatchesFragment matchesFragment = (MatchesFragment) this.matchesFragment;
                matchesFragment.toggleSearch();
                return;
            }
        }
    }
}
