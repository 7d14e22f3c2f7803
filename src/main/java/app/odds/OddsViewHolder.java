/*
 * Holds the views of one odds market item, looked up once by id when the holder is created. Header
 * taps are routed through a MenuClickListener that is given this holder.
 */
package app.odds;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuClickListener;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

@SuppressLint("SetTextI18n")
public class OddsViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;
    public ConstraintLayout headerLayout;
    public ImageView betImage;
    public TextView betText;
    public TextView betShortText;
    public ImageView arrowImage;
    public ConstraintLayout oddsLayout;
    public LinearLayout oddsContainer;
    /**
     * OddsAdapter overwrites this on every bind, after the click handler below is already
     * attached.
     */
    public ItemClickListener listener;

    public OddsViewHolder(View itemView) {
        super(itemView);
        headerLayout = itemView.findViewById(R.id.headerLayout);
        betImage = itemView.findViewById(R.id.betImage);
        betText = itemView.findViewById(R.id.betText);
        betShortText = itemView.findViewById(R.id.betShortText);
        arrowImage = itemView.findViewById(R.id.arrowImage);
        oddsLayout = itemView.findViewById(R.id.oddsLayout);
        ImageView operatorImage = itemView.findViewById(R.id.operatorImage);
        // In the item layout, the container for the odd cells has the id linearLayout.
        oddsContainer = itemView.findViewById(R.id.linearLayout);

        // Attached once per holder. The listener field can change later without the click handler
        // being re-registered.
        headerLayout.setOnClickListener(new MenuClickListener(this));
    }

}
