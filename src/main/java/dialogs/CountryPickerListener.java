package dialogs;

import com.zenrolia.win2win.model.Country;

/**
 * Answer of the country-code dialog: the chosen country, or null when it was closed without one.
 */
public interface CountryPickerListener {
    void onCountrySelected(Country country);
}
