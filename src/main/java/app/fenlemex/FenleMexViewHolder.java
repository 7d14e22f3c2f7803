/*
 * Binds the views of one bet row once, in the constructor, and routes three tap targets (the whole
 * row, the view button and the delete button) through ItemClickListener with modes 0, 1 and 2. The
 * listener reads the holder's three OnItemClickListener fields at click time, so the adapter can
 * assign them after construction, and each tap reports the row's current adapter position.
 */
package app.fenlemex;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.OnItemClickListener;

import com.zenrolia.win2win.R;
import com.google.android.material.card.MaterialCardView;
import com.tubb.smrv.SwipeMenuLayout;

/**
 * Holds the views of one fenlemex row. The three OnItemClickListener fields are not set here and
 * must be assigned before the first click, or ItemClickListener dereferences null.
 */
public class FenleMexViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public SwipeMenuLayout swipeLayout;
    public ImageView checkImage;
    public TextView timeText;
    public TextView periodText;
    public TextView dateText;
    public LinearLayout scoreLayout;
    public TextView homeHtText;
    public TextView homeFtText;
    public TextView awayHtText;
    public TextView awayFtText;
    public ImageView playingImage;
    public ImageView failImage;
    public ImageView successImage;
    public MaterialCardView leagueView;
    public ImageView leagueImage;
    public TextView homeText;
    public TextView awayText;
    public TextView betText;
    public ImageView arrowImage;
    public TextView oddText;

    public ImageView fenlemexImage;

    public ImageButton viewButton;
    public ImageButton deleteButton;

    /**
     * Whole-row taps go to itemClickListener, viewButton taps to viewClickListener and
     * deleteButton taps to deleteClickListener.
     */
    public OnItemClickListener itemClickListener;
    public OnItemClickListener viewClickListener;
    public OnItemClickListener deleteClickListener;

    /**
     * findViewById returns null for an id that is missing from the row layout; viewButton and
     * deleteButton are used just below, so the layout must contain them or construction fails.
     */
    public FenleMexViewHolder(@NonNull View itemView) {
        super(itemView);

        this.swipeLayout = itemView.findViewById(R.id.swipeMenuLayout);
        this.checkImage = itemView.findViewById(R.id.checkImage);
        this.timeText = itemView.findViewById(R.id.timeText);
        this.periodText = itemView.findViewById(R.id.periodText);
        this.dateText = itemView.findViewById(R.id.dateText);
        this.scoreLayout = itemView.findViewById(R.id.scoreLayout);
        this.homeHtText = itemView.findViewById(R.id.homeHtText);
        this.homeFtText = itemView.findViewById(R.id.homeFtText);
        this.awayHtText = itemView.findViewById(R.id.awayHtText);
        this.awayFtText = itemView.findViewById(R.id.awayFtText);
        this.playingImage = itemView.findViewById(R.id.playingImage);
        this.failImage = itemView.findViewById(R.id.failImage);
        this.successImage = itemView.findViewById(R.id.successImage);
        this.leagueView = itemView.findViewById(R.id.leagueView);
        this.leagueImage = itemView.findViewById(R.id.leagueImage);
        this.homeText = itemView.findViewById(R.id.homeText);
        this.awayText = itemView.findViewById(R.id.awayText);
        this.betText = itemView.findViewById(R.id.betText);
        this.arrowImage = itemView.findViewById(R.id.arrowImage);
        this.oddText = itemView.findViewById(R.id.oddText);
        this.fenlemexImage = itemView.findViewById(R.id.fenlemexImage);
        this.viewButton = itemView.findViewById(R.id.viewButton);
        this.deleteButton = itemView.findViewById(R.id.deleteButton);

        // The mode number picks which listener field receives the tap: 0 for the row, 1 for view,
        // any other for delete.
        itemView.setOnClickListener(new ItemClickListener(this, 0));
        this.viewButton.setOnClickListener(new ItemClickListener(this, 1));
        this.deleteButton.setOnClickListener(new ItemClickListener(this, 2));
    }
}
