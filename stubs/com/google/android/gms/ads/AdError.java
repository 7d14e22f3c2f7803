package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ad service, not served): no ad ever fills.
 */
public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
