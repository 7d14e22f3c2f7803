/*
 * Row holder for an ad. QuadeRelAdapter empties its container and puts the current AdView or
 * BannerView into it on each bind.
 */
package app.quaderel.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_AD = 0;

    public RelativeLayout adContainer;

    public AdViewHolder(View view) {
        super(view);
        adContainer = view.findViewById(R.id.adLayout);
    }
}
