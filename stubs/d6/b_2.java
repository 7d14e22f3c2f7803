package d6;

import java.net.URL;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Upload backend: payload encoder a, read timeout g (ms). */
public class b_2 {
    public i9.a_2 a;
    public int g;

    /** One upload request: URL, body, API key. */
    public static final class a_2 {
        public URL a;
        public e6.j_2 b;
        public String c;
    }

    /** Upload result: status code, redirect URL, next request delay. */
    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int a, URL b, long c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
