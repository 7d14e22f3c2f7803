package i9;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Encoding failure. */
public class c_2 extends Exception {
}
