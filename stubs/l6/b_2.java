package l6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Synchronization guard. */
public interface b_2 {
    /** Work run inside the guard. */
    interface a_2 {
        Object execute();
    }
}
