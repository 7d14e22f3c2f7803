/*
 * Fills one operator row of the trends list: a logo chosen from the row title, then one TrendView
 * per odd with its value, color and arrow set from the odd's trend code.
 */
package trends;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Odd;
import com.zenrolia.win2win.model.Row;
import com.zenrolia.win2win.ui.trends.TrendView;

public class TrendRowHolder extends RecyclerView.ViewHolder {

    public final static int typeRow = 0;
    public ImageView operatorImage;
    public LinearLayout oddsLayout;

    public TrendRowHolder(View view) {
        super(view);
        operatorImage = view.findViewById(R.id.operatorImage);
        oddsLayout = view.findViewById(R.id.linearLayout);
    }

    /**
     * Six known operator titles get their own logo; any other title, including one the adapter did
     * not rename, shows the placeholder image.
     */
    public void bindRow(Row row, Context context) {
        switch (row.title) {
            case "nesine":
                operatorImage.setImageResource(R.drawable.nesine);
                break;
            case "tuttur":
                operatorImage.setImageResource(R.drawable.tuttur);
                break;
            case "bilyoner":
                operatorImage.setImageResource(R.drawable.bilyoner);
                break;
            case "oley":
                operatorImage.setImageResource(R.drawable.oley);
                break;
            case "misli":
                operatorImage.setImageResource(R.drawable.misli);
                break;
            case "birebin":
                operatorImage.setImageResource(R.drawable.birebin);
                break;
            default:
                operatorImage.setImageResource(R.drawable.placeholder);
                break;
        }
        // Holders are recycled, so the odds from the previous binding are cleared first; without
        // this the new views would pile up after the old ones.
        oddsLayout.removeAllViews();
        for (Odd odd: row.odds) {
            TrendView view = new TrendView(context);
            // An odd of exactly 0 means no price and is shown as a dash; any other value is
            // formatted by OddsTextBinder.
            if (odd.odd != 0)
                OddsTextBinder.bindOdds(odd.odd, view.oddText);
            else
                view.oddText.setText("-");
            // Trend u colors the odd green with an up arrow, d colors it red with a down arrow,
            // and any other code, including an empty one, gives black text with the arrow GONE.
            switch (odd.trend) {
                case "u":
                    view.oddText.setTextColor(context.getColor(R.color.colorGreen));
                    view.arrowImage.setImageResource(R.drawable.up);
                    view.arrowImage.setVisibility(View.VISIBLE);
                    break;
                case "d":
                    view.oddText.setTextColor(context.getColor(R.color.colorRed));
                    view.arrowImage.setImageResource(R.drawable.down);
                    view.arrowImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    view.oddText.setTextColor(context.getColor(R.color.black));
                    view.arrowImage.setVisibility(View.GONE);
                    break;
            }
            oddsLayout.addView(view);
        }

    }
}
