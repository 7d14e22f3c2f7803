/*
 * Drives one row of three tip cards (smart, safe and risk), each with a bet text, an odd text, a
 * toggle button and a progress bar, laid out in a horizontal scroll whose position lights one of
 * three indicator dots. The constructor looks up every view and attaches three things: a
 * WinButtonClickListener carrying index 0, 1 or 2 to each button, one ScaleTouchListener shared by
 * all three, and the scroll listener. handleWinClick takes a holder and the tapped view and turns
 * a selection change into an addFenleMex or deleteFenleMex request. While a request is out, the
 * button is disabled and its card's progress bar is shown. The public context and match fields are
 * not set here, and both must be assigned before the row is scrolled or tapped.
 */
package analysis;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;

import app.api.FenleMexApi;

import app.device.CommonUtils;
import dialog.DialogHelper;
import app.ui.settings.ResultCallback2;
import app.ui.settings.ResultDispatcher;

public class TipsViewHolder extends RecyclerView.ViewHolder {

    public static final int UNSET_INDEX = 0;

    /**
     * Never assigned by the constructor, but both the scroll listener (for dpToPx) and
     * handleWinClick (for strings and dialogs) read it, so the binding code must set it first.
     */
    public Context context;
    /**
     * Read on every tap for statusId, id and analysis.tips, so it must be set before any button is
     * pressed.
     */
    public Match match;

    public ImageView indicator1Image;
    public ImageView indicator2Image;
    public ImageView indicator3Image;

    public HorizontalScrollView scrollView;

    public ConstraintLayout smartWinLayout;
    public TextView smartWinBetText;
    public TextView smartWinBetTitleText;
    public TextView smartWinOddText;
    public ConstraintLayout smartWinButtonLayout;
    public ImageView smartWinButton;
    public ProgressBar smartWinProgressBar;

    public ConstraintLayout safeWinLayout;
    public TextView safeWinBetText;
    public TextView safeWinBetTitleText;
    public TextView safeWinOddText;
    public ConstraintLayout safeWinButtonLayout;
    public ImageView safeWinButton;
    public ProgressBar safeWinProgressBar;

    public ConstraintLayout riskWinLayout;
    public TextView riskWinBetText;
    public TextView riskWinBetTitleText;
    public TextView riskWinOddText;
    public ConstraintLayout riskWinButtonLayout;
    public ImageView riskWinButton;
    public ProgressBar riskWinProgressBar;

    public ConstraintLayout noAnalysisLayout;

    /**
     * A single instance is shared by all three buttons and receives this holder.
     */
    public View.OnTouchListener touchListener = new ScaleTouchListener(this);

