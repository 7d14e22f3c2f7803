/*
 * Acts as both the team list's click listener and the callback for the team load of
 * FavoriteTeamFragment. A click sends the chosen team to the server, and DialogActionCallback
 * finishes the change. A load result fills the list and counts toward ending the refresh spinner.
 */
package app.ui.settings;

import android.view.View;

import com.zenrolia.win2win.model.Team;
import com.zenrolia.win2win.ui.account.FavoriteTeamFragment;

import app.api.AccountRegistrationApi;
import app.api.Callback;
import common.ItemClickListener;

public final class FavoriteTeamCallback implements ItemClickListener, Callback {

    public final FavoriteTeamFragment fragment;

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the fragment's teams array, which each non-null load result replaces.
        Team cur = this.fragment.teams[position];
        AccountRegistrationApi.setFavoriteTeam(cur.id, new DialogActionCallback(this.fragment, cur));
    }

    @Override
    public void onResult(Object data, int code) {
        FavoriteTeamFragment favoriteTeamFragment = this.fragment;
        Team[] loaded = (Team[]) data;
        int initialValue = FavoriteTeamFragment.INITIAL_VALUE;
        if (favoriteTeamFragment.getActivity() != null) {
            if (loaded != null) {
                favoriteTeamFragment.teams = loaded;
                TeamListAdapter teamListAdapter = favoriteTeamFragment.teamAdapter;
                teamListAdapter.teams = loaded;
                teamListAdapter.notifyDataSetChanged();
                // The empty layout shows only when the loaded list has no
                // teams.
                favoriteTeamFragment.emptyLayout.setVisibility(favoriteTeamFragment.teams.length == 0 ? View.VISIBLE : View.GONE);
            }
            // Stop refreshing once every pending request has answered
            favoriteTeamFragment.unusedCount++;
            // Every answer counts, including a null one. With requestCount 2, the first answer
            // leaves the spinner running, and the second stops it and turns off pull-to-refresh.
            if (favoriteTeamFragment.unusedCount >= favoriteTeamFragment.requestCount) {
                favoriteTeamFragment.loadStarted = false;
                favoriteTeamFragment.refreshLayout.setEnabled(false);
                favoriteTeamFragment.refreshLayout.setRefreshing(false);
            }
        }
    }

    public FavoriteTeamCallback(FavoriteTeamFragment a, int ignore) {
        this.fragment = a;
    }
}
