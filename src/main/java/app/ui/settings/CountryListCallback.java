/*
 * Links the favorite league screen's country list to its league dialog and to the country load. A
 * row tap shows a new league dialog for the tapped country. A load result replaces the fragment's
 * full and filtered country lists and refreshes the adapter. Every result, even a null one, counts
 * toward the fragment's requestCount.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.zenrolia.win2win.model.Country;
import com.zenrolia.win2win.ui.account.FavoriteLeagueFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.Callback;
import common.ItemClickListener;

/**
 * Favorite league screen: kind 0 opens the tapped country's leagues, kind 1 takes the loaded
 * countries (the same shape as FavoriteTeamCallback).
 */
public final class CountryListCallback implements ItemClickListener, Callback {

    public final FavoriteLeagueFragment fragment;

    public CountryListCallback(FavoriteLeagueFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        LeagueDialogFragment dialog = new LeagueDialogFragment();
        Bundle bundle = new Bundle();
        // The position indexes filteredCountries, which is the list the adapter shows. The country
        // is passed as a JSON string under the key country.
        bundle.putString("country", new Gson().toJson(fragment.filteredCountries.get(position)));
        dialog.setArguments(bundle);
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }

    @Override
    public void onResult(Object data, int code) {
        Country[] loaded = (Country[]) data;
        // A result that arrives once the fragment has no activity is dropped and is not counted.
        if (fragment.getActivity() == null)
            return;
        if (loaded != null) {
            fragment.allCountries = loaded;
            // The new ArrayList is a copy, so the filtered list can change without touching
            // allCountries.
            fragment.filteredCountries = new ArrayList<>(Arrays.asList(loaded));
            fragment.leagueAdapter.setCountries(fragment.filteredCountries);
        }
        // Stop refreshing once every pending request has answered.
        fragment.unusedCount++;
        if (fragment.unusedCount >= fragment.requestCount) {
            fragment.loadStarted = false;
            fragment.refreshLayout.setEnabled(false);
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
