package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.CountDownLatch;

// Stand-in for the crash-report SDK (not served): only the members the app calls.
public class Utils {
    public static Object a(CountDownLatch latch, v7.h_2 task) {
        latch.countDown();
        return null;
    }
}
