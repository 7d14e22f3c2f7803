/*
 * Wraps the footer row that CommentaryTimelineAdapter places after the last commentary; nothing is
 * bound to it.
 */
package app.commentary.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public static final int footerType = 0;

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
