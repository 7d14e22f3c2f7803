package f6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Transport context: backend name, extras, priority. */
public abstract class i_2 {
    public abstract String b();

    public abstract byte[] c();

    public abstract int d();
}
