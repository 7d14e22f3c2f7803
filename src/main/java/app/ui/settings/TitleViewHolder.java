/*
 * Holds a title row's text view; unlike the team row, it installs no click handler, so title rows
 * do not react to taps.
 */
package app.ui.settings;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

@SuppressLint("SetTextI18n")
public class TitleViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_TITLE = 0;

    public TextView titleText;

    public TitleViewHolder(View holder) {
        super(holder);

        titleText = holder.findViewById(R.id.titleText);
    }
}
