/*
 * Holds the text view of one bet row and attaches a ClickHandler built from the holder to the
 * whole row when the holder is created.
 */
package app.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

public class BetViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public TextView betText;

    /**
     * Set by BetAdapter on each bind.
     */
    public ItemClickListener clickListener;

    public BetViewHolder(@NonNull View itemView) {
        super(itemView);
        betText = itemView.findViewById(R.id.betText);

        itemView.setOnClickListener(new ClickHandler(this));
    }
}
