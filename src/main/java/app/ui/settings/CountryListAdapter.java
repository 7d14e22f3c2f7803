/*
 * Binds an array of countries to rows with a round flag image, a name and a check mark,
 * highlighting the row at selectedIndex in red. Clicks are not handled here; each bound holder
 * receives the adapter's clickListener.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemClickListener clickListener;
    public RequestManager requestManager;
    public Context context;

    public Country[] countries;
    /**
     * Position of the highlighted country, or null for none.
     */
    public Integer selectedIndex;

    public CountryListAdapter(final Country[] countries, final Integer selectedIndex, final Context context) {
        this.countries = countries;
        this.selectedIndex = selectedIndex;
        this.context = context;
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return this.countries.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and onCreateViewHolder passes it straight to the
        // inflater.
        return R.layout.item_choose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new CheckableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CheckableViewHolder countryHolder = (CheckableViewHolder) holder;
        final Country country = countries[position];
        // selectedIndex is unboxed only after the null check, so a null index leaves every row
        // unselected.
        final boolean isSelected = selectedIndex != null && selectedIndex == position;
        requestManager.load(country.image).circleCrop().placeholder(R.drawable.placeholder).into(countryHolder.titleImage);
        countryHolder.titleImage.setVisibility(View.VISIBLE);
        countryHolder.titleText.setText(country.name);
        // Both branches set color, icon and tint, because recycled holders keep whatever a
        // previous row left on them.
        if (isSelected) {
            countryHolder.titleText.setTextColor(context.getColor(R.color.colorRed));
            countryHolder.checkboxImage.setImageResource(R.drawable.check);
            countryHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN);
        } else {
            countryHolder.titleText.setTextColor(context.getColor(R.color.colorBlack));
            countryHolder.checkboxImage.setImageResource(R.drawable.check_unchecked);
            countryHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorSystemSecondaryBackground), PorterDuff.Mode.SRC_IN);
        }
        // Set on every bind, so a listener assigned after creation reaches holders as they are
        // rebound.
        countryHolder.clickListener = clickListener;
    }
}
