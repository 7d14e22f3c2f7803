/*
 * Finds the logo, name and check-mark views of an operator row once. It wires the row's tap to a
 * ClickHandler built with this holder, and leaves listener for the adapter to fill on each bind.
 */
package app.login.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;
import common.ItemClickListener;

/**
 * Operator row of the login OperatorAdapter: logo, name and check mark. listener is set at bind.
 */
public class OperatorViewHolder extends RecyclerView.ViewHolder {
    public ImageView titleImage;
    public TextView titleText;
    public ImageView checkboxImage;

    public ItemClickListener listener;

    public OperatorViewHolder(View itemView) {
        super(itemView);
        titleImage = itemView.findViewById(R.id.titleImage);
        titleText = itemView.findViewById(R.id.titleText);
        checkboxImage = itemView.findViewById(R.id.checkboxImage);

        // Attached once here; rebinding only swaps listener.
        itemView.setOnClickListener(new ClickHandler(this));
    }
}
