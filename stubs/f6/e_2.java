package f6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Encoded payload: encoding and bytes. */
public final class e_2 {
    public final c6.b_2 a;
    public final byte[] b;

    public e_2(c6.b_2 a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
