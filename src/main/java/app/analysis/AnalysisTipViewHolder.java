/*
 * Holds the views of one tip row, each looked up once by id so a binder can fill in the title,
 * live status, bet and odd texts, comment details and the two indicator panels without searching
 * again. The left and right panels each get a TipClickListener built with this holder and side 0
 * or 1. On a tap, that listener forwards the row's adapter position to leftClickListener or
 * rightClickListener. Both listener fields start null, so whoever binds the holder must set them
 * before either panel can be tapped.
 */
package app.analysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

@SuppressLint("SetTextI18n")
public class AnalysisTipViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_TIP = 0;

    public Context context;

    public TextView titleText;

    public ImageView indicator1Image;
    public ImageView indicator2Image;
    public TextView liveText;

    public TextView tipTitleText;
    public TextView tipBetText;
    public ImageView tipButton;
    public TextView tipBetTitleText;
    public TextView tipOddTitleText;
    public TextView tipLiveOddText;
    public TextView noAnalysisText;

    public TextView commentText;
    public LinearLayout commentIconsLayout;
    public TextView commentTimeText;
    public TextView commentScoreText;
    public TextView commentOddText;
    public TextView commentTitleText;

    public ConstraintLayout leftLayout;
    public ImageView leftIndicatorImage;
    public ConstraintLayout rightLayout;
    public ImageView rightIndicatorImage;

    /**
     * Receives taps on leftLayout together with the row's adapter position; rightClickListener
     * does the same for rightLayout, and each must be assigned before its panel is tapped.
     */
    public ItemClickListener leftClickListener;
    public ItemClickListener rightClickListener;

    public AnalysisTipViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.titleText);

        indicator1Image = itemView.findViewById(R.id.indicator1Image);
        indicator2Image = itemView.findViewById(R.id.indicator2Image);
        liveText = itemView.findViewById(R.id.liveText);

        ConstraintLayout tipLayout = itemView.findViewById(R.id.tipLayout);
        tipTitleText = itemView.findViewById(R.id.tipTitleText);
        tipBetText = itemView.findViewById(R.id.tipBetText);
        tipBetTitleText = itemView.findViewById(R.id.tipBetTitleText);
        tipLiveOddText = itemView.findViewById(R.id.tipLiveOddText);
        tipOddTitleText = itemView.findViewById(R.id.tipOddTitleText);
        tipButton = itemView.findViewById(R.id.tipButton);
        noAnalysisText = itemView.findViewById(R.id.noAnalysisText);

        ConstraintLayout commentLayout = itemView.findViewById(R.id.commentLayout);
        commentText = itemView.findViewById(R.id.commentText);
        commentIconsLayout = itemView.findViewById(R.id.commentIconsLayout);
        commentTimeText = itemView.findViewById(R.id.commentTimeText);
        commentScoreText = itemView.findViewById(R.id.commentScoreText);
        commentOddText = itemView.findViewById(R.id.commentOddText);
        commentTitleText = itemView.findViewById(R.id.commentTitleText);

        leftLayout = itemView.findViewById(R.id.leftLayout);
        leftIndicatorImage = itemView.findViewById(R.id.leftIndicatorImage);
        rightLayout = itemView.findViewById(R.id.rightLayout);
        rightIndicatorImage = itemView.findViewById(R.id.rightIndicatorImage);

        // Side 0 routes to leftClickListener and side 1 to rightClickListener. The listeners are
        // attached once here and read the position only at tap time, so rebinding the holder to
        // another row needs no new listener.
        leftLayout.setOnClickListener(new TipClickListener(this, 0));
        rightLayout.setOnClickListener(new TipClickListener(this, 1));
    }
}
