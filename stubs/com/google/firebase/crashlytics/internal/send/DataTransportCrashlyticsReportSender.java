package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

// Stand-in for the crash-report service (firebase-crashlytics is not served): nothing is sent.
public class DataTransportCrashlyticsReportSender {
    public static void b(v7.i_2 source, CrashlyticsReportWithSessionId report, Exception e) {
    }
}
