package analysis;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the Google rewarded ad shown by a DailyLimitDialogFragment; fragment
 * leads the redeem result back to the dialog.
 */
public class AdDismissCallback extends FullScreenContentCallback {
    public final DailyLimitDialogFragment fragment;

    public AdDismissCallback(DailyLimitDialogFragment fragment) {
        this.fragment = fragment;
    }
}
