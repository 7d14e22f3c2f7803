package app.crash;

import com.facebook.d_2;
import com.facebook.j_2;
import com.facebook.m_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import app.instrument.CrashReport;
import app.instrument.ErrorAnalyzer;

/**
 * Records instances whose crashes were handled, and saves a report when the check on m_2 passes.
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
        // static read that triggers class initialization of d_2
        HashSet<j_2> sdkValues = d_2.a;
        if (m_2.c()) {
            ErrorAnalyzer.analyze(error);
            new CrashReport(error, CrashReport.Type.CrashShield, null).save();
        }
    }
}