    public View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The 145 and 435 dp bounds are turned into pixels by CommonUtils.dpToPx on each
            // event, so the dot tracks the same content on any screen density. Exactly one dot is
            // orange at a time. For example, on a 2.0 density screen a scrollX of 400 px is 200
            // dp, which is past 145 but under 435, so the second dot lights.
            if (scrollX < CommonUtils.dpToPx(145, context)) {
                indicator1Image.setImageResource(R.drawable.background_orange_4dp_radius);
                indicator2Image.setImageResource(R.drawable.background_gray_4dp_radius);
                indicator3Image.setImageResource(R.drawable.background_gray_4dp_radius);
            } else if (scrollX < CommonUtils.dpToPx(435, context)) {
                indicator1Image.setImageResource(R.drawable.background_gray_4dp_radius);
                indicator2Image.setImageResource(R.drawable.background_orange_4dp_radius);
                indicator3Image.setImageResource(R.drawable.background_gray_4dp_radius);
            } else {
                indicator1Image.setImageResource(R.drawable.background_gray_4dp_radius);
                indicator2Image.setImageResource(R.drawable.background_gray_4dp_radius);
                indicator3Image.setImageResource(R.drawable.background_orange_4dp_radius);
            }
        }
    };

    public TipsViewHolder(@NonNull View v) {
        super(v);

        indicator1Image = v.findViewById(R.id.indicator1Image);
        indicator2Image = v.findViewById(R.id.indicator2Image);
        indicator3Image = v.findViewById(R.id.indicator3Image);

        scrollView = v.findViewById(R.id.scrollView);
        smartWinLayout = v.findViewById(R.id.smartWinLayout);
        smartWinBetText = v.findViewById(R.id.smartWinBetText);
        smartWinBetTitleText = v.findViewById(R.id.smartWinBetTitleText);
        smartWinOddText = v.findViewById(R.id.smartWinOddText);
        smartWinButtonLayout = v.findViewById(R.id.smartWinButtonLayout);
        smartWinButton = v.findViewById(R.id.smartWinButton);
        smartWinProgressBar = v.findViewById(R.id.smartWinProgressBar);

        safeWinLayout = v.findViewById(R.id.safeWinLayout);
        safeWinBetText = v.findViewById(R.id.safeWinBetText);
        safeWinBetTitleText = v.findViewById(R.id.safeWinBetTitleText);
        safeWinOddText = v.findViewById(R.id.safeWinOddText);
        safeWinButtonLayout = v.findViewById(R.id.safeWinButtonLayout);
        safeWinButton = v.findViewById(R.id.safeWinButton);
        safeWinProgressBar = v.findViewById(R.id.safeWinProgressBar);

        riskWinLayout = v.findViewById(R.id.riskWinLayout);
        riskWinBetText = v.findViewById(R.id.riskWinBetText);
        riskWinBetTitleText = v.findViewById(R.id.riskWinBetTitleText);
        riskWinOddText = v.findViewById(R.id.riskWinOddText);
        riskWinButtonLayout = v.findViewById(R.id.riskWinButtonLayout);
        riskWinButton = v.findViewById(R.id.riskWinButton);
        riskWinProgressBar = v.findViewById(R.id.riskWinProgressBar);

        noAnalysisLayout = v.findViewById(R.id.noAnalysisLayout);

        // Each button gets its own listener with index 0 for smart, 1 for safe and 2 for risk,
        // while handleWinClick tells the buttons apart by view id.
        smartWinButton.setOnClickListener(new WinButtonClickListener(this, 0));
        safeWinButton.setOnClickListener(new WinButtonClickListener(this, 1));
        riskWinButton.setOnClickListener(new WinButtonClickListener(this, 2));

        smartWinButton.setOnTouchListener(touchListener);
        safeWinButton.setOnTouchListener(touchListener);
        riskWinButton.setOnTouchListener(touchListener);

        // Without this registration the indicator dots would never change from the layout's
        // initial images.
        scrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * When statusId is 5 the tap is ignored and the selection is left as it was. Otherwise the new
     * selection decides the action: selected means add, unselected means delete. Both directions
     * require statusId 1; with any other value the flip is undone, a warning dialog using
     * the_game_has_started is shown, and no request is sent.
     */
    public static void handleWinClick(TipsViewHolder holder, View v) {
        if (holder.match.statusId != 5) {
            // v must be an ImageView, and it is identified only by comparing its id with the three
            // button ids.
            ImageView clickedButton = (ImageView) v;
            // This flip happens before the status checks below, so a return through the warning
            // dialog flips the button back first.
            clickedButton.setSelected(!clickedButton.isSelected());

            if (clickedButton.isSelected()) {
                final String bet;
                final double odd;

                if (holder.match.statusId != 1) {
                    clickedButton.setSelected(false);
                    DialogHelper.show(holder.context.getString(R.string.warning), holder.context.getString(R.string.the_game_has_started), holder.context);
                    return;
                }

                // The final else takes any view that matches neither the smart nor the safe id, so
                // a view that is not one of these buttons would be sent as a risk bet.
                if (clickedButton.getId() == holder.smartWinButton.getId()) {
                    bet = holder.match.analysis.tips.smartWinBet;
                    odd = holder.match.analysis.tips.smartWinOdd;
                    holder.smartWinProgressBar.setVisibility(View.VISIBLE);
                } else if (clickedButton.getId() == holder.safeWinButton.getId()) {
                    bet = holder.match.analysis.tips.safeWinBet;
                    odd = holder.match.analysis.tips.safeWinOdd;
                    holder.safeWinProgressBar.setVisibility(View.VISIBLE);
                } else {
                    bet = holder.match.analysis.tips.riskWinBet;
                    odd = holder.match.analysis.tips.riskWinOdd;
                    holder.riskWinProgressBar.setVisibility(View.VISIBLE);
                }

                // The button is disabled before the call, so further taps on it are not delivered
                // until something enables it again. ResultDispatcher receives this holder and the
                // same button.
                clickedButton.setEnabled(false);
                // The bet text and odd of the chosen card go out with the match id and the fixed
                // string "win2win".
                FenleMexApi.addFenleMex(holder.match.id, bet, odd, "win2win", new ResultDispatcher(holder, clickedButton));

            } else {
                final long fenleMexId;

                if (holder.match.statusId != 1) {
                    clickedButton.setSelected(true);
                    DialogHelper.show(holder.context.getString(R.string.warning), holder.context.getString(R.string.the_game_has_started), holder.context);
                    return;
                }

                // Each branch also needs a stored note bet. Without one, fenleMexId stays 0, no
                // progress bar appears and no request is sent.
                if (clickedButton.getId() == holder.smartWinButton.getId() && holder.match.analysis.tips.smartWinFenleMex != null) {
                    // The stored entry's id is what deleteFenleMex receives, converted to a
                    // decimal string.
                    fenleMexId = holder.match.analysis.tips.smartWinFenleMex.id;
                    holder.smartWinProgressBar.setVisibility(View.VISIBLE);
                } else if (clickedButton.getId() == holder.safeWinButton.getId() && holder.match.analysis.tips.safeWinFenleMex != null) {
                    fenleMexId = holder.match.analysis.tips.safeWinFenleMex.id;
                    holder.safeWinProgressBar.setVisibility(View.VISIBLE);
                } else if (clickedButton.getId() == holder.riskWinButton.getId() && holder.match.analysis.tips.riskWinFenleMex != null) {
                    fenleMexId = holder.match.analysis.tips.riskWinFenleMex.id;
                    holder.riskWinProgressBar.setVisibility(View.VISIBLE);
                } else {
                    fenleMexId = 0;
                }

                // A stored entry whose id is actually 0 is treated the same as no entry. In that
                // case the button stays unselected and enabled, and nothing is sent.
                if (fenleMexId != 0) {

                    clickedButton.setEnabled(false);
                    // ResultCallback2 receives the same holder and button that were just disabled.
                    FenleMexApi.deleteFenleMex(String.valueOf(fenleMexId), new ResultCallback2(holder, clickedButton));

                }
            }
        }
    }
}
