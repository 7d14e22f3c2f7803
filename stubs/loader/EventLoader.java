package loader;

import com.google.android.datatransport.runtime.TransportContext;

/** Stand-in for the data transport library's uploader, whose event-store field is private there. */
public class EventLoader {
    public Service service;

    /** Loads the stored events of one transport context. */
    public interface Service {
        Object fetch(TransportContext context);
    }
}
