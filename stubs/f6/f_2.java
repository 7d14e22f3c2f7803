package f6;

import java.util.Map;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Stored event: metadata, code, payload, timestamps, transport name. */
public abstract class f_2 {
    public abstract Map<String, String> b();

    public abstract Integer c();

    public abstract e_2 d();

    public abstract long e();

    public abstract String g();

    public abstract long h();

    public abstract a_2 i();

    /** Event builder. */
    public abstract static class a_2 {
        public abstract a_2 a(String key, String value);

        public abstract f_2 b();
    }
}
