package app.codeless;

import app.crash.CrashShield;

import com.facebook.appevents.codeless.CodelessMatcher.ViewMatcher;

/** Runs the pending work of a ViewMatcher under the crash shield. */
public class DelayedTaskRunner implements Runnable {
    public final ViewMatcher task;

    public DelayedTaskRunner(ViewMatcher task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Either shield skips matching; a failure inside run is reported against
        // ViewMatcher, and any other failure against this runner.
        if (CrashShield.isShielded(this)) {
            return;
        }

        try {
            if (!CrashShield.isShielded(ViewMatcher.class)) {
                try {
                    task.run();
                } catch (Throwable e1) {
                    CrashShield.reportShieldedCrash(e1, ViewMatcher.class);
                }
            }
        } catch (Throwable e) {
            CrashShield.reportShieldedCrash(e, this);
        }
    }
}
