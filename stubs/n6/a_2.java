package n6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Priority mapping. */
public final class a_2 {
    public static int a(int priority) {
        return priority;
    }
}
