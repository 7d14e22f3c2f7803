/*
 * Holds the referee list's footer row; it keeps no views and the adapter binds nothing to it.
 */
package app.referee;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public static final int FOOTER_VIEW_TYPE = 0;

    public FooterViewHolder(@NonNull View v) {
        super(v);
    }
}
