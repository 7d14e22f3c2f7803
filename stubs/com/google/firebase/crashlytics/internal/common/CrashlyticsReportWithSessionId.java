package com.google.firebase.crashlytics.internal.common;

// Stand-in for the crash-report service (firebase-crashlytics is not served): the type only.
public class CrashlyticsReportWithSessionId {
}
