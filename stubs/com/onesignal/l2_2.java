package com.onesignal;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the push service's client (not served): it keeps the handlers it is given but never
 * delivers a notification, and answers one subscription state per install: not subscribed, with a
 * stable id kept in the default preferences.
 */
public class l2_2 {
    /** Called with a notification's data when the user opens it. */
    public interface OpenedHandler {
        void notificationOpened(JSONObject data);
    }

    /** Called with a notification's data when it arrives while the app is in front. */
    public interface ForegroundHandler {
        void notificationReceived(JSONObject data);
    }

    /** Reads a value of the push payload. */
    public interface r_2 {
        String a(Object value);
    }

    public static OpenedHandler l;
    public static ForegroundHandler m;
    /** Location sharing asked for; never. */
    public static boolean n = false;

    private static Context context;
    private static g0_2 state;

    public static void B(Context context) {
        l2_2.context = context.getApplicationContext();
    }

    public static void P(String appId) {
    }

    public static void U(boolean required) {
    }

    public static void i() {
    }

    public static g0_2 q() {
        if (state == null) {
            state = new g0_2();
            String id = PreferenceManager.getDefaultSharedPreferences(context).getString("push_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("push_id", id).apply();
            }
            state.b = id;
        }
        return state;
    }
}
