/*
 * Holds the views of one menu row in a RecyclerView and passes taps on the whole row, through
 * MenuClickListener, to menuActionListener with the row's adapter position.
 */
package app.menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

public class MenuViewHolder extends RecyclerView.ViewHolder
{
    public static final int viewType = 0;

    public ItemClickListener menuActionListener;

    public ConstraintLayout rootLayout;
    public ImageView menuImage;
    public TextView menuText;
    public Button proButton;

    public MenuViewHolder(View view)
    {
        super(view);

        rootLayout = view.findViewById(R.id.rootLayout);
        menuImage = view.findViewById(R.id.menuImage);
        menuText = view.findViewById(R.id.menuText);
        proButton = view.findViewById(R.id.proButton);

        // menuActionListener must be set before the first tap, since the click handler calls it
        // directly.
        view.setOnClickListener(new MenuClickListener(this));
    }
}
