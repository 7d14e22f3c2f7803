/*
 * Holds one team row's text, image and checkbox views, and sends a tap anywhere on the row through
 * ClickHandler to listener with the row's adapter position.
 */
package app.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;
import com.zenrolia.win2win.R;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_TEAM = 0;

    public TextView teamText;
    public ImageView teamImage;
    public ImageView checkboxImage;
    /**
     * Must be set by the adapter before the row is tapped.
     */
    public ItemClickListener listener;

    public TeamViewHolder(View holder) {
        super(holder);

        teamText = holder.findViewById(R.id.teamText);
        teamImage = holder.findViewById(R.id.teamImage);
        checkboxImage = holder.findViewById(R.id.checkboxImage);

        holder.setOnClickListener(new ClickHandler(this));
    }

}
