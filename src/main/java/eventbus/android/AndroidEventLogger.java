/*
 * Routes EventBus log calls to Android's Log at a priority derived from the java.util.logging
 * level, and tags every message "EventBus". A static probe records once whether android.util.Log
 * can be loaded.
 */
package eventbus.android;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidEventLogger implements Logger {

    /**
     * Set during class initialization to true only if Class.forName found android.util.Log, and
     * never changed after that.
     */
    public static final boolean hasAndroidLog;

    static {
        boolean found = false;
        try {
            Class.forName("android.util.Log");
            found = true;
        } catch (ClassNotFoundException ignored) {
        }
        hasAndroidLog = found;
    }

    // The tag is ignored; messages are always logged under "EventBus"
    public AndroidEventLogger(String tag) {
    }

    @Override
    public void log(Level level, String msg) {
        // Level.OFF suppresses the call; every other level, including ALL, is printed.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", msg);
        }
    }

    @Override
    public void log(Level level, String msg, Throwable tr) {
        if (level != Level.OFF) {
            // The stack trace text goes on a new line after the message.
            Log.println(toAndroidPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(tr));
        }
    }

    /**
     * Buckets by Level.intValue(): below 500 is VERBOSE, 500 to 799 DEBUG, 800 to 899 INFO, 900 to
     * 999 WARN, and 1000 or more ERROR. For example CONFIG (700) maps to DEBUG, and SEVERE (1000)
     * maps to ERROR.
     */
    public final int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {  // below INFO
            if (value < 500) {   // below FINE
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else {  // INFO or higher
            if (value < 900) { // below WARNING
                return Log.INFO;
            } else if (value < 1000) {
                return Log.WARN;
            } else {
                return Log.ERROR;
            }
        }
    }

}
