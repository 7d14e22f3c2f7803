/*
 * Looks up a row's child views once, at construction, so binding code can fill them without
 * repeated lookups. It wires two click paths: the action button toggles the entry's FenleMex state
 * through MenuClickListener mode 0, and a tap elsewhere on the row goes through mode 1 to listener
 * with the adapter position.
 */
package app.quaderel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;
import com.tubb.smrv.SwipeMenuLayout;

import common.ItemClickListener;

/**
 * Row holder for one entry. context, listener and quadeRel are not set here.
 */
@SuppressLint("SetTextI18n")
public class QuadeRelViewHolder2 extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_QUADEREL = 0;

    public SwipeMenuLayout swipeMenuLayout;

    /**
     * MenuClickListener reads this to choose delete or add, and FenleMexCallback2 updates its
     * fenlemex field.
     */
    public QuadeRel quadeRel;
    public TextView leagueText;
    public ImageView leagueImage;
    public TextView dateText;
    public TextView homeText;
    public TextView awayText;
    public TextView betText;
    public TextView oddText;

    public ConstraintLayout lockLayout;
    public ImageButton actionButton;

    /**
     * FenleMexCallback2 uses this to load alert strings and show dialogs, so it must be assigned
     * before a FenleMex result arrives.
     */
    public Context context;
    /**
     * A row tap calls this, so a tap before it is assigned throws a NullPointerException.
     */
    public ItemClickListener listener;

    public QuadeRelViewHolder2(View view) {
        super(view);

        swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);

        leagueImage = view.findViewById(R.id.leagueImage);
        leagueText = view.findViewById(R.id.leagueText);

        dateText = view.findViewById(R.id.dateText);

        homeText = view.findViewById(R.id.homeText);
        awayText = view.findViewById(R.id.awayText);

        betText = view.findViewById(R.id.betText);
        oddText = view.findViewById(R.id.oddText);

        lockLayout = view.findViewById(R.id.lockLayout);
        actionButton = view.findViewById(R.id.actionButton);

        // Mode 0 toggles the FenleMex entry.
        actionButton.setOnClickListener(new MenuClickListener(this, 0));
        view.setOnClickListener(new MenuClickListener(this, 1));
    }
}
