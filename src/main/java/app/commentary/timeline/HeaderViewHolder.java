/*
 * Holds the header row views looked up once by id: the two team abbreviations, the timeline
 * ConstraintLayout where the adapter adds event icons, timeView, whose width the adapter sets or
 * animates to show match progress, and radiusView, which is hidden while there is no commentary.
 */
package app.commentary.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int headerType = 0;
    public TextView homeAbbreviation;
    public TextView awayAbbreviation;
    public View timeView;
    public ConstraintLayout timelineLayout;
    public View radiusView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.homeAbbreviation = itemView.findViewById(R.id.homeAbbreviationText);
        this.awayAbbreviation = itemView.findViewById(R.id.awayAbbreviationText);
        this.timeView = itemView.findViewById(R.id.timeView);
        this.timelineLayout = itemView.findViewById(R.id.timelineLayout);
        this.radiusView = itemView.findViewById(R.id.radiusView);
    }
}
