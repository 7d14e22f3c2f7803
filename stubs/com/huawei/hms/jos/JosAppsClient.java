package com.huawei.hms.jos;

/**
 * Stand-in for the app-store service's client (not served): there is nothing to set up.
 */
public class JosAppsClient {
    public void init() {
    }
}
