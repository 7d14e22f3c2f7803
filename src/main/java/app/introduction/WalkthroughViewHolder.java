/*
 * Holds the walkthrough row's five tappable layouts and a context. The layouts are looked up once
 * here, and the adapter later sets context and attaches TutorialClickListener to each layout, in
 * field order, with indexes 0 to 4.
 */
package app.introduction;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class WalkthroughViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    /**
     * This stays null until the adapter binds the row.
     */
    public Context context;
    public ConstraintLayout gamesLayout;
    public ConstraintLayout fenleMexLayout;
    public ConstraintLayout liveLayout;
    public ConstraintLayout quadeRelLayout;
    public ConstraintLayout winSlipsLayout;
    public WalkthroughViewHolder(@NonNull View itemView) {
        super(itemView);
        gamesLayout = itemView.findViewById(R.id.gamesLayout);
        fenleMexLayout = itemView.findViewById(R.id.fenleMexLayout);
        liveLayout = itemView.findViewById(R.id.liveLayout);
        quadeRelLayout = itemView.findViewById(R.id.quadeRelLayout);
        winSlipsLayout = itemView.findViewById(R.id.winSlipsLayout);
    }
}
