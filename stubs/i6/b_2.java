package i6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Upload scheduler: work scheduler a, event store d. */
public class b_2 {
    public Scheduler a;
    public Store d;

    public interface Scheduler {
        void a(f6.i_2 context, int attempt);
    }

    public interface Store {
        void Y(f6.i_2 context, f6.f_2 event);
    }
}
