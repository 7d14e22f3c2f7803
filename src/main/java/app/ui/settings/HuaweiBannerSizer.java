/*
 * Applies a custom BannerAdSize built from the given width and height to a Huawei BannerView.
 */
package app.ui.settings;

import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public final class HuaweiBannerSizer {

    public static void setBannerSize(int width, int height, BannerView bannerAdView) {
        bannerAdView.setBannerAdSize(new BannerAdSize(width, height));
    }

}
