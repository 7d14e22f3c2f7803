package j6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Work initializer: event store b, upload scheduler c, and the guard its critical sections run in. */
public class i_2 {
    public Store b;
    public i6.b_2.Scheduler c;
    public Guard dispatcher;

    public interface Store {
        Iterable v();
    }

    public interface Guard {
        Object dispatch(l6.b_2.a_2 work);
    }
}
