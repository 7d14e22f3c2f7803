package com.huawei.hms.ads.reward;

/**
 * Stand-in for the Huawei ads kit (ad service, not served): never granted.
 */
public interface Reward {
}
