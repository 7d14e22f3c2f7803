package common;

import android.view.View;

/** A tap on the row (or a row's control) at position. */
public interface ItemClickListener {
    void onItemClick(int position, View view);
}
