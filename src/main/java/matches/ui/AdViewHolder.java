package matches.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

/**
 * Row holder for a banner. The adapter moves the ad view into adContainer on each bind.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup adContainer;

    public AdViewHolder(View view) {
        super(view);
        this.adContainer = (ViewGroup) view.findViewById(R.id.adContainer);
    }
}
