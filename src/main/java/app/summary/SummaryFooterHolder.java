/*
 * Draws the closing row of a summary section, styled one way for the last section and another way
 * for the rest.
 */
package app.summary;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class SummaryFooterHolder extends RecyclerView.ViewHolder {

    public static final int footerViewType = R.layout.item_summary_footer;

    public ConstraintLayout containerLayout;
    public View bottomView;

    public SummaryFooterHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.containerLayout);
        bottomView = itemView.findViewById(R.id.bottomView);
    }

    public void bindFooter(boolean isCurrent) {
        // The last section gets a bottom-rounded background and a visible bottom view; the others
        // get plain white with the bottom view removed from the layout.
        if (isCurrent) {
            containerLayout.setBackgroundResource(R.drawable.background_white_7dp_bottom_radius);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setBackgroundResource(R.color.white);
            bottomView.setVisibility(View.GONE);
        }
    }

}
