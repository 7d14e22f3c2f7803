package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ad service, not served): no ad ever fills.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
