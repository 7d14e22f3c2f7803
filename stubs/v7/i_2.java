package v7;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Task completion source of a report send. */
public class i_2 {
}
