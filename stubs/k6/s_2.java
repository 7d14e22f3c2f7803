package k6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Schema migration step. */
public class s_2 {
}
