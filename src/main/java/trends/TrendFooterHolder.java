/*
 * Holds the footer row of the trends list; it binds no data, so the adapter skips binding it.
 */
package trends;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TrendFooterHolder extends RecyclerView.ViewHolder {

    public final static int typeFooter = 0;

    public TrendFooterHolder(View itemView) {
        super(itemView);
    }
}
