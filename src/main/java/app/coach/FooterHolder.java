/*
 * Plain holder for an inflated row that binds no data; it also exposes a constant footerViewType
 * set to zero.
 */
package app.coach;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterHolder extends RecyclerView.ViewHolder {
    public static final int footerViewType;

    static {
        footerViewType = 0;
    }

    public FooterHolder(View itemView) {
        super(itemView);
    }
}
