/*
 * Lists Country items in a RecyclerView, each row showing the country name and an image loaded
 * with Glide. The Glide request manager is created once from the constructor's context and reused
 * for every bind. setCountries swaps the whole list and redraws all rows, and each bound holder
 * receives the adapter's click listener.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

import java.util.ArrayList;

import common.ItemClickListener;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Country> countries;
    public com.bumptech.glide.RequestManager glide;

    public ItemClickListener itemClickListener;

    public CountryAdapter(ArrayList<Country> countries, Context context) {
        super();
        this.countries = countries;
        // Glide.with ties image requests to the lifecycle of this context.
        this.glide = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = CountryViewHolder.VIEW_TYPE;
        return R.layout.item_country;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        // Loading into the holder's ImageView replaces any request still running for it from an
        // earlier position, and the placeholder shows until the image arrives.
        Country country = countries.get(position);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) glide.load(country.image).centerCrop())
                .placeholder(R.drawable.placeholder)).into(countryViewHolder.countryImage);
        countryViewHolder.countryText.setText(country.name);
        countryViewHolder.clickListener = itemClickListener;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
        // notifyDataSetChanged rebinds every visible row, since no per-item changes are computed.
        notifyDataSetChanged();
    }
}
