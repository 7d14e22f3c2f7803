package v7;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** A finished task. */
public class h_2 {
}
