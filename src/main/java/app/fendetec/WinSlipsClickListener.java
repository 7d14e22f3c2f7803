/*
 * Handles the buttons of WinSlipsFragment by index: 0 opens the side drawer, 1 shows the search
 * filter sheet with the current filter, 2 clears the found tips, 3 saves them as a slip, and any
 * other index moves to the saved slips screen. Saving turns the fragment's match list into a JSON
 * array plus the product of its odds. It sends both through FendeTecApi2 with a SaveCallback,
 * which later re-enables the save button disabled here. Every branch reads or changes the
 * fragment's public fields directly.
 */
package app.fendetec;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.FendeTecApi2;
import app.device.CommonUtils;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTecMatch;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.winslips.WinSlipsFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WinSlipsClickListener implements View.OnClickListener {

    public final int index;
    public final WinSlipsFragment fragment;

    public WinSlipsClickListener(WinSlipsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                int count = WinSlipsFragment.EMPTY_COUNT;
                // Show side menu
                MainActivity parentActivity = (MainActivity) this.fragment.getActivity();
                if (parentActivity != null) {
                    if (parentActivity.getSupportActionBar() != null) {
                        parentActivity.drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
                break;
            }
            case 1: {
                // Show filter sheet
                String selectedMarket = this.fragment.selectedMarket;
                int minSelections = this.fragment.minSelections;
                int maxSelections = this.fragment.maxSelections;
                WinSlipsSearchSheet searchSheet = new WinSlipsSearchSheet();
                Bundle arguments = new Bundle();
                // The sheet receives the filter under the keys type, games and time, so it must
                // read those same keys; minSelections goes under games and maxSelections under
                // time.
                arguments.putString("type", selectedMarket);
                arguments.putInt("games", minSelections);
                arguments.putInt("time", maxSelections);
                searchSheet.setArguments(arguments);
                searchSheet.winSlipsFragment = this.fragment;
                searchSheet.show(this.fragment.getChildFragmentManager(), searchSheet.getTag());
                break;
            }
            // Clear filtered
            case 2: {
                // The same list object is kept and emptied, and the totals bar gives way to the
                // empty view, matching the state after WinSlipsCallback removes the last row.
                this.fragment.matches.clear();
                this.fragment.adapter.setMatches(this.fragment.matches);
                this.fragment.totalLayout.setVisibility(View.GONE);
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                // Save slip
                if (this.fragment.matches.size() != 0) {
                    JSONArray matchesJsonArray = new JSONArray();
                    // Holds the product of the raw odds, so 1.5, 2.0 and 1.2 give 3.6, while each
                    // match sends its own odds as text formatted by CommonUtils.
                    double totalOdd = 1.0;
                    // Create matches json array element
                    for (FendeTecMatch match : this.fragment.matches) {
                        JSONObject matchJsonObject = new JSONObject();
                        try {
                            matchJsonObject.put("id", String.valueOf(match.match.id));
                            matchJsonObject.put("bet", match.bet);
                            matchJsonObject.put("odd", CommonUtils.formatOdds(match.odd));
                            matchJsonObject.put("type", match.type);
                            matchesJsonArray.put(matchJsonObject);
                            totalOdd *= match.odd;
                        } catch (JSONException e) {
                            // A match whose fields fail to go into JSON is left out of both the
                            // array and the total, since the array put and the multiplication come
                            // after the field puts.
                            e.printStackTrace();
                        }
                    }
                    this.fragment.startRequest();
                    // The button stays disabled until SaveCallback runs while the fragment is
                    // attached.
                    this.fragment.saveButton.setEnabled(false);
                    // Save slip request
                    FendeTecApi2.saveSlip(matchesJsonArray, totalOdd, "fendetec", this.fragment.selectedMarket, new SaveCallback(this.fragment));
                }
                break;
            }
            default: {
                int count = WinSlipsFragment.EMPTY_COUNT;
                // Navigate to my slips fragment
                NavController navController = NavHostFragment.findNavController(this.fragment);
                if (navController.getCurrentDestination() == null) {
                    return;
                }
                if (navController.getCurrentDestination().getId() == R.id.winSlipsFragment) {
                    // This is guarded like the slip detail navigation, so repeated taps cannot
                    // fire this action from another destination.
                    navController.navigate(R.id.action_winSlipsFragment_to_mySlipsFragment, null);
                }
            }
        }
    }
}
