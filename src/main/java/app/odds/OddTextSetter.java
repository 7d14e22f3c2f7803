/*
 * Loads a string resource, localizes it with CommonUtils using the second Context, and shows it in
 * a TextView.
 */
package app.odds;

import android.content.Context;
import android.widget.TextView;

import app.device.CommonUtils;

public final class OddTextSetter {

    public static void setOddText(Context context, int id, Context context2, TextView textView) {
        textView.setText(CommonUtils.getLocalizedString(context.getString(id), context2));
    }
}
