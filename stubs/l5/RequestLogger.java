package l5;

import android.os.Bundle;

/**
 * Stand-in for the sign-in SDK's custom-tab prefetch of a dialog URL (its facebook-common part is
 * not on the class path): prefetches nothing.
 */
public class RequestLogger {
    public static void log(String action, Bundle params) {
    }
}
