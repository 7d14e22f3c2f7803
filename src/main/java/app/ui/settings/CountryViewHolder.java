/*
 * Holds the name text and image of one country row, looked up once in the constructor, and routes
 * taps on the whole row to a ClickHandler built from the holder.
 */
package app.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

public class CountryViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public TextView countryText;
    public ImageView countryImage;

    /**
     * CountryAdapter assigns this on every bind.
     */
    public ItemClickListener clickListener;

    public CountryViewHolder(@NonNull View itemView) {
        super(itemView);
        countryText = itemView.findViewById(R.id.countryText);
        countryImage = itemView.findViewById(R.id.countryImage);

        itemView.setOnClickListener(new ClickHandler(this));
    }
}
