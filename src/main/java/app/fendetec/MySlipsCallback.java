/*
 * Handles the saved-slips list for MySlipsFragment in two roles chosen by action. As a row click
 * listener it opens a slip's detail (0) or deletes it (any other value). As an API callback it
 * loads the list (2) or closes a delete request (any other value), and delete builds a new
 * instance with action 3 for FendeTecApi2.deleteSlip. It edits the fragment's slips list and the
 * adapter's list directly, and these are the same list once case 2 has run.
 */
package app.fendetec;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.Callback;
import app.api.FendeTecApi2;
import common.ItemClickListener;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTec;
import com.zenrolia.win2win.ui.winslips.MySlipsFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public final class MySlipsCallback implements ItemClickListener, Callback {

    public final int action;
    public final MySlipsFragment fragment;

    public MySlipsCallback(MySlipsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // FendeTec pressed for details
        switch (this.action) {
            case 0: {
                FendeTec slip = this.fragment.slips.get(position);
                // Navigate to winslips detail fragment
                NavController navController = NavHostFragment.findNavController(this.fragment);
                // Checking the current destination first means a second tap after navigation has
                // begun does nothing, instead of firing an action unknown to the new destination,
                // which Navigation rejects with an exception.
                if (navController.getCurrentDestination() == null) {
                    return;
                }
                if (navController.getCurrentDestination().getId() == R.id.mySlipsFragment) {
                    Bundle fendeTecBundle = new Bundle();
                    // The slip travels as JSON under the key "fendeTec". The detail screen must
                    // read the same key.
                    fendeTecBundle.putString("fendeTec", new Gson().toJson(slip));
                    navController.navigate(R.id.action_mySlipsFragment_to_fendeTecDetailFragment, fendeTecBundle);
                }
                break;
            }
            // Delete pressed
            default: {
                int count = MySlipsFragment.EMPTY_COUNT;
                // Start delete operation
                this.fragment.startRequest();
                // The id is read before the row is removed below; swapping these steps would send
                // the next slip's id, or fail on the last row.
                FendeTecApi2.deleteSlip(this.fragment.slips.get(position).id, new MySlipsCallback(this.fragment, 3));
                // Remove slip from list
                this.fragment.slips.remove(position);
                // Notify adapter
                if (this.fragment.slips.size() == 0) {
                    // Emptying the list takes a full refresh; otherwise a single removal at
                    // position lets RecyclerView animate it and shift the later rows, which relies
                    // on the adapter holding the same list object the fragment just edited.
                    this.fragment.adapter.slips = this.fragment.slips;
                    this.fragment.adapter.notifyDataSetChanged();
                } else {
                    this.fragment.adapter.notifyItemRangeRemoved(position, 1);
                }
            }
        }
    }

    @Override public void onResult(Object arg, int code) {
        switch (this.action) {
            // Callback for my slips request
            case 2: {
                FendeTec[] slips = (FendeTec[]) arg;
                int count = MySlipsFragment.EMPTY_COUNT;
                // A detached fragment gets no update at all, not even finishRequest.
                if (this.fragment.getActivity() != null) {
                    // A null array keeps the current list on screen but still ends the request.
                    if (slips != null) {
                        this.fragment.slips = new ArrayList<>(Arrays.asList(slips));
                        this.fragment.adapter.slips = this.fragment.slips;
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    this.fragment.finishRequest();
                }
                break;
            }
            // Callback for delete slip request
            default: {
                // The deletion result is not inspected; the row was already removed in
                // onItemClick, so this branch only ends the request that startRequest began.
                Boolean success = (Boolean) arg;
                int count = MySlipsFragment.EMPTY_COUNT;
                this.fragment.finishRequest();
                break;
            }
        }
    }
}
