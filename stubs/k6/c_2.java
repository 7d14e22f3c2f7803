package k6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Store cleaner: g() runs one cleanup. */
public class c_2 {
    public Object g() {
        return null;
    }
}
