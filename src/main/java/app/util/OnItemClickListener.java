package app.util;

import android.view.View;

/** An action on the row at position (FenleMex rows). */
public interface OnItemClickListener {
    void onItemAction(int position, View view);
}
