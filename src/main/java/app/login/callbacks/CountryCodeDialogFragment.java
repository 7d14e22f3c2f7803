/*
 * Shows a dialog listing countries, each row with its flag, its name and its phone code prefixed
 * with "+". The countries come from the serialized "countries" argument when it is present;
 * otherwise the list stays empty. Each bound row gets a CallbackDispatcher for this fragment as
 * its click listener. Cancelling the dialog reports null to listener when one is set.
 */
package app.login.callbacks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

import app.ui.settings.CallbackDispatcher;
import dialogs.CountryPickerListener;

/**
 * Lists the countries of the "countries" argument with flag, name and phone code. A row tap hands
 * the country to listener and closes the dialog (CallbackDispatcher); closing it without a choice
 * hands null.
 */
public class CountryCodeDialogFragment extends DialogFragment {
    /**
     * Starts empty so that getItemCount returns 0 when no argument was supplied.
     */
    public Country[] countries = new Country[0];
    public CountryPickerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument must hold a Country[], since it is cast to that type.
        if (getArguments() != null && getArguments().getSerializable("countries") != null) {
            countries = (Country[]) getArguments().getSerializable("countries");
        }
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.dialog_country_code, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<LoginCountryViewHolder>() {
            @Override
            public int getItemCount() {
                return countries.length;
            }

            @Override
            public LoginCountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LoginCountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false));
            }

            @Override
            public void onBindViewHolder(LoginCountryViewHolder holder, int position) {
                Country country = countries[position];
                Glide.with(CountryCodeDialogFragment.this).load(country.image).centerCrop().placeholder(R.drawable.placeholder).into(holder.countryImage);
                holder.countryText.setText(country.name);
                holder.phoneCodeText.setText("+" + country.phoneCode);
                // A new dispatcher is made at every bind, so a recycled row never keeps a listener
                // from an earlier use.
                holder.listener = new CallbackDispatcher(CountryCodeDialogFragment.this);
            }
        });
        return recyclerView;
    }

    /**
     * DialogFragment calls onCancel only when the dialog is cancelled, such as by a back press or
     * a touch outside, and not on dismiss(). Calling super first keeps the base class behaviour
     * before the null is reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCountrySelected(null);
        }
    }
}
