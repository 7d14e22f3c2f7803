/*
 * Holds the static header row of the standings list; it binds no data, so the adapter skips
 * binding it.
 */
package standings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public static final int headerViewType = 0;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
