/*
 * Holds the menu's header row: the whole row view gets a RallaniaClickListener built around this
 * holder, and the adapter refills the public listener field each time the row is bound.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;
import app.rallania.RallaniaClickListener;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int headerType = 0;

    public ItemClickListener listener;

    public HeaderViewHolder(View itemView) {
        super(itemView);

        ImageView win2winImage = (ImageView) itemView.findViewById(R.id.win2winImage);

        itemView.setOnClickListener(new RallaniaClickListener(this));
    }
}
