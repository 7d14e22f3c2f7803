package insight;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.analysis.DailyLimitDialog;

/**
 * Full-screen callback of the Google rewarded ad shown by a live-analysis DailyLimitDialog;
 * fragment leads the save result back to the dialog.
 */
public class AdDismissListener extends FullScreenContentCallback {
    public final DailyLimitDialog fragment;

    public AdDismissListener(DailyLimitDialog fragment) {
        this.fragment = fragment;
    }
}
