package p9;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Event delivered to a listener. */
public interface b_2 {
}
