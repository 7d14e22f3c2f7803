package c6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Failure listener. */
public interface h_2 {
    void a(Exception e);
}
