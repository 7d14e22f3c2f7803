package com.google.firebase.crashlytics.internal.common;

// Stand-in for the crash-report SDK (not served): only the members the app calls.
public class SessionReportingCoordinator {
    public static Object a(SessionReportingCoordinator coordinator, v7.h_2 task) {
        return null;
    }
}
