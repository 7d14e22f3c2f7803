package k6;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
public final class b_2 extends h_2 {
    private final long id;
    private final f6.i_2 context;
    private final f6.f_2 event;

    public b_2(long id, f6.i_2 context, f6.f_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public f6.f_2 a() { return event; }

    public long b() { return id; }

    public f6.i_2 c() { return context; }
}
