/*
 * Keeps the signed-in User and auth Token in static fields backed by JSON in the default shared
 * preferences, and sets up push handling and ads when the process starts. Getters load from
 * preferences on first use and then serve the cached field, while setters update the field and
 * persist it. onCreate must store the application context before anything touches preferences, and
 * the ads SDK is chosen by whether Play Services is available.
 */
package com.zenrolia.win2win;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.huawei.hms.ads.HwAds;
import com.onesignal.l2_2;

import playservices.PlayServicesAvailability;

import push.PushHandler;

import viewholders.RefereeMatchViewHolder;

@SuppressLint("HardwareIds")
public class App extends Application {
    public static Token token;
    public static User user;
    /**
     * Assigned in onCreate; every preference read and write in this class goes through it.
     */
    public static Context context;

    public static boolean isPlayServicesAvailable() {
        // 0 means the services are available
        return PlayServicesAvailability.INSTANCE.checkAvailability(App.context) == 0;
    }

    /**
     * Updates the cache before persisting, so getToken returns the new value at once; Gson writes
     * a null token as the text "null", which getToken parses back to null.
     */
    public static void setToken(Token token) {
        App.token = token;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", new Gson().toJson(token)).apply();
    }

    public static Token getToken() {
        if (token == null) {
            // A missing key yields null and leaves the cache empty, so the next call reads
            // preferences again.
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString("token", null);
            if (json == null) {
                return null;
            }

            Gson gson = new Gson();
            token = gson.fromJson(json, Token.class);
        }

        return token;
    }

    /**
     * The Crashlytics user_id key is set only for a non-null user when Play Services is available;
     * a null user leaves any earlier key in place.
     */
    public static void setUser(User user) {
        App.user = user;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user", new Gson().toJson(user)).apply();

        if (user != null && App.isPlayServicesAvailable()) {
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", user.id);
        }
    }

    public static User getAccount() {
        if (user == null) {
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString("user", null);
            if (json == null) {
                return null;
            }

            Gson gson = new Gson();
            user = gson.fromJson(json, User.class);
        }

        return user;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getAccount and getToken below, which read preferences through this
        // context.
        App.context = getApplicationContext();

        // Warms both caches; the returned values are discarded.
        App.getAccount();
        App.getToken();

        l2_2.B(this);
        l2_2.P("YOUR_ONESIGNAL_APP_ID");

        l2_2.U(true);
        l2_2.l = PushHandler.INSTANCE;
        l2_2.m = new RefereeMatchViewHolder();

        if (l2_2.n) {
            l2_2.i();
        }

        // Exactly one ads SDK is initialised per launch: Google Mobile Ads with a default request
        // configuration, or Huawei ads otherwise.
        if (App.isPlayServicesAvailable()) {
            MobileAds.initialize(this);

            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().build();
            MobileAds.setRequestConfiguration(configuration);
        } else {
            HwAds.init(this);
        }
    }
}
