package app.data;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the crash-report transport's metadata reader (not served): collects the
 * (event_id, name, value) rows of a cursor into the map, one set of entries per event id.
 */
public class MetadataCollector implements k6.n_2.b_2 {
    public final HashMap<Long, Set<k6.n_2.c_2>> entries;

    public MetadataCollector(HashMap entries) {
        this.entries = entries;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<k6.n_2.c_2> set = entries.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                entries.put(eventId, set);
            }
            set.add(new k6.n_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}
