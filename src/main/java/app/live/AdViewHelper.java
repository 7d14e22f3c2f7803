package app.live;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdViewHelper {
    /**
     * Static utility method to configure the size and the ad unit id of the adview instance
    * @param width the width of the ad view
    * @param height the height of the ad view
    * @param adView the ad view
    * @param adUnitId the adUnitId
    */
    public static void configureAdView(int width, int height, AdView adView, String adUnitId) {
        // Size and ad unit id can each be set only once per AdView and before loading, so call
        // this once on a fresh view.
        adView.setAdSize(new AdSize(width, height));
        adView.setAdUnitId(adUnitId);
    }
}
