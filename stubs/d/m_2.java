package d;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Log helper. */
public final class m_2 {
    public static void c(String tag, String format, Object arg) {
    }

    public static void e(String tag, String message, Throwable t) {
    }

    public static void j(String tag, String message) {
    }
}
