/*
 * Handles two events for the head-to-head screen. A click on row 0 opens the odds dialog for the
 * fragment's match. A request result either installs a new adapter over the returned meetings or
 * shows the empty view, and then counts toward ending the refresh.
 */
package app.viewholder;

import android.view.View;

import app.api.Callback;
import app.odds.OddsFragment;
import common.ItemClickListener;

import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.head2head.Head2HeadFragment;

public final class MatchesCallback implements ItemClickListener, Callback {

	public final Head2HeadFragment fragment;

	@Override
	public void onItemClick(int position, View view) {
		Head2HeadFragment fragment = this.fragment;
		if (position == 0) {
			OddsFragment oddsFragment = OddsFragment.newInstance(fragment.match);
			oddsFragment.show(fragment.getParentFragmentManager(), oddsFragment.getTag());
		}
	}

	@Override
	public void onResult(Object result, int id) {
		final Head2HeadFragment fragment = this.fragment;
		final Match[] matches = (Match[]) result;
		// A result that arrives after the fragment has lost its context is dropped without
		// touching any views or the completed count.
		if (fragment.getContext() != null) {
			if (matches != null) {
				// The meetings are stored on the shared match before the adapter is built, because
				// the adapter reads them from there.
				fragment.match.analysis.head2head = matches;
				fragment.emptyDataView.setVisibility(View.GONE);
				Head2HeadAdapter adapter = new Head2HeadAdapter(fragment.match, fragment.requireContext());
				adapter.listener = new MatchesCallback(fragment, 1);
				fragment.recyclerView.setAdapter(adapter);
			} else {
				fragment.emptyDataView.setVisibility(View.VISIBLE);
			}
			// stop refreshing once every pending request has answered
			fragment.completedCount++;
			if (fragment.completedCount >= fragment.requestCount) {
				fragment.refreshing = false;
				fragment.swipeRefreshLayout.setRefreshing(false);
				fragment.swipeRefreshLayout.setEnabled(false);
			}
		}
	}

	public MatchesCallback(Head2HeadFragment fragment, int n) {
		this.fragment = fragment;
	}
}
