package events;

import java.util.ArrayList;
import java.util.List;

// Stand-in for an obfuscated event buffer of an SDK (not served): only the members the app calls.
public class EventBuffer {
    /** Null until the buffer is ready; until then snapshots wait in pending. */
    public List events;
    public List pending = new ArrayList();
}
