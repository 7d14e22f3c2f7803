package com.huawei.hms.ads;

/**
 * Stand-in for the Huawei ads kit (ad service, not served): no ad ever fills.
 */
public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
