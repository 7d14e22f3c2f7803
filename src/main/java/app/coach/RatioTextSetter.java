/*
 * Shows the first argument divided by the second, formatted to the given decimal places; callers
 * must avoid a zero divisor.
 */
package app.coach;

import android.widget.TextView;

import app.device.CommonUtils;

public final class RatioTextSetter {
    public static void setRatioText(double against, double over, int decimalPlaces, TextView textView) {
        textView.setText(CommonUtils.formatDecimal(against / over, decimalPlaces));
    }
}
