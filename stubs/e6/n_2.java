package e6;

import java.io.IOException;
import java.io.Reader;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** Reply parser. */
public final class n_2 {
    public static Object a(Reader reader) throws IOException {
        return new h_2();
    }
}
