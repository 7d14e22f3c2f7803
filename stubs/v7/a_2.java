package v7;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Continuation of a task. */
public interface a_2 {
    Object then(h_2 task);
}
