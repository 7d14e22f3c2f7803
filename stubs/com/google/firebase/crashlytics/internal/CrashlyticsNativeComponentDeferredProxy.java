package com.google.firebase.crashlytics.internal;

// Stand-in for the crash-report SDK (not served): only the members the app calls.
public class CrashlyticsNativeComponentDeferredProxy {
    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, p9.b_2 provider) {
    }
}
