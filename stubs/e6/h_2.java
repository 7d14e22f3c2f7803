package e6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Parsed upload reply: next request delay in ms. */
public class h_2 {
    public long a;
}
