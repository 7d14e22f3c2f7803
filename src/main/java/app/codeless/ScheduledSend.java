/*
 * Responds to a shake from ViewIndexingTrigger by firing AppEventsState.trigger with a stored
 * payload. It fires only when the fetched app settings enable codeless events and
 * UserSettingsManager reports codeless setup as enabled. A shielded or throwing
 * UserSettingsManager counts as disabled. A shielded AppEventsState leaves the trigger null, so
 * nothing fires. Because the shown trigger sends only on its first fire, later shakes do not send
 * again.
 */
package app.codeless;

import app.crash.CrashShield;
import com.facebook.internal.FetchedAppSettings;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledSend implements ViewIndexingTrigger.OnShakeListener {
    public final String payload;
    public final FetchedAppSettings settings;
    public ScheduledSend(FetchedAppSettings settings, String payload) {
        this.settings = settings;
        this.payload = payload;
    }

    @Override
    public void onShake() {
        // A null settings object counts as disabled.
        boolean enabled = settings != null && settings.getCodelessEventsEnabled();
        Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
        boolean codelessEnabled;
        if (!CrashShield.isShielded(UserSettingsManager.class)) {
            try {
                codelessEnabled = UserSettingsManager.getCodelessSetupEnabled();
            } catch (Throwable th) {
                CrashShield.reportShieldedCrash(th, UserSettingsManager.class);
                codelessEnabled = false;
            }
        } else {
            codelessEnabled = false;
        }
        // Fires only when the settings and the UserSettingsManager check both allow it.
        if (enabled && codelessEnabled) {
            AppEventsState.Trigger trigger = null;
            if (!CrashShield.isShielded(AppEventsState.class)) {
                try {
                    trigger = AppEventsState.trigger;
                } catch (Throwable th) {
                    CrashShield.reportShieldedCrash(th, AppEventsState.class);
                }
            }
            if (trigger != null) {
                trigger.fire(this.payload);
            }
        }
    }
}
