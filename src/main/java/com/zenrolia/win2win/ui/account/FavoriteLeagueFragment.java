/*
 * Shows a list of Country items loaded through LeagueApi2 and lets the user filter it by name with
 * a search bar opened from the toolbar action button. onCreateView binds a CountryAdapter over
 * filteredCountries, shows the refresh spinner and starts the load with a CountryListCallback
 * holding this fragment. Filtering runs in searchFocusListener when the search field loses focus,
 * comparing the trimmed text with lastQuery so an unchanged query does nothing. toggleSearch
 * slides the bar in and focuses it; hideSearch slides it out and clears focus, which is what
 * triggers the filter.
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
import com.zenrolia.win2win.model.Country;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.LeagueApi2;
import app.device.CommonUtils;
import app.ui.settings.AnimationHelper;
import app.ui.settings.CountryAdapter;
import app.ui.settings.CountryListCallback;
import app.ui.settings.EditorActionListener;
import app.ui.settings.FavoriteLeagueClickListener;

public class FavoriteLeagueFragment extends Fragment {

    private static final String TAG = "FavoriteLeagueFragment";
    public static final int INITIAL_VALUE = 0;

    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public ConstraintLayout searchLayout;
    public TextInputEditText searchText;
    public RecyclerView leagueRecyclerView;
    public CountryAdapter leagueAdapter;
    /**
     * Null until assigned; searchFocusListener skips all filtering while it is null.
     */
    public Country[] allCountries;
    /**
     * The list the adapter shows; the focus listener builds a new list rather than editing this
     * one, then passes it to setCountries.
     */
    public ArrayList<Country> filteredCountries = new ArrayList<>();

    /**
     * The last applied query; it starts empty, so leaving an empty field does nothing and the same
     * query is filtered only once.
     */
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
            if (!hasFocus && allCountries != null) {
                String query = CommonUtils.getTrimmedText(searchText);
                // An emptied field restores every country in its loaded order, but only when a
                // non-empty filter was applied before.
                if (query.equals("") && !query.equals(lastQuery)) {
                    filteredCountries = new ArrayList<>(Arrays.asList(allCountries));
                    leagueAdapter.setCountries(filteredCountries);
                    lastQuery = query;
                } else if (!query.equals(lastQuery)) {
                    filteredCountries = new ArrayList<>();
                    for (Country country: allCountries) {
                        // String.contains is case-sensitive and matches anywhere in the name:
                        // "land" keeps "England" and "Finland", while "eng" keeps neither.
                        if (country.name.contains(query)) {
                            filteredCountries.add(country);
                        }
                    }
                    leagueAdapter.setCountries(filteredCountries);
                    lastQuery = query;
                    // Only this filtering branch marks the bar as hidden, so the next toggleSearch
                    // slides it in again.
                    searchVisible = false;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the first hierarchy on later calls, so the adapter, listeners and league load
        // are set up only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG,"onCreateView");

        rootView = inflater.inflate(R.layout.fragment_favorite_league, container, false);

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        searchText = rootView.findViewById(R.id.searchText);
        leagueRecyclerView = rootView.findViewById(R.id.recyclerView);

        // Index 1 goes to the refresh layout here, and index 0 to the toolbar action button in
        // onResume.
        refreshLayout.setOnClickListener(new FavoriteLeagueClickListener(this, 1));

        searchText.setOnEditorActionListener(searchEditorListener);
        searchText.setOnFocusChangeListener(searchFocusListener);

        leagueRecyclerView.setHasFixedSize(true);
        leagueRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leagueAdapter = new CountryAdapter(filteredCountries, getContext());
        leagueAdapter.itemClickListener = new CountryListCallback(this, 0);
        leagueRecyclerView.setAdapter(leagueAdapter);

        // Disable refresh
        refreshLayout.setEnabled(false);

        // Counts league loads started by this fragment; this class only increments it.
        ++requestCount;

        // The spinner is shown only for the first load. loadStarted turns true when the request starts,
        // not when it ends.
        if (!loadStarted) {
            // Set refreshing state to true
            loadStarted = true;
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
        }

        // Load leagues
        LeagueApi2.loadLeagues(new CountryListCallback(this, 1));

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
            String titleString = getString(R.string.Leagues);
            navigationActivity.titleText.setText(titleString);

            navigationActivity.actionButton.setImageResource(R.drawable.search);
            navigationActivity.actionButton.setVisibility(View.VISIBLE);
            // A new listener is set on every resume, replacing whatever the previous screen
            // attached to the shared action button.
            navigationActivity.actionButton.setOnClickListener(new FavoriteLeagueClickListener(this, 0));
        }
    }

    public final void hideSearch() {
        // The search bar and the list both return to a translationY of 0 over 300 ms, so the list
        // moves back up together with the bar.
        AnimationHelper.animateProperty(
                searchLayout,
                View.TRANSLATION_Y,
                new float[]{0},
                300L);

        ObjectAnimator.ofFloat(leagueRecyclerView, View.TRANSLATION_Y, new float[]{0})
                .setDuration(300)
                .start();

        CommonUtils.hideKeyboard(getView(), getContext());
        // Clearing focus fires searchFocusListener with hasFocus false, which applies the current
        // query to the list.
        searchText.clearFocus();
    }

    public final void toggleSearch() {
        // Flipped before branching, so the flag already holds the state being moved to.
        searchVisible = !searchVisible;
        if (searchVisible) {
            // The bar and the list shift by the same 50 dp, converted to pixels for the current
            // screen density.
            AnimationHelper.animateProperty(
                    searchLayout,
                    View.TRANSLATION_Y,
                    new float[]{CommonUtils.dpToPx(50, getContext())},
                    300L);

            ObjectAnimator.ofFloat(leagueRecyclerView, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(50, getContext())})
                    .setDuration(300)
                    .start();

            // Focus is requested before showKeyboard so the keyboard opens for the search field.
            searchText.requestFocus();
            CommonUtils.showKeyboard(searchText, getContext());
        } else {
            hideSearch();
        }
    }
}
