/*
 * Holds the four views of one analysis comment row, found once by id when the holder is created,
 * so AnalysisAdapter can set the title, subtitle, image and body on each bind without searching
 * again.
 */
package analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public static final int commentType = 0;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public TextView bodyView;

    public CommentViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.titleText);
        this.subtitleView = itemView.findViewById(R.id.subtitleText);
        this.imageView = itemView.findViewById(R.id.commentImage);
        this.bodyView = itemView.findViewById(R.id.bodyText);
    }
}
