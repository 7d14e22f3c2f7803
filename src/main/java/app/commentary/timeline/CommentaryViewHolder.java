/*
 * Holds the views of one commentary row, looked up once by id in the constructor, so
 * CommentaryTimelineAdapter can set the minute, comment text, event icon and bottom border on each
 * bind without repeated lookups.
 */
package app.commentary.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class CommentaryViewHolder extends RecyclerView.ViewHolder {
    public static final int itemType = 0;
    public TextView timeText;
    public TextView commentText;
    public ImageView commentaryImage;
    public View borderView;

    public CommentaryViewHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.timeText);
        commentText = itemView.findViewById(R.id.commentText);
        commentaryImage = itemView.findViewById(R.id.commentaryImage);
        borderView = itemView.findViewById(R.id.borderView);
    }
}
