/*
 * Holds a footer row whose bottomView can be shown or removed from layout; the lineups adapter
 * shows it only in the list's final row.
 */
package lineups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class BottomViewHolder extends RecyclerView.ViewHolder {

    public static final int viewTypeFooter = 0;

    public View bottomView;

    public BottomViewHolder(View view) {
        super(view);

        bottomView = view.findViewById(R.id.bottomView);
    }

    public void setBottomVisible(boolean isVisible) {
        bottomView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
