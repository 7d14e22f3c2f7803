package k6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Persisted event: its event, row id and context. */
public abstract class h_2 {
    public abstract f6.f_2 a();

    public abstract long b();

    public abstract f6.i_2 c();
}
