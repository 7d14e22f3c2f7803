/*
 * Finds the flag, name and phone-code views of a country row once. It wires the row's tap to a
 * ClickHandler built with this holder; listener itself is replaced by the adapter on each bind.
 */
package app.login.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;
import common.ItemClickListener;

/**
 * Row of the country-code dialog: flag, country name and "+" phone code. listener is set at bind.
 */
public class LoginCountryViewHolder extends RecyclerView.ViewHolder {
    public ImageView countryImage;
    public TextView countryText;
    public TextView phoneCodeText;

    public ItemClickListener listener;

    public LoginCountryViewHolder(View itemView) {
        super(itemView);
        countryImage = itemView.findViewById(R.id.countryImage);
        countryText = itemView.findViewById(R.id.countryText);
        phoneCodeText = itemView.findViewById(R.id.phoneCodeText);

        // Attached once per holder; recycling rebinds the texts and listener but not this handler.
        itemView.setOnClickListener(new ClickHandler(this));
    }
}
