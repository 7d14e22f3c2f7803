/*
 * Caches the views of one saved-slip row and routes taps on the row and on its delete button
 * through SlipClickListener to listeners that FendeTecAdapter supplies.
 */
package app.fendetec;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;

import com.zenrolia.win2win.R;
import com.tubb.smrv.SwipeMenuLayout;

/**
 * Row of a saved slip. The click targets are wired here, but their listeners arrive later, from
 * FendeTecAdapter on each bind.
 */
public class SlipViewHolder extends RecyclerView.ViewHolder {

    public static final int UNSET = 0;
    public ImageView slipImage, successImage;
    public TextView titleText, dateText;
    public ImageButton deleteButton;
    /**
     * The click listeners read these fields at tap time, not at construction, so whatever the
     * latest bind left here is what runs.
     */
    public ItemClickListener openListener, deleteListener;

    public SlipViewHolder(View rootView) {
        super(rootView);

        SwipeMenuLayout swipeMenuLayout = rootView.findViewById(R.id.swipeMenuLayout);
        slipImage = rootView.findViewById(R.id.slipImage);
        titleText = rootView.findViewById(R.id.titleText);
        dateText = rootView.findViewById(R.id.dateText);
        successImage = rootView.findViewById(R.id.successImage);
        deleteButton = rootView.findViewById(R.id.deleteButton);

        // The index picks the listener: 0 for the whole row and 1 for the delete button. A tap on
        // the button is consumed by the button and does not reach the row's listener.
        rootView.setOnClickListener(new SlipClickListener(this, 0));
        deleteButton.setOnClickListener(new SlipClickListener(this, 1));
    }
}
