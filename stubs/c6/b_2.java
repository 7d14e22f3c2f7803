package c6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Payload encoding name. */
public final class b_2 {
    public final String a;

    public b_2(String a) {
        this.a = a;
    }
}
