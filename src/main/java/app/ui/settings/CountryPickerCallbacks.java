/*
 * Serves the country picker sheet in two roles. As the list adapter's click listener it moves the
 * checked row. As the country loader's callback it stores the loaded countries and preselects the
 * account's country. Both paths write the selection to the sheet and to its adapter so the two
 * stay equal.
 */
package app.ui.settings;

import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.Country;

import app.api.Callback;
import common.ItemClickListener;

public final class CountryPickerCallbacks implements ItemClickListener, Callback {

    public final CountryPickerSheet sheet;

    @Override
    public void onItemClick(int index, View v) {
        // Clicking row 5 after row 2 refreshes rows 2 and 5, so only those rows redraw; with no
        // previous choice only the new row is refreshed.
        this.sheet.selectedIndex = index;
        Integer previous = this.sheet.adapter.selectedIndex;
        if (previous != null) {
            this.sheet.adapter.selectedIndex = index;
            this.sheet.adapter.notifyItemChanged(previous);
            this.sheet.adapter.notifyItemChanged(this.sheet.adapter.selectedIndex);
        } else {
            this.sheet.adapter.selectedIndex = index;
            this.sheet.adapter.notifyItemChanged(this.sheet.adapter.selectedIndex);
        }
    }

    @Override
    public void onResult(Object value, int code) {
        Country[] loaded = (Country[]) value;
        String tag = CountryPickerSheet.TAG;
        // Results that arrive after the sheet has left its activity, or a null result, are
        // dropped.
        if (this.sheet.getActivity() != null && loaded != null) {
            this.sheet.countries = loaded;
            if (App.getAccount().country != null) {
                // Preselect the user's current country
                for (int index = 0; index < this.sheet.countries.length; index++) {
                    // Matching is by id; if no country matches, the earlier selection is kept.
                    if (this.sheet.countries[index].id.equals(App.getAccount().country.id)) {
                        this.sheet.selectedIndex = Integer.valueOf(index);
                        break;
                    }
                }
            }
            CountryListAdapter countryListAdapter = this.sheet.adapter;
            countryListAdapter.countries = this.sheet.countries;
            countryListAdapter.selectedIndex = this.sheet.selectedIndex;
            countryListAdapter.notifyDataSetChanged();
        }
    }

    public CountryPickerCallbacks(CountryPickerSheet countryPickerSheet, int ignore) {
        this.sheet = countryPickerSheet;
    }
}
