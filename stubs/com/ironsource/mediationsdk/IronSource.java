package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the IronSource mediation SDK (ad service, not served): lifecycle calls do nothing.
 */
public class IronSource {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
