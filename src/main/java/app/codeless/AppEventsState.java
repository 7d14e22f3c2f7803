/*
 * Holds process-wide static state for codeless event handling: a shared ViewIndexingTrigger,
 * enabled and initialized flags, the current ViewIndexer, a lazily created anonymous id and a
 * one-shot Trigger. The Trigger built in the static initializer hands its payload to a SendTask on
 * the FacebookSdk executor, and does so only while hasSentOnce is still false. The accessors
 * return null when CrashShield reports the class as shielded and when reading throws, so callers
 * must handle null.
 */
package app.codeless;

import android.hardware.SensorManager;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashShield;

import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexingTrigger;

public final class AppEventsState {
    public static final ViewIndexingTrigger lock = new ViewIndexingTrigger();
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static ViewIndexer session;
    public static String anonymousId;
    /**
     * Set to TRUE by the first trigger fire and not reset anywhere in this class, so later fires
     * skip the send.
     */
    public static volatile Boolean hasSentOnce = Boolean.FALSE;

    public static Trigger trigger;


    static {
        // Runs the send task only for the first trigger.
        trigger = new Trigger() {
            @Override
            public void fire(String payload) {
                if (CrashShield.isShielded(AppEventsState.class)) {
                    return;
                }
                try {
                    if (!hasSentOnce.booleanValue()) {
                        // The flag is set before the task is submitted, so a fire that follows
                        // sees TRUE and skips the send even if the first task has not run yet.
                        hasSentOnce = Boolean.TRUE;

                        Executor executor = com.facebook.FacebookSdk.getExecutor();
                        executor.execute(new SendTask(payload));
                    }
                } catch (Throwable t) {
                    CrashShield.reportShieldedCrash(t, AppEventsState.class);
                }
            }
        };

    }

    public interface Trigger {
        void fire(String payload);
    }

    public static SensorManager sensorManager;

    // accessors

    public static AtomicBoolean isInitialized() {
        if (CrashShield.isShielded(AppEventsState.class)) {
            return null;
        }
        try {
            return AppEventsState.initialized;
        } catch (Throwable th) {
            CrashShield.reportShieldedCrash(th, AppEventsState.class);
            return null;
        }
    }

    public static ViewIndexer getSession() {
        if (CrashShield.isShielded(AppEventsState.class)) {
            return null;
        }
        try {
            return AppEventsState.session;
        } catch (Throwable th) {
            CrashShield.reportShieldedCrash(th, AppEventsState.class);
            return null;
        }
    }

    public static String getAnonymousId() {
        if (CrashShield.isShielded(AppEventsState.class)) {
            return null;
        }
        try {
            // The id is created on the first request and then reused, so two calls return the same
            // UUID string.
            if (AppEventsState.anonymousId == null) {
                AppEventsState.anonymousId = UUID.randomUUID().toString();
            }

            return AppEventsState.anonymousId;
        } catch (Throwable th) {
            CrashShield.reportShieldedCrash(th, AppEventsState.class);
            return null;
        }
    }
}
