/*
 * Row holder for a titled checkbox item: the constructor finds the title text, title image and
 * checkbox image, and bindTitle fills them for one item. Taps on the whole row go to a
 * ClickHandler built from the holder.
 */
package app.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

@SuppressLint("SetTextI18n")
public class CheckableViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public TextView titleText;
    public ImageView titleImage;
    public ImageView checkboxImage;

    public ItemClickListener clickListener;

    public CheckableViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.titleText);
        titleImage = itemView.findViewById(R.id.titleImage);
        checkboxImage = itemView.findViewById(R.id.checkboxImage);

        itemView.setOnClickListener(new ClickHandler(this));
    }

    /**
     * Both branches set text color, icon and tint, so a recycled holder never keeps the look of
     * its previous item; titleImage is hidden on every bind.
     */
    public void bindTitle(String title, boolean selected, Context context) {
        titleImage.setVisibility(View.GONE);
        titleText.setText(CommonUtils.getLocalizedString(title, context));

        if (selected) {
            titleText.setTextColor(context.getColor(R.color.colorRed));
            checkboxImage.setImageResource(R.drawable.check);
            // SRC_IN keeps the icon's shape and paints it entirely in the tint color.
            checkboxImage.setColorFilter(context.getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN);
        } else {
            titleText.setTextColor(context.getColor(R.color.colorBlack));
            checkboxImage.setImageResource(R.drawable.check_unchecked);
            checkboxImage.setColorFilter(context.getColor(R.color.colorSystemSecondaryBackground),
                    PorterDuff.Mode.SRC_IN);
        }
    }
}
