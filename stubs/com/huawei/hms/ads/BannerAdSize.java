package com.huawei.hms.ads;

/**
 * Stand-in for the Huawei ads kit (ad service, not served): no ad ever fills.
 */
public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_DYNAMIC = new BannerAdSize(-1, -2);

    public BannerAdSize(int width, int height) {
    }
}
