/*
 * Wraps a row view for a RecyclerView without looking up any child views.
 */
package app.quaderel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_PLACEHOLDER = 0;

    public PlaceholderHolder(View view) {
        super(view);
    }
}
