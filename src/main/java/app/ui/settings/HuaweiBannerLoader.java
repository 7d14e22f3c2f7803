/*
 * Adds the banner to the container, sets its ad id, then starts loading with a default AdParam, in
 * the same order as the AdMob loader.
 */
package app.ui.settings;

import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;

public final class HuaweiBannerLoader {

    public static void loadBanner(RelativeLayout containerLayout, BannerView bannerAdView, String unitId) {
        containerLayout.addView(bannerAdView);
        bannerAdView.setAdId(unitId);

        AdParam adRequest = new AdParam.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

}
