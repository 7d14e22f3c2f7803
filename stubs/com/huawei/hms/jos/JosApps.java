package com.huawei.hms.jos;

import android.app.Activity;

/**
 * Stand-in for the app-store service's client factory (not served): hands out the two clients
 * below, which talk to no store.
 */
public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
