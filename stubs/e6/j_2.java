package e6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Upload request body. */
public class j_2 {
}
