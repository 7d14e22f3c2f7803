/*
 * Adds the banner to the container, sets its ad unit id, then loads it with a default AdRequest.
 * The id is set before loadAd because the request is made for that unit.
 */
package app.ui.settings;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdMobBannerLoader {

    public static void loadBanner(RelativeLayout containerLayout, AdView bannerAdView, String unitId) {
        containerLayout.addView(bannerAdView);
        bannerAdView.setAdUnitId(unitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

}
