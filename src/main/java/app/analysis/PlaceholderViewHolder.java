/*
 * Empty view holder that only wraps a row view, with view type 0 and no binding.
 */
package app.analysis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder  {

    public static final int DEFAULT_TYPE = 0;

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
