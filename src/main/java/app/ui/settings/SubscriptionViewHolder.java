/*
 * Holds the views of one subscription card, looked up once by id so AccountAdapter can set the
 * background, icon, pro label, title and body on every bind.
 */
package app.ui.settings;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint({"SetTextI18n"})
public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public ConstraintLayout subscriptionLayout;
    public ImageView subscriptionImage;
    public TextView proText;
    public TextView titleText;
    public TextView bodyText;

    // AccountAdapter inflates item_subscription before calling this constructor, so the ids refer
    // to that layout.
    public SubscriptionViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.containerLayout);
        this.subscriptionLayout = itemView.findViewById(R.id.subscriptionLayout);
        this.subscriptionImage = itemView.findViewById(R.id.subscriptionImage);
        this.proText = itemView.findViewById(R.id.proText);
        this.titleText = itemView.findViewById(R.id.titleText);
        this.bodyText = itemView.findViewById(R.id.bodyText);
    }
}
