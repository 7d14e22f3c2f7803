/*
 * Holds event fields copied from its builder; i() returns a new builder with the same values and
 * its own copy of the metadata map.
 */
package f6;

import java.util.HashMap;
import java.util.Map;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
public final class a_2 extends f_2 {
    final Map f;
    final Integer code;
    final e_2 payload;
    final long time, uptime;
    final String name;

    a_2(b_2 builder) {
        f = builder.f;
        code = builder.b;
        payload = builder.payload;
        time = builder.time;
        uptime = builder.uptime;
        name = builder.name;
    }

    public Map<String, String> b() { return f; }

    public Integer c() { return code; }

    public e_2 d() { return payload; }

    public long e() { return time; }

    public String g() { return name; }

    public long h() { return uptime; }

    public f_2.a_2 i() {
        b_2 builder = new b_2();
        builder.f = new HashMap(f);
        builder.b = code;
        builder.d(payload);
        builder.e(time);
        builder.f(name);
        builder.g(uptime);
        return builder;
    }

    /** Event builder with the fields the app sets one by one. */
    public static final class b_2 extends f_2.a_2 {
        public Map f;
        public Integer b;
        e_2 payload;
        long time, uptime;
        String name;

        public b_2 d(e_2 payload) { this.payload = payload; return this; }

        public b_2 e(long time) { this.time = time; return this; }

        public b_2 f(String name) { this.name = name; return this; }

        public b_2 g(long uptime) { this.uptime = uptime; return this; }

        public f_2.a_2 a(String key, String value) { f.put(key, value); return this; }

        public f_2 b() { return new f6.a_2(this); }
    }
}
