/*
 * Searches teams by name and shows the results, with an empty-state layout when there are none.
 * The search bar slides in with the keyboard up on every resume; when the field loses focus with a
 * new trimmed query, searchFocusListener sends it to TeamLoader.searchTeams with a
 * FavoriteTeamCallback holding this fragment, while an emptied query clears the results without a
 * request. lastQuery keeps an unchanged query from being sent twice, and loadStarted lets only the
 * first search show the refresh spinner.
 */
package com.zenrolia.win2win.ui.account;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Team;
import com.google.android.material.textfield.TextInputEditText;

import app.api.TeamLoader;
import app.device.CommonUtils;
import app.ui.settings.AnimationHelper;
import app.ui.settings.EditorActionListener;
import app.ui.settings.FavoriteTeamCallback;
import app.ui.settings.FavoriteTeamClickListener;
import app.ui.settings.TeamListAdapter;

public class FavoriteTeamFragment extends Fragment {

    private static final String TAG = "FavoriteTeamFragment";
    public static final int INITIAL_VALUE = 0;

    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public ConstraintLayout searchLayout;
    public TextInputEditText searchText;
    public RecyclerView teamRecyclerView;
    public TeamListAdapter teamAdapter;
    public ConstraintLayout emptyLayout;
    /**
     * Starts empty, so the first view shows the empty-state layout; an emptied query replaces it
     * with a new empty array rather than changing the old one.
     */
    public Team[] teams = new Team[0];

    public String lastQuery = "";
    public boolean searchVisible = false;

    public int requestCount = INITIAL_VALUE;
    public int unusedCount = INITIAL_VALUE;
    public boolean loadStarted = false;

    public TextView.OnEditorActionListener searchEditorListener =
            new EditorActionListener(this);

    public View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                String query = CommonUtils.getTrimmedText(searchText);
                // Clearing the field drops the current results without a request, but only when a
                // non-empty query was applied before.
                if (query.equals("") && !query.equals(lastQuery)) {
                    teams = new Team[0];
                    // The adapter holds its own reference, so the new array must be assigned to it
                    // and notifyDataSetChanged called for the list to redraw.
                    teamAdapter.teams = teams;
                    teamAdapter.notifyDataSetChanged();
                    // teams has just been set to an empty array, so this branch shows the
                    // empty-state layout.
                    emptyLayout.setVisibility(teams.length == 0 ? View.VISIBLE : View.GONE);
                    lastQuery = query;
                } else if (!query.equals(lastQuery)) {
                    // Counts searches started from this fragment; this class only increments it.
                    ++requestCount;

                    // The spinner is shown only for the first search. loadStarted turns true when that
                    // search starts, not when it ends.
                    if (!loadStarted) {
                        // Set refreshing state to true
                        loadStarted = true;
                        refreshLayout.setEnabled(true);
                        refreshLayout.setRefreshing(true);
                    }

                    // Search teams matching the query
                    TeamLoader.searchTeams(query, new FavoriteTeamCallback(
                            FavoriteTeamFragment.this, 1));

                    lastQuery = query;
                    // The query is recorded as soon as the request is sent, so losing focus again
                    // with the same text sends no second request.
                    searchVisible = false;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the first hierarchy on later calls, so the adapter and listeners are set up only
        // once per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG,"onCreateView");

        rootView = inflater.inflate(R.layout.fragment_favorite_team, container, false);

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        searchText = rootView.findViewById(R.id.searchText);
        teamRecyclerView = rootView.findViewById(R.id.recyclerView);
        emptyLayout = rootView.findViewById(R.id.infoLayout);

        // Index 0 goes to the refresh layout here, and index 1 to the toolbar action button in
        // onResume.
        refreshLayout.setOnClickListener(new FavoriteTeamClickListener(this, 0));

        searchText.setOnEditorActionListener(searchEditorListener);
        searchText.setOnFocusChangeListener(searchFocusListener);

        teamRecyclerView.setHasFixedSize(true);
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teamAdapter = new TeamListAdapter(teams, getContext());
        teamAdapter.clickListener = new FavoriteTeamCallback(this, 0);
        teamRecyclerView.setAdapter(teamAdapter);
        // Computed from the initial empty array, so the empty-state layout shows before any search
        // has been made.
        emptyLayout.setVisibility(teams.length == 0 ? View.VISIBLE : View.GONE);

        // Search is automatically done when search field loses focus and new query is available

        refreshLayout.setEnabled(false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");

        if (getActivity() != null && getActivity() instanceof AccountNavigationActivity) {
            AccountNavigationActivity navigationActivity = (AccountNavigationActivity) getActivity();
            navigationActivity.toolbar.setNavigationIcon(R.drawable.back);
            String titleString = getString(R.string.Teams);
            navigationActivity.titleText.setText(titleString);

            navigationActivity.actionButton.setImageResource(R.drawable.search);
            navigationActivity.actionButton.setVisibility(View.VISIBLE);
            // A new listener is set on every resume, replacing whatever the previous screen
            // attached to the shared action button.
            navigationActivity.actionButton.setOnClickListener(new FavoriteTeamClickListener(this, 1));
        }

        // Called on every resume, so coming back to this screen slides the search bar in and
        // raises the keyboard each time.
        showSearch();
    }

    public final void hideSearch() {
        AnimationHelper.animateProperty(
                searchLayout,
                View.TRANSLATION_Y,
                new float[]{0},
                300L);

        ObjectAnimator.ofFloat(teamRecyclerView, View.TRANSLATION_Y, new float[]{0})
                .setDuration(300)
                .start();

        CommonUtils.hideKeyboard(getView(), getContext());
        // Clearing focus fires searchFocusListener with hasFocus false, which sends the current
        // query when it differs from lastQuery.
        searchText.clearFocus();
    }

    public final void showSearch() {
        // Unlike FavoriteLeagueFragment there is no toggle: searchVisible is neither read nor
        // changed here, and the bar is moved to 50 dp each time this runs.
        AnimationHelper.animateProperty(
                searchLayout,
                View.TRANSLATION_Y,
                new float[]{CommonUtils.dpToPx(50, getContext())},
                300L);

        ObjectAnimator.ofFloat(teamRecyclerView, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(50, getContext())})
                .setDuration(300)
                .start();

        // Focus is requested before showKeyboard so the keyboard opens for the search field.
        searchText.requestFocus();
        CommonUtils.showKeyboard(searchText, getContext());
    }
}
