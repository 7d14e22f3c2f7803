/*
 * Serves OddsFragment in two roles. As a Callback, it receives the fetched odds rows, stores them
 * on the fragment's match and attaches a fresh OddsAdapter. As an ItemClickListener, it toggles a
 * row's position in expandedRows and asks the adapter to rebind that one item.
 */
package app.odds;

import android.view.View;

import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Row;

import app.api.Callback;

import common.ItemClickListener;

public final class OddsRowListener implements Callback, ItemClickListener {
    public final OddsFragment fragment;

    @Override public void onItemClick(int i, View view) {
        OddsFragment fragment = this.fragment;
        // indexOf returns the list slot holding the position. remove(int) then deletes that slot,
        // not the element whose value equals it.
        int index = fragment.expandedRows.indexOf(i);
        if (index > -1) {
            fragment.expandedRows.remove(index);
        } else {
            fragment.expandedRows.add(i);
        }
        // Rebinding the item makes OddsAdapter build or clear the odd cells according to the
        // updated list.
        fragment.adapter.notifyItemRangeChanged(i, 1);
    }

    @Override
    public void onResult(Object obj, int i) {
        OddsFragment fragment = this.fragment;
        Row[] rows = (Row[]) obj;
        // Nothing happens if the fragment is no longer attached to an activity or no rows came
        // back.
        if (fragment.getActivity() != null && rows != null) {
            Match match = fragment.match;
            match.analysis.odds = rows;

            // Bind a new adapter with the loaded odds
            fragment.adapter = new OddsAdapter(match, fragment.expandedRows, fragment.getContext());
            fragment.adapter.listener = new OddsRowListener(fragment, 1);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
    }

    public OddsRowListener(OddsFragment oddsFragment, int kind) {
        this.fragment = oddsFragment;
    }
}
