package app.codeless;

import app.crash.CrashShield;
import app.internal.AppSettings;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.m_2;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledSend implements TriggerDetector.Listener {
    public final String payload;
    public final AppSettings settings;
    public ScheduledSend(AppSettings settings, String payload) {
        this.settings = settings;
        this.payload = payload;
    }

    @Override
    public void execute() {
        // Null settings count as disabled.
        boolean enabled = settings != null && settings.codelessEventsEnabled;
        HashSet<LoggingBehavior> loggingBehaviors = FacebookSdk.loggingBehaviors;
        AtomicBoolean settingsInitialized = m_2.a;
        boolean codelessEnabled;
        // If shielded or if the check throws, codeless is treated as disabled.
        if (!CrashShield.isShielded(m_2.class)) {
            try {
                m_2.e();
                codelessEnabled = m_2.f.a();
            } catch (Throwable th) {
                CrashShield.reportShieldedCrash(th, m_2.class);
                codelessEnabled = false;
            }
        } else {
            codelessEnabled = false;
        }
        // Fires only when the settings and the m_2 check both allow it.
        if (enabled && codelessEnabled) {
            AppEventsState.Trigger trigger = null;
            if (!CrashShield.isShielded(AppEventsState.class)) {
                try {
                    trigger = AppEventsState.trigger;
                } catch (Throwable th) {
                    CrashShield.reportShieldedCrash(th, AppEventsState.class);
                }
            }
            trigger.fire(this.payload);
        }
    }
}
