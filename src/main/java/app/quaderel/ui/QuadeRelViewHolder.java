/*
 * Holds the views of one entry row. It looks them up once when created, and QuadeRelAdapter fills
 * them on each bind. The action button and the row itself each get a SubMenuClickListener: kind 0
 * for the button and kind 1 for the row. Both reach the entry through the quadeRel field set at
 * bind time. A ValueAnimator is prepared whose start triggers a call on the swipe menu.
 */
package app.quaderel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

@SuppressLint("SetTextI18n")
public class QuadeRelViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_ITEM = 0;

    public TextView teamsText;
    public TextView dateText;
    public TextView betText;
    public TextView betTitleText;
    public ImageView leagueImage;
    public TextView successText;
    public TextView totalText;
    public TextView percentageText;
    public ConstraintLayout lockLayout;
    public ImageView blurImage;
    public ImageView arrowImage;
    public TextView topOddText;
    public TextView bottomOddText;
    public SwipeMenuLayout swipeMenu;

    public ImageButton actionButton;

    /**
     * Replaced by the adapter on every bind with its current listener.
     */
    public ItemClickListener callback;
    /**
     * Set by the adapter on bind. FenleMexCallback reads it to update the note bet of the visible
     * entry.
     */
    public QuadeRel quadeRel;
    public Animator animation;

    /**
     * The view lookups run once per holder, not on every bind.
     */
    public QuadeRelViewHolder(View view) {
        super(view);
        swipeMenu = view.findViewById(R.id.swipeMenuLayout);
        leagueImage = view.findViewById(R.id.leagueImage);
        teamsText = view.findViewById(R.id.teamsText);
        dateText = view.findViewById(R.id.dateText);
        betTitleText = view.findViewById(R.id.betTitleText);
        betText = view.findViewById(R.id.betText);
        lockLayout = view.findViewById(R.id.lockLayout);
        arrowImage = view.findViewById(R.id.arrowImage);
        topOddText = view.findViewById(R.id.topOddText);
        bottomOddText = view.findViewById(R.id.bottomOddText);
        blurImage = view.findViewById(R.id.blurImage);
        successText = view.findViewById(R.id.successText);
        totalText = view.findViewById(R.id.totalText);
        percentageText = view.findViewById(R.id.percentageText);

        actionButton = view.findViewById(R.id.actionButton);
        // Both listeners take this holder rather than an entry, so a click acts on whatever entry
        // the holder shows at that moment.
        actionButton.setOnClickListener(new SubMenuClickListener(this, 0));
        view.setOnClickListener(new SubMenuClickListener(this, 1));

        // Started by the tutorial: opens the row's end menu to show its hidden action.
        animation = ValueAnimator.ofFloat(0f, 1f);
        // Only a start listener is attached and no update listener, so the animated 0 to 1 value
        // is never read. Starting the animator is what matters.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator started) {
                swipeMenu.b();
            }
        });
    }
}
