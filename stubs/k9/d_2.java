package k9;

import java.io.IOException;
import java.io.Writer;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** JSON payload encoder. */
public class d_2 implements i9.a_2 {
    public void b(Object value, Writer writer) throws IOException, i9.c_2 {
        writer.flush();
    }
}
