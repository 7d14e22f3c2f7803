/*
 * Appends a count to a caller-supplied builder and shows the combined text in a view.
 */
package app.coach;

import android.widget.TextView;

public final class CountTextSetter {
    public static void setCountText(StringBuilder value, int count, TextView textView) {
        value.append(count);
        textView.setText(value.toString());
    }
}
