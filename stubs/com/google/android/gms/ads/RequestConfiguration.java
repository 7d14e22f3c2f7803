package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's request configuration (ad service, not served).
 */
public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
