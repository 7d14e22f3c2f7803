package store;

import logging.EventLogTag;

/** Stand-in for the event-store hooks of the data transport library (private there). */
public final class EventStore {
    public static final EventLogTag logTag = new EventLogTag("SQLiteEventStore");

    /** A step run on the store's database or on one of its cursors. */
    public interface DatabaseFunction {
        Object apply(Object value);
    }
}
