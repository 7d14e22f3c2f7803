/*
 * Callback object for the matches screen that serves as swipe-refresh listener, list item click
 * listener and API result handler, with mode choosing the onResult branch. Mode 3 handles a league
 * list: it stores the list, joins the selected leagues from searchHistory and requests matches
 * with a new mode 4 instance. Mode 2 and every other mode treat the result as a Match array and
 * fill the list. Each result branch returns without changes once the fragment has no activity.
 */
package matches.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.matches.MatchesFragment;
import com.google.gson.Gson;

import app.api.Callback;
import app.api.MatchLoader;

import common.ItemClickListener;

public final class MatchesCallbacks implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, Callback {
    public final MatchesFragment matchesFragment;
    public final int mode;

    public MatchesCallbacks(MatchesFragment matchesFragment, int mode) {
        this.mode = mode;
        this.matchesFragment = matchesFragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        final MatchesFragment matchesFragment = this.matchesFragment;
        // While search is open, a tap only closes it and the tapped item is ignored.
        if (matchesFragment.searchVisible) {
            matchesFragment.toggleSearch();
        } else {
            Object item = matchesFragment.items.get(position);
            if (item instanceof Match) {
                Match match = (Match)item;
                Log.d("MatchesFragment", "matchClicked: " + match.id);
                NavController controller = NavHostFragment.findNavController(matchesFragment);
                // only navigate while the matches screen is the current destination
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.matchesFragment) {
                    Bundle bundle = new Bundle();
                    // The Match travels as Gson JSON under the key "match", so the receiving
                    // screen must parse it back the same way.
                    bundle.putString("match", (new Gson()).toJson(match));
                    // Navigating with this action from any other destination throws, so the guard
                    // above also absorbs a second tap that arrives after the first navigation.
                    controller.navigate(R.id.action_matchesFragment_to_analysisFragment, bundle);
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh simply reruns clearSearch, the same call the filter sheet makes after
        // applying its filters.
        this.matchesFragment.clearSearch();
    }

    @Override
    public void onResult(Object result, int requestCode) {
        switch (mode) {
            // A null result skips the list update but still calls finishLoading, so the loading
            // state ends whenever the fragment is attached.
            case 2: {
                final MatchesFragment matchesFragment = (MatchesFragment) this.matchesFragment;

                final Match[] matches = (Match[]) result;
                int DEFAULT_INDEX = MatchesFragment.DEFAULT_INDEX;
                if (matchesFragment.getActivity() != null) {
                    if (matches != null) {
                        matchesFragment.populateMatches(matches);
                        matchesFragment.matchAdapter.setItems(matchesFragment.items);
                    }

                    matchesFragment.finishLoading();
                }

                return;
            }
            case 3: {
                final MatchesFragment matchesFragment = (MatchesFragment) this.matchesFragment;
                final League[] leagues = (League[])result;
                final int DEFAULT_INDEX = MatchesFragment.DEFAULT_INDEX;
                if (matchesFragment.getActivity() != null) {
                    if (leagues != null) {
                        matchesFragment.leagues = leagues;
                        matchesFragment.startLoading();
                        // comma-separated list of the selected leagues
                        StringBuilder filteredLeagues = new StringBuilder();
                        final int filterCount = matchesFragment.searchHistory.size();
                        // A comma follows every entry but the last. So ["A", "B", "C"] gives
                        // "A,B,C", one entry gives just that entry, and an empty list gives "".
                        if (filterCount > 0) {
                            for (int i = 0; i < filterCount - 1; ++i) {
                                filteredLeagues.append(matchesFragment.searchHistory.get(i));
                                filteredLeagues.append(",");
                            }

                            filteredLeagues.append(matchesFragment.searchHistory.get(filterCount - 1));
                        }

                        // isLoadingMore and hasLoadedOnce hold the today and played flags written
                        // by the filter sheet. The mode 4 callback falls through to the default
                        // branch, which fills the list.
                        MatchLoader.loadMatches(
                                matchesFragment.isLoadingMore, matchesFragment.hasLoadedOnce, filteredLeagues.toString(), "", new MatchesCallbacks(matchesFragment, 4));
                    }

                    matchesFragment.finishLoading();
                }

                return;
            }
            // Any mode other than 2 and 3, including 4, handles the result exactly like mode 2.
            default: {
                final MatchesFragment matchesFragment = (MatchesFragment) this.matchesFragment;
                Match[] matches = (Match[])result;
                int DEFAULT_INDEX = MatchesFragment.DEFAULT_INDEX;
                if (matchesFragment.getActivity() != null) {
                    if (matches != null) {
                        matchesFragment.populateMatches(matches);
                        matchesFragment.matchAdapter.setItems(matchesFragment.items);
                    }

                    matchesFragment.finishLoading();
                }

                return;
            }
        }
    }

}
