/*
 * Holds a section header row with a title and a topView; the lineups adapter shows the topView
 * only above the first section and hides it for later ones.
 */
package lineups;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public static final int viewTypeHeader = 0;

    public View topView;
    public TextView titleText;

    public HeaderViewHolder(View view) {
        super(view);

        topView = view.findViewById(R.id.topView);
        titleText = view.findViewById(R.id.titleText);
    }

    public void bind(String title, boolean show) {
        titleText.setText(title);
        // GONE rather than INVISIBLE, so a hidden topView takes no space in the row.
        topView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
