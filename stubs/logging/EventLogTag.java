package logging;

/** Stand-in for the data transport library's log tag (private there). */
public final class EventLogTag {
    public final String tag;

    public EventLogTag(String tag) {
        this.tag = tag;
    }
}
