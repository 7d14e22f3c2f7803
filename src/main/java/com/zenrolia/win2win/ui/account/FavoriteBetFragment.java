/*
 * Shows a fixed catalogue of bet categories in a vertical list and hands item clicks to a
 * CallbackDispatcher bound to this fragment. The catalogue is built in code for each fragment
 * instance, onCreateView binds it to a BetAdapter once, and onResume sets the host toolbar's back
 * icon and title and hides its action button.
 */
package com.zenrolia.win2win.ui.account;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Bet;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.settings.BetAdapter;
import app.ui.settings.CallbackDispatcher;

public class FavoriteBetFragment extends Fragment {

    private static final String TAG = "FavoriteBetFragment";

    public View rootView;
    public RecyclerView betRecyclerView;

    /**
     * Five categories, each a title with its sub-types: 9 for Game Results, 4 for Over / Under, 9
     * for Bet_Goals, 7 for Events and 1 for Score. Wrapping Arrays.asList in a new ArrayList gives
     * a list that can grow or shrink, unlike the fixed-size view Arrays.asList returns.
     */
    public ArrayList<Bet> bets = new ArrayList<>(Arrays.asList(
            new Bet("Game Results", new String[]{
                    "Full-time",
                    "Full-time & Over / Under",
                    "Double Chance",
                    "Handicap",
                    "Half-time",
                    "Half-time Double Chance",
                    "Half-time / Full-time",
                    "Second Half",
                    "Second Half Double Chance"
            }),
            new Bet("Over / Under", new String[]{
                    "Game: Over / Under",
                    "Team: Over / Under",
                    "Half-time: Over / Under",
                    "Second Half: Over / Under"
            }),
            new Bet("Bet_Goals", new String[]{
                    "Game: Both Teams to Score",
                    "Half-time: Both Teams to Score",
                    "Second Half: Both Teams to Score",
                    "First Goal",
                    "Teams to Score",
                    "Clean Sheet",
                    "Total Goals",
                    "Half with Most Goals",
                    "Odd / Even"
            }),
            new Bet("Events", new String[]{
                    "Game: Corners",
                    "Game: Corners Over / Under",
                    "Half-time: Corners",
                    "Half-time: Corners Over / Under",
                    "Full-time: Most Corners",
                    "Half-time: Most Corners",
                    "First Corner"
            }),
            new Bet("Score", new String[]{"Score"})
    ));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the first view, so the adapter and click dispatcher are created once
        // per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG,"onCreateView");

        // Inflates the same layout as FavoriteLeagueFragment; only its recyclerView is looked up
        // here.
        rootView = inflater.inflate(R.layout.fragment_favorite_league, container, false);

        betRecyclerView = rootView.findViewById(R.id.recyclerView);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size,
        // letting it skip a full layout pass.
        betRecyclerView.setHasFixedSize(true);
        betRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BetAdapter betAdapter = new BetAdapter(bets, getContext());
        betAdapter.itemClickListener = new CallbackDispatcher(this);
        betRecyclerView.setAdapter(betAdapter);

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

        // The action button is hidden here because the league and team screens turn it into a
        // search button on the same host.
        if (getActivity() != null && getActivity() instanceof AccountNavigationActivity) {
            AccountNavigationActivity navigationActivity = (AccountNavigationActivity) getActivity();
            navigationActivity.toolbar.setNavigationIcon(R.drawable.back);
            String titleString = getString(R.string.favorite_bet);
            navigationActivity.titleText.setText(titleString);
            navigationActivity.actionButton.setVisibility(View.GONE);
        }
    }
}
