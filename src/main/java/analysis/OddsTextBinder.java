/*
 * Shows an odds value in a text view, formatted by CommonUtils.formatOdds.
 */
package analysis;

import android.widget.TextView;

import app.device.CommonUtils;

public final class OddsTextBinder {
    public static void bindOdds(double odds, TextView view) {
        view.setText(CommonUtils.formatOdds(odds));
    }
}
