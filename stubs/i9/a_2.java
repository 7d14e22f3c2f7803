package i9;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Payload encoder. */
public interface a_2 {
}
