/*
 * Header row of a trends list that labels the market and its outcome columns from the category
 * title the adapter passes in.
 */
package trends;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class TrendHeaderHolder extends RecyclerView.ViewHolder {

    public final static int typeHeader = 0;
    public TextView   titleView;
    public TextView title1View;
    public TextView title2View;
    public TextView title3View;

    public TrendHeaderHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.titleText);
        title1View = itemView.findViewById(R.id.title1Text);
        title2View = itemView.findViewById(R.id.title2Text);
        title3View = itemView.findViewById(R.id.title3Text);
    }

    /**
     * Four titles are recognised: full-time result and double chance fill three columns, while
     * both-teams-to-score and over/under fill two and set the third to GONE. Any other title
     * leaves the views as the layout, or an earlier bind on a recycled holder, left them.
     */
    public void bindHeader(String title, Context context) {
        switch (title) {
            case "1X2":
                titleView.setText(context.getString(R.string.Full_time));
                // Outcome symbols such as 1, X and 2 are literal codes rather than localized
                // strings, which is why the class suppresses the SetTextI18n lint.
                title1View.setText("1");
                title2View.setText("X");
                title3View.setText("2");
                break;
            case "BTTS":
                titleView.setText(context.getString(R.string.both_teams_to_score));
                title1View.setText(context.getString(R.string.Trends_Yes));
                title2View.setText(context.getString(R.string.Trends_No));
                title3View.setVisibility(View.GONE);
                break;
            case "DC":
                titleView.setText(context.getString(R.string.double_chance));
                title1View.setText("1X");
                title2View.setText("12");
                title3View.setText("X2");
                break;
            case "O/U":
                titleView.setText(context.getString(R.string.over_under_2_5));
                title1View.setText(context.getString(R.string.Over));
                title2View.setText(context.getString(R.string.Under));
                title3View.setVisibility(View.GONE);
                break;
        }
    }
}
