/*
 * Handles the clicks of the FenleMex screen, with action choosing what a click does. Action 0
 * opens FenleMexFilterSheet with the current filters, 1 asks the user to confirm deleting bets,
 * and 2 saves bets as a slip through FendeTecApi2. Action 3 navigates to the slips screen, 4 opens
 * the drawer of MainActivity, and any other value navigates to the info screen. Delete and save
 * both act on the selected rows, or on every bet when none is selected, and read fragment.bets
 * through the positions in fragment.selectedIndices.
 */
package app.fenlemex;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.fenlemex.FenleMexFragment;

import java.util.ArrayList;
import java.util.Date;

import app.api.FendeTecApi2;
import app.device.CommonUtils;
import dialog.DialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FenleMexClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; values other than 0 to 4 fall to default.
     */
    public final int action;
    public final FenleMexFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FenleMexFragment fragment = this.fragment;
                ArrayList<String> filters = fragment.filterNames;
                // successOnly travels under the "isSuccess" key.
                boolean successOnly = fragment.successOnly;
                FenleMexFilterSheet fenleMexFilterSheet = new FenleMexFilterSheet();
                Bundle bundle = new Bundle();
                // "filters" and "isSuccess" are the keys FenleMexFilterSheet.onCreate reads back,
                // so both sides must change together.
                bundle.putStringArrayList("filters", filters);
                bundle.putBoolean("isSuccess", successOnly);
                fenleMexFilterSheet.setArguments(bundle);
                fenleMexFilterSheet.hostFragment = fragment;
                fenleMexFilterSheet.show(fragment.getChildFragmentManager(), fenleMexFilterSheet.getTag());
                return;
            }
            case 1: {
                FenleMexFragment fragment = this.fragment;
                ArrayList<String> selectedIds = new ArrayList<>();
                // With nothing selected the whole list is targeted: three bets and no selection
                // give three ids and a message counting 3.
                if (fragment.selectedIndices.size() == 0) {
                    for (FenleMex bet : fragment.bets) {
                        selectedIds.add(String.valueOf(bet.id));
                    }
                } else {
                    for (Integer index : fragment.selectedIndices) {
                        // index.intValue() is used as a position in fragment.bets, so
                        // selectedIndices must match the current bet order.
                        selectedIds.add(String.valueOf(fragment.bets.get(index.intValue()).id));
                    }
                }
                // The dialog appears only when there are ids and fragment.getContext() is non-null.
                if (selectedIds.size() != 0 && fragment.getContext() != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getContext());
                    String areYouSure = fragment.getString(R.string.are_you_sure);
                    builder.setTitle(areYouSure);
                    // The id count is the only value passed to String.format for the
                    // items_will_be_deleted text.
                    String willDeleted = String.format(fragment.getString(R.string.items_will_be_deleted), selectedIds.size());
                    builder.setMessage(willDeleted);
                    String cancelDeletion = fragment.getString(R.string.Cancel);
                    MaterialAlertDialogBuilder negativeParams = builder;
                    // A null listener lets the negative button only close the dialog.
                    negativeParams.setNegativeButton(cancelDeletion,
                            null);
                    String continueText = fragment.getString(R.string.Continue);
                    // The same ids list goes to the listener, which joins it and sends the delete
                    // request only if the user presses Continue.
                    DeleteConfirmListener confirmListener = new DeleteConfirmListener(fragment, selectedIds);
                    MaterialAlertDialogBuilder positiveParams = builder;
                    positiveParams.setPositiveButton(continueText,
                            confirmListener);
                    builder.create().show();
                }
                return;
            }
            case 2: {
                FenleMexFragment fragment = this.fragment;
                JSONArray array = new JSONArray();
                // Product of the odds of every bet added, starting at 1.0: odds 1.5 and 2.0 give
                // 3.0, which is sent with the slip.
                double totalOdds = 1.0;
                if (fragment.selectedIndices.size() == 0) {
                    for (FenleMex bet : fragment.bets) {
                        // The first bet whose parsed match date is already past stops the whole
                        // save with a warning before any request is made, so no partial slip is
                        // sent; a null date skips the check.
                        if (bet.match.getParsedDate() != null && bet.match.getParsedDate().before(new Date())) {
                            DialogHelper.showMessage("Warning!", "You can save WinSlips with upcoming matches", fragment.getContext());
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        // If any put throws, that bet is left out of both the array and totalOdds,
                        // and the loop goes on with the next bet.
                        try {
                            jsonObject.put("id", String.valueOf(bet.match.id));
                            jsonObject.put("bet", bet.bet);
                            jsonObject.put("odd", CommonUtils.formatOdds(bet.odd));
                            jsonObject.put("type", bet.type);
                            array.put(jsonObject);
                            totalOdds *= bet.odd;
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                } else {
                    // Same as the loop above but limited to the selected positions, taken in the
                    // order they appear in selectedIndices.
                    for (Integer index : fragment.selectedIndices) {
                        FenleMex bet = fragment.bets.get(index.intValue());
                        if (bet.match.getParsedDate() != null && bet.match.getParsedDate().before(new Date())) {
                            DialogHelper.showMessage("Warning!", "You can save WinSlips with upcoming matches", fragment.getContext());
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("id", String.valueOf(bet.match.id));
                            jsonObject.put("bet", bet.bet);
                            jsonObject.put("odd", CommonUtils.formatOdds(bet.odd));
                            jsonObject.put("type", bet.type);
                            array.put(jsonObject);
                            totalOdds *= bet.odd;
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
                // When no entry was added, nothing is sent and the fragment is not marked busy.
                if (array.length() != 0) {
                    fragment.onRequestStarted();
                    FendeTecApi2.saveSlip(array, totalOdds, "fenlemex", null, new FenleMexCallback(fragment, 5));
                }
                return;
            }
            case 3: {
                FenleMexFragment fragment = this.fragment;
                NavController nav = NavHostFragment.findNavController(fragment);
                // The action is defined from fenleMexFragment, so navigation runs only when that
                // destination check passes.
                if (nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.fenleMexFragment) {
                    nav.navigate(R.id.action_fenleMexFragment_to_mySlipsFragment, null);
                }
                return;
            }
            case 4: {
                Fragment fragment = this.fragment;
                // The cast throws ClassCastException if the fragment is hosted by another
                // activity; a null activity or a missing action bar makes the click do nothing.
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                if (mainActivity != null && mainActivity.getSupportActionBar() != null) {
                    mainActivity.drawerLayout.openDrawer(8388611);
                }
                return;
            }
            default: {
                // Same destination guard as action 3, here leading to the info screen.
                FenleMexFragment fragment = this.fragment;
                NavController nav = NavHostFragment.findNavController(fragment);
                if (nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.fenleMexFragment) {
                    nav.navigate(R.id.action_fenleMexFragment_to_fenleMexInfoFragment, null);
                }
                return;
            }
        }
    }

    public FenleMexClickListener(FenleMexFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
