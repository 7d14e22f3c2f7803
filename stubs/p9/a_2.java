package p9;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
public final class a_2 {
    /** Event listener. */
    public interface a_3 {
        void a(b_2 event);
    }
}
