/*
 * Scales a value by a multiplier, formats it to the given decimal places, adds a suffix, and shows
 * the builder's text; e.g. 0.5 with 100, 0 places and '%' passes 50.0 to the formatter.
 */
package app.coach;

import android.widget.TextView;

import app.device.CommonUtils;

public final class PercentTextSetter {
    public static void appendPercentText(double value, double multiplier, int decimalPlaces, StringBuilder builder, String suffix, TextView textView) {
        builder.append(CommonUtils.formatDecimal(value * multiplier, decimalPlaces));
        builder.append(suffix);
        textView.setText(builder.toString());
    }
}
