/*
 * Holds the views of one settings row, a menu label, a value label, a chevron image and a
 * notifications switch inside a container, all found once when the holder is created. Taps on the
 * whole row go to a ClickHandler built from the holder.
 */
package app.ui.settings;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import common.ItemClickListener;

@SuppressLint("SetTextI18n")
public class SettingsViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public ConstraintLayout containerLayout;
    public TextView menuText;
    public TextView valueText;
    public ImageView chevronImage;
    /**
     * Looked up by R.id.notificationsSwitch; findViewById returns null for any row layout without
     * that id.
     */
    public SwitchMaterial notificationSwitch;

    public ItemClickListener clickListener;

    public SettingsViewHolder(@NonNull View itemView) {
        super(itemView);
        this.containerLayout = itemView.findViewById(R.id.containerLayout);
        this.menuText = itemView.findViewById(R.id.menuText);
        this.valueText = itemView.findViewById(R.id.valueText);
        this.chevronImage = itemView.findViewById(R.id.chevronImage);
        this.notificationSwitch = itemView.findViewById(R.id.notificationsSwitch);

        itemView.setOnClickListener(new ClickHandler(this));
    }
}
