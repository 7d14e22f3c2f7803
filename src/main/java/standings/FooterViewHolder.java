/*
 * Renders the legend row below a standings table. On the Overall table it rebuilds a list of
 * colour-keyed labels from the rows and shows the footer; for any other title it hides the whole
 * footer.
 */
package standings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Standings;
import com.zenrolia.win2win.ui.standings.StandingsLegendView;

import java.util.ArrayList;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;

    public ConstraintLayout containerLayout;
    public LinearLayout linearLayout;

    public FooterViewHolder(@NonNull View itemView) {
        super(itemView);

        containerLayout = itemView.findViewById(R.id.containerLayout);
        linearLayout = itemView.findViewById(R.id.linearLayout);
    }

    /**
     * The legend is rebuilt from scratch on each bind. Clearing the layout first stops entries
     * from piling up when a recycled holder is bound again.
     */
    public void setData(String title, Context context, Standings[] standingsArray) {
        if (title.equals("Overall")) {
            linearLayout.removeAllViews();

            // One legend entry per distinct colour
            ArrayList<Integer> colors = new ArrayList<>();
            for (Standings standings : standingsArray) {
                // Only the first row carrying a given colour supplies the label, and rows with a
                // null colour add nothing. For example, rows coloured A, A, B and null give two
                // entries, labelled with the data of the first A row and the first B row.
                if (standings.color != null && !colors.contains(standings.color)) {
                    StandingsLegendView standingsLegendView = new StandingsLegendView(context);
                    standingsLegendView.borderView.setBackgroundResource(standings.color);
                    standingsLegendView.titleText.setText(standings.data);
                    linearLayout.addView(standingsLegendView);

                    colors.add(standings.color);
                }
            }

            // Both branches set visibility, so a footer once hidden shows again when rebound on
            // the Overall table.
            containerLayout.setVisibility(View.VISIBLE);
        }
        else
            containerLayout.setVisibility(View.GONE);
    }
}
