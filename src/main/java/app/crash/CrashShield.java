package app.crash;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.UserSettingsManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.ExceptionAnalyzer;

/**
 * Records instances whose crashes were handled, and saves a report when automatic event logging is enabled.
 */
public class CrashShield {
    public static boolean enabled = false;
    /**
     * Weak keys let recorded instances still be garbage-collected.
     */
    public static final Set<Object> shieldedObjects = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean isShielded(Object instance) {
        return shieldedObjects.contains(instance);
    }

    public static void reportShieldedCrash(Throwable error, Object instance) {
        // When disabled, nothing is recorded, so isShielded stays false for new instances.
        if (!enabled) {
            return;
        }
        // The instance is recorded before the report check, so it counts as shielded even when no
        // report is saved.
        shieldedObjects.add(instance);
        // static read that triggers class initialization of FacebookSdk
        Set<LoggingBehavior> sdkValues = FacebookSdk.getLoggingBehaviors();
        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(error);
            InstrumentData.Builder.build(error, InstrumentData.Type.CrashShield).save();
        }
    }
}
