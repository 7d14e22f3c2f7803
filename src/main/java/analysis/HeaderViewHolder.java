/*
 * Wraps the comment header row, which AnalysisAdapter creates but never binds, so it only keeps
 * its view.
 */
package analysis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int headerType = 0;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
