/*
 * Resolves a color resource through the OddView's Context and sets it as a TextView's text color.
 */
package app.odds;

import android.widget.TextView;

import com.zenrolia.win2win.ui.odds.OddView;

public final class OddColorSetter {

    public static void setTextColorRes(OddView oddView, int id, TextView textView) {
        textView.setTextColor(oddView.getContext().getColor(id));
    }
}
