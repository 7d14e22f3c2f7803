/*
 * Serves the live fragment as its swipe-refresh listener, its list item click handler and its API
 * result callback. The kind chooses how onResult reads its result. Kind 2 expects a League array,
 * stores it and then requests matches with a new kind 4 instance. Every other kind treats the
 * result as a Match array and shows it. Each result path returns early when the fragment has no
 * activity.
 */
package app.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.CommentaryRepository;
import app.api.Callback;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.live.LiveFragment;
import com.google.gson.Gson;
import common.ItemClickListener;

public final class LiveCallbacks implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, Callback {
    public final int kind;
    public final LiveFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.reload();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // While the search bar is open, a tap only closes it and does not open the match.
        if (this.fragment.searchOpen) {
            this.fragment.toggleSearchBar();
        } else {
            Object item = this.fragment.items.get(position);
            if (item instanceof Match) {
                Match match = (Match) item;
                Log.d("LiveFragment", "matchClicked: " + match.id);
                LiveFragment fragment = this.fragment;
                NavController nav = NavHostFragment.findNavController(fragment);
                // Navigates only while the live screen is still the current destination, so a
                // second tap after leaving it does nothing.
                if (nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.liveFragment) {
                    Bundle bundle = new Bundle();
                    // The match travels to the analysis screen as JSON under the "match" key.
                    String matchJson = (new Gson()).toJson(match);
                    bundle.putString("match", matchJson);
                    nav.navigate(R.id.action_liveFragment_to_liveAnalysisPagerFragment, bundle);
                }
            }
        }

    }

    @Override
    public final void onResult(Object res, int errorCode) {
        switch (this.kind) {
            case 2:
                LiveFragment fragment = this.fragment;
                League[] leagues = (League[]) res;
                // A null activity means the fragment is detached; this returns without calling
                // finishLoading.
                if (fragment.getActivity() == null) {
                    return;
                }
                if (leagues != null) {
                    fragment.leagues = leagues;
                    fragment.beginLoading();
                    // Joins the selected league ids with commas: ["3","7","12"] gives "3,7,12",
                    // and an empty list gives an empty string.
                    StringBuilder filterBuilder = new StringBuilder();
                    int size = fragment.recentQueries.size();
                    if (size > 0) {
                        int lastIndex = size - 1;
                        for (int index = 0; index < lastIndex; index++) {
                            filterBuilder.append(fragment.recentQueries.get(index));
                            filterBuilder.append(",");
                        }
                        filterBuilder.append(fragment.recentQueries.get(lastIndex));
                    }
                    // pendingFlag carries the sheet's played switch, and kind 4 makes the reply go
                    // to the default branch below.
                    CommentaryRepository.getMatches(filterBuilder.toString(), "", fragment.pendingFlag, new LiveCallbacks(fragment, 4));
                }

                // Runs whether or not leagues came back, right after the match request has been
                // issued.
                fragment.finishLoading();
                return;
            case 3:
            default:
                LiveFragment liveFragment = this.fragment;
                Match[] matches = (Match[]) res;
                if (liveFragment.getActivity() == null) {
                    return;
                }

                if (matches != null) {
                    liveFragment.showMatches(matches);
                    // The adapter is handed the fragment's items list after showMatches has run.
                    liveFragment.adapter.setItems(liveFragment.items);
                }

                liveFragment.finishLoading();
                return;
        }
    }

    public LiveCallbacks(LiveFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
