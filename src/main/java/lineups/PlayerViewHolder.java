/*
 * Binds one player or coach row: a jersey image chosen by side, the shirt number, the name and six
 * event rows (in, goals, yellow, second yellow, red, out) listing the minute of each matching
 * event. Each player bind first resets the event rows, because RecyclerView reuses holders and
 * leftovers from a previous player would otherwise still show.
 */
package lineups;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Event;
import com.zenrolia.win2win.model.Person;

public class PlayerViewHolder extends RecyclerView.ViewHolder {

    public static final int viewTypePlayer = 0;

    public ImageView jerseyImage;
    public TextView numberText;
    public TextView nameText;
    public LinearLayout inLayout;
    public LinearLayout goalsLayout;
    public LinearLayout yellowCardLayout;
    public LinearLayout secondYellowCardLayout;
    public LinearLayout redCardLayout;
    public LinearLayout outLayout;

    public PlayerViewHolder(View view) {
        super(view);

        jerseyImage = view.findViewById(R.id.jerseyImage);
        numberText = view.findViewById(R.id.numberText);
        nameText = view.findViewById(R.id.nameText);
        inLayout = view.findViewById(R.id.inLayout);
        goalsLayout = view.findViewById(R.id.goalsLayout);
        yellowCardLayout = view.findViewById(R.id.yellowCardLayout);
        secondYellowCardLayout = view.findViewById(R.id.secondYellowCardLayout);
        redCardLayout = view.findViewById(R.id.redCardLayout);
        outLayout = view.findViewById(R.id.outLayout);
    }

    /**
     * isHome picks only the jersey; context builds the minute labels and resolves their font and
     * color.
     */
    public void bind(Person player, boolean isHome, Context context) {
        if (isHome) {
            jerseyImage.setImageResource(R.drawable.jersey_home);
        } else {
            jerseyImage.setImageResource(R.drawable.jersey_away);
        }

        // A missing number shows as empty text; the text is set on every bind so a reused holder
        // doesn't keep the previous player's number.
        if (player.no != null) {
            numberText.setText(String.valueOf(player.no));
        } else {
            numberText.setText("");
        }

        nameText.setText(player.name);

        // All six rows start hidden; only rows that receive an event below are shown again.
        inLayout.setVisibility(View.GONE);
        goalsLayout.setVisibility(View.GONE);
        yellowCardLayout.setVisibility(View.GONE);
        secondYellowCardLayout.setVisibility(View.GONE);
        redCardLayout.setVisibility(View.GONE);
        outLayout.setVisibility(View.GONE);

        LinearLayout[] layouts = {inLayout, goalsLayout, yellowCardLayout, secondYellowCardLayout, redCardLayout, outLayout};
        for (int i = 0; i < layouts.length; i++) {
            LinearLayout layout = layouts[i];
            // Removes every child after the first, dropping minute labels from a previous bind;
            // each layout must hold at least one child.
            layout.removeViews(1, layout.getChildCount() - 1);
        }

        // Labels are added in list order, so a row with several events, e.g. two goals, shows
        // their minutes side by side in that order.
        for (Event event : player.events) {
            TextView view = new TextView(context);
            // A font that fails to load is logged and the label keeps the default typeface.
            try {
                view.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_italic));
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(context.getColor(R.color.black));
            // E.g. a time of 45 gives " 45' ".
            view.setText(" " + event.time + "' ");

            // Types must match exactly, including case; an unknown type matches no case, so its
            // label is never added, and a null type throws.
            switch (event.type) {
                case "out":
                    outLayout.setVisibility(View.VISIBLE);
                    outLayout.addView(view);
                    break;
                case "red card":
                    redCardLayout.setVisibility(View.VISIBLE);
                    redCardLayout.addView(view);
                    break;
                case "yellow card":
                    yellowCardLayout.setVisibility(View.VISIBLE);
                    yellowCardLayout.addView(view);
                    break;
                case "in":
                    inLayout.setVisibility(View.VISIBLE);
                    inLayout.addView(view);
                    break;
                case "goal":
                    goalsLayout.setVisibility(View.VISIBLE);
                    goalsLayout.addView(view);
                    break;
                case "second yellow card":
                    secondYellowCardLayout.setVisibility(View.VISIBLE);
                    secondYellowCardLayout.addView(view);
                    break;
            }
        }
    }

    /**
     * Shows the coach jersey, no number and no event rows. Unlike bind, it hides the rows without
     * removing their labels; hidden rows don't display them, and the next bind removes them.
     */
    public void bindCoach(String coach) {
        jerseyImage.setImageResource(R.drawable.jersey_coach);

        numberText.setText("");

        nameText.setText(coach);

        inLayout.setVisibility(View.GONE);
        goalsLayout.setVisibility(View.GONE);
        yellowCardLayout.setVisibility(View.GONE);
        secondYellowCardLayout.setVisibility(View.GONE);
        redCardLayout.setVisibility(View.GONE);
        outLayout.setVisibility(View.GONE);
    }
}
