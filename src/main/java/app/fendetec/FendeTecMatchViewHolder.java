/*
 * Caches the views of one tip row and wires its action area to a MenuClickListener built around
 * the holder itself. The adapter rewrites clickListener on each bind. The animator built here
 * carries a single start listener, which calls b on the row's SwipeMenuLayout.
 */
package app.fendetec;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;
import app.menu.MenuClickListener;

import com.zenrolia.win2win.R;
import com.tubb.smrv.SwipeMenuLayout;

public class FendeTecMatchViewHolder extends RecyclerView.ViewHolder {

    public static final int UNSET = 0;

    public SwipeMenuLayout swipeMenuLayout;
    public TextView leagueText, timeText, periodText, dateText;
    public TextView homeText, awayText;
    public TextView homeHtText, homeFtText, awayHtText, awayFtText;
    public ImageView fendetecImage;
    public TextView betTitleText, betText, oddText;
    public ImageView successImage, failImage;

    /**
     * Filled in by FendeTecMatchAdapter on each bind. It stays null until the first bind.
     */
    public ItemClickListener clickListener;
    /**
     * A 0-to-1 ValueAnimator; nothing in this holder reads its values, only its start callback is
     * attached here.
     */
    public Animator animation;

    public FendeTecMatchViewHolder(View rootView) {
        super(rootView);

        swipeMenuLayout = rootView.findViewById(R.id.swipeMenuLayout);
        leagueText = rootView.findViewById(R.id.leagueText);
        timeText = rootView.findViewById(R.id.timeText);
        periodText = rootView.findViewById(R.id.periodText);
        dateText = rootView.findViewById(R.id.dateText);
        homeText = rootView.findViewById(R.id.homeText);
        awayText = rootView.findViewById(R.id.awayText);
        LinearLayout scoreLayout = rootView.findViewById(R.id.scoreLayout);
        homeHtText = rootView.findViewById(R.id.homeHtText);
        homeFtText = rootView.findViewById(R.id.homeFtText);
        awayHtText = rootView.findViewById(R.id.awayHtText);
        awayFtText = rootView.findViewById(R.id.awayFtText);
        fendetecImage = rootView.findViewById(R.id.fendetecImage);
        betTitleText = rootView.findViewById(R.id.betTitleText);
        successImage = rootView.findViewById(R.id.successImage);
        failImage = rootView.findViewById(R.id.failImage);
        betText = rootView.findViewById(R.id.betText);
        oddText = rootView.findViewById(R.id.oddText);

        // actionLayout must exist in the row layout, since a listener is set on it straight away.
        // The listener is built once per holder and survives recycling, so per-row data can reach
        // it only through fields the adapter rewrites on bind.
        ConstraintLayout detailLayout = rootView.findViewById(R.id.actionLayout);
        detailLayout.setOnClickListener(new MenuClickListener(this));

        // Started by the tutorial: opens the row's end menu to show its hidden action.
        animation = ValueAnimator.ofFloat(0f, 1f);
        // onAnimationStart fires as soon as start is called, so the call below does not wait for
        // any animation frames or for the end.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator started) {
                swipeMenuLayout.b();
            }
        });
    }
}
