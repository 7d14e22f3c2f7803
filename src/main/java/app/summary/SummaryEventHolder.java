/*
 * Binds one match-event row: the player name, styled by whether the event type is "out", plus a
 * minute label and an icon placed on the home or away side. The row background alternates by the
 * within-section index passed in from the adapter. Every bind resets the visibility of all four
 * side views, so a recycled holder never keeps the layout of the event it showed before.
 */
package app.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.SummaryEvent;

@SuppressLint("SetTextI18n")
public class SummaryEventHolder extends RecyclerView.ViewHolder {

    public static final int eventViewType = R.layout.item_summary;

    public ConstraintLayout containerLayout;
    public TextView homeTimeText;
    public ImageView homeImage;
    public TextView playerText;
    public ImageView awayImage;
    public TextView awayTimeText;

    public SummaryEventHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.containerLayout);
        homeTimeText = itemView.findViewById(R.id.homeTimeText);
        homeImage = itemView.findViewById(R.id.homeImage);
        playerText = itemView.findViewById(R.id.playerText);
        awayImage = itemView.findViewById(R.id.awayImage);
        awayTimeText = itemView.findViewById(R.id.awayTimeText);
    }

    public void bindEvent(SummaryEvent event, int position, Context context) {
        int backgroundColor;
        // Even indexes get white and odd ones the secondary background, so rows 0, 1 and 2 read
        // white, secondary, white.
        if (position % 2 == 0) backgroundColor = R.color.white;
        else backgroundColor = R.color.colorSystemSecondaryBackground;
        containerLayout.setBackgroundResource(backgroundColor);

        playerText.setText(event.player);
        // Both event.type and event.team must be non-null, because equals and the string switch
        // are called on them.
        if (event.type.equals("out")) {
            try {
                playerText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_italic));
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerText.setTextColor(context.getColor(R.color.colorGray));
        } else {
            try {
                playerText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerText.setTextColor(context.getColor(R.color.colorBlack));
        }

        // Any team value other than "home" is drawn on the away side.
        if (event.team.equals("home")) {
            homeTimeText.setVisibility(View.VISIBLE);
            homeImage.setVisibility(View.VISIBLE);
            awayImage.setVisibility(View.GONE);
            awayTimeText.setVisibility(View.GONE);

            // A time of 45 shows as 45' with the minute mark appended.
            homeTimeText.setText(event.time + "'");

            switch (event.type) {
                case "in": homeImage.setImageResource(R.drawable.in); break;
                case "out": homeImage.setImageResource(R.drawable.out); break;
                case "red card": homeImage.setImageResource(R.drawable.red_card); break;
                case "yellow card": homeImage.setImageResource(R.drawable.yellow_card); break;
                case "second yellow card": homeImage.setImageResource(R.drawable.second_yellow_card); break;
                case "goal": homeImage.setImageResource(R.drawable.live_goal); break;
                // Unknown types hide the icon with INVISIBLE rather than GONE, so the row keeps
                // the icon's space.
                default: homeImage.setVisibility(View.INVISIBLE); break;
            }

            // The name is aligned toward the side holding the minute and icon: START here, END for
            // away events.
            playerText.setGravity(Gravity.START);
        } else {
            homeTimeText.setVisibility(View.GONE);
            homeImage.setVisibility(View.GONE);
            awayImage.setVisibility(View.VISIBLE);
            awayTimeText.setVisibility(View.VISIBLE);

            awayTimeText.setText(event.time + "'");

            switch (event.type) {
                case "in": awayImage.setImageResource(R.drawable.in); break;
                case "out": awayImage.setImageResource(R.drawable.out); break;
                case "red card": awayImage.setImageResource(R.drawable.red_card); break;
                case "yellow card": awayImage.setImageResource(R.drawable.yellow_card); break;
                case "second yellow card": awayImage.setImageResource(R.drawable.second_yellow_card); break;
                case "goal": awayImage.setImageResource(R.drawable.live_goal); break;
                default: awayImage.setVisibility(View.INVISIBLE); break;
            }

            playerText.setGravity(Gravity.END);
        }
    }

}
