/*
 * Serves WinSlipsFragment both as the remove listener for a tip row and as the callback for the
 * tip search request. Removing a row edits the fragment's match list, recomputes the total odds,
 * and either animates the single removal or switches to the empty view. A search result replaces
 * the list or, on failure, may clear it with a warning. In every case where the fragment is
 * attached, the adapter is reloaded and the search button and request indicator are released.
 */
package app.fendetec;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTecMatch;
import com.zenrolia.win2win.ui.winslips.WinSlipsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.Callback;
import dialog.DialogHelper;
import common.ItemClickListener;

public final class WinSlipsCallback implements ItemClickListener, Callback {

    public final WinSlipsFragment fragment;

    public WinSlipsCallback(WinSlipsFragment fragment, int action) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(int position, View view) {
        // Remove from matches
        this.fragment.matches.remove(position);
        // Update total odds
        this.fragment.updateTotalOdds();
        // Notify adapter
        if (this.fragment.matches.size() == 0) {
            // An empty list gets a full reload and swaps the totals bar for the empty view;
            // otherwise only the one row is removed, which requires the adapter to hold the same
            // list the fragment just edited.
            this.fragment.adapter.setMatches(this.fragment.matches);
            this.fragment.totalLayout.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.adapter.notifyItemRangeRemoved(position, 1);
        }
    }

    @Override public void onResult(Object arg, int code) {
        // A non-null array replaces the list and takes one fendetec from the user's count. That
        // count then shows on the badge.
        FendeTecMatch[] matches = (FendeTecMatch[]) arg;
        int count = WinSlipsFragment.EMPTY_COUNT;
        // Nothing runs once the fragment is detached, so the quota is not spent for a result that
        // arrives after the user leaves the screen.
        if (this.fragment.getActivity() != null) {
            if (matches != null) {
                // Add to new list
                this.fragment.matches = new ArrayList<>(Arrays.asList(matches));
                // Hide empty winslips view
                this.fragment.emptyView.setVisibility(View.GONE);

                // Decrase FendeTec quota & update user
                App.getAccount().winslips--;
                App.setUser(App.getAccount());

                // Change winslips badge
                this.fragment.winSlipsBadgeText.setText(String.valueOf(App.getAccount().winslips));
            } else {
                // Codes 501 to 504 clear the list and fill the message with the code minus 501, so
                // 503 gives 2. Code 500 clears it with a general warning, and any other code
                // leaves the previous list in place with no dialog.
                if (code > 500 && code < 505) {
                    // No fendetec founds
                    this.fragment.matches.clear();
                    DialogHelper.show(this.fragment.getString(R.string.warning),
                            String.format(this.fragment.getString(R.string.games_were_found_that_matched_your_criteria), code - 501),
                            this.fragment.getContext());
                } else if (code == 500) {
                    // General error
                    this.fragment.matches.clear();
                    DialogHelper.show(this.fragment.getString(R.string.warning),
                            this.fragment.getString(R.string.an_error_occurred_while_searching_for_winslips_please_try_again),
                            this.fragment.getContext());
                }
            }
            // Update matches adapter
            this.fragment.updateTotalOdds();
            // This runs for every attached result, success or not, so the totals and rows always
            // match the list the fragment now holds.
            this.fragment.adapter.setMatches(this.fragment.matches);
            // Search button enabled now
            this.fragment.searchButton.setEnabled(true);
            this.fragment.finishRequest(); // Finish request
        }
    }
}
