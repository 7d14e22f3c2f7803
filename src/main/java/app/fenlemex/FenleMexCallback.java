/*
 * Drives the fenlemex list screen through one class that acts as pull-to-refresh listener, row
 * action listener and API callback, with the branch picked by the integer mode fixed at
 * construction. Row actions either toggle a selection, open the analysis screen for a match, or
 * delete a bet, and the delete branch sends the request with a new instance in mode 6. Results
 * arriving through onResult load the bet list (mode 4), report a save (mode 5), end a delete (mode
 * 6) or reload after a boolean success. Every branch reads and writes the fragment's bets,
 * selectedIndices and adapter directly, so the fragment and this class share that state.
 */
package app.fenlemex;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.Callback;
import app.api.FenleMexApi;
import dialog.DialogHelper;
import app.util.OnItemClickListener;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.ui.fenlemex.FenleMexFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public final class FenleMexCallback implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, Callback {
    public final int mode;
    public final FenleMexFragment fragment;

    /**
     * Any integer is accepted: the switch has only a default branch, so every mode stores the
     * fragment the same way.
     */
    public FenleMexCallback(FenleMexFragment fragment, int codeString) {
        this.mode = codeString;
        switch (codeString) {
            default:
                this.fragment = fragment;
                return;
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads the bets whatever the mode is.
        this.fragment.loadBets();
    }

    @Override
    public void onItemAction(final int i, final View itemType) {
        switch (this.mode) {
            case 1:
                final FenleMexFragment fragment = this.fragment;
                if (fragment.selectedIndices.contains(i)) {
                    // The value is boxed so that remove(Object) drops the matching position;
                    // remove(int) would drop the element stored at index i instead.
                    fragment.selectedIndices.remove(Integer.valueOf(i));
                } else {
                    fragment.selectedIndices.add(Integer.valueOf(i));
                }
                // The toggled position is passed along with the whole updated set, and the totals
                // are recomputed from the new selection.
                fragment.adapter.updateSelection(fragment.selectedIndices, i);
                fragment.updateTotalOdds();
                return;
            case 2:
                final FenleMexFragment fragment2 = this.fragment;
                final NavController navController = NavHostFragment.findNavController(fragment2);
                // Navigation happens only when this check against R.id.fenleMexFragment passes.
                // Otherwise the tap is dropped silently.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.fenleMexFragment) {
                    final Bundle bundle = new Bundle();
                    // The match is sent as a JSON string under the "match" key, so the receiving
                    // screen must read it back with the same model class.
                    bundle.putString("match", new Gson().toJson(fragment2.bets.get(i).match));
                    navController.navigate(R.id.action_fenleMexFragment_to_analysisFragment, bundle);
                    return;
                }
                return;
            default:
                final FenleMexFragment fragment3 = this.fragment;
                // This start is paired with onRequestFinished in the mode 6 result branch.
                fragment3.onRequestStarted();
                final FenleMex fenleMex = fragment3.bets.get(i);
                // The local list is changed right away and does not wait for the server reply; the
                // mode 6 callback only ends the request.
                FenleMexApi.deleteFenleMex(String.valueOf(fenleMex.id), new FenleMexCallback(fragment3, 6));
                // The scan looks for the bet with the same id and removes it, then rebuilds the
                // selection so that positions after it move down by one.
                for (int j = 0; j < fragment3.bets.size(); ++j) {
                    final FenleMex fenleMex2 = fragment3.bets.get(j);
                    if (fenleMex.id == fenleMex2.id) {
                        fragment3.bets.remove(fenleMex);
                        // Shift the selected positions that follow the removed item
                        final ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
                        for (final Integer n : fragment3.selectedIndices) {
                            // Example: selected {1, 3, 5} with the bet at j = 3 removed gives {1,
                            // 4}, because 1 is kept, 3 is dropped and 5 becomes 4.
                            if (n < j) {
                                selectedIndices.add(n);
                            } else if (n <= j) {
                                continue;
                            } else {
                                selectedIndices.add(n - 1);
                            }
                        }
                        fragment3.selectedIndices = selectedIndices;
                    }
                }
                // An empty list resets the adapter in full; otherwise only the one row at position
                // i is reported as removed.
                if (fragment3.bets.size() == 0) {
                    fragment3.adapter.setBets(fragment3.bets, fragment3.selectedIndices);
                } else {
                    fragment3.adapter.notifyItemRangeRemoved(i, 1);
                }
                fragment3.updateTotalOdds();
                return;
        }
    }

    @Override
    public void onResult(final Object o, int n) {
        switch (this.mode) {
            case 4:
                final FenleMexFragment fragment2 = this.fragment;
                // A detached fragment returns here, which also skips onRequestFinished.
                if (fragment2.getActivity() == null) {
                    return;
                }
                if (o != null) {
                    // The result must be a FenleMex[]; it is copied into an ArrayList because
                    // Arrays.asList is fixed-size and the delete branch removes from this list.
                    fragment2.bets = new ArrayList<FenleMex>(Arrays.asList((FenleMex[])o));
                    fragment2.updateTotalOdds();
                    fragment2.adapter.setBets(fragment2.bets, fragment2.selectedIndices);
                    if (!fragment2.filterApplied && fragment2.bets.size() != 0) {
                        // The review dialog is shown once when every bet has succeeded
                        int k = 1;
                        for (final FenleMex fenleMex : fragment2.bets) {
                            if (fenleMex.isSuccess != null && fenleMex.isSuccess) {
                                continue;
                            }
                            k = 0;
                        }
                        if (k != 0) {
                            fragment2.filterApplied = true;
                            final ReviewDialogFragment reviewDialogFragment = new ReviewDialogFragment();
                            reviewDialogFragment.show(fragment2.getChildFragmentManager(), reviewDialogFragment.getTag());
                        }
                    }
                }
                fragment2.onRequestFinished();
                return;
            case 5:
                final FenleMexFragment fragment3 = this.fragment;
                // The context is needed here to read the message strings.
                if (fragment3.getActivity() == null || fragment3.getContext() == null) {
                    return;
                }
                if (o != null) {
                    DialogHelper.showMessage(fragment3.getContext().getString(R.string.successful), fragment3.getContext().getString(R.string.fendetec_has_been_saved), fragment3.getContext());
                    fragment3.selectedIndices.clear();
                    fragment3.adapter.notifyDataSetChanged();
                } else if (n == 500) {
                    DialogHelper.showMessage(fragment3.getContext().getString(R.string.warning), fragment3.getContext().getString(R.string.an_error_occurred_while_saving_fendetec_please_try_again), fragment3.getContext());
                }
                fragment3.onRequestFinished();
                return;
            case 6:
                this.fragment.onRequestFinished();
                return;
            default:
                final FenleMexFragment fragment = this.fragment;
                if (fragment.getActivity() == null) {
                    return;
                }
                // The result is cast to Boolean; only true reloads the list and clears the
                // selection.
                if (o != null && (Boolean) o) {
                    fragment.loadBets();
                    fragment.selectedIndices.clear();
                }
                // The list is enabled again on every result that gets past the activity check,
                // whether it succeeded or not.
                fragment.recyclerView.setEnabled(true);
                fragment.onRequestFinished();
                return;
        }
    }
}
