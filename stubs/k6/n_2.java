package k6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Stand-in for an obfuscated class of the crash-report transport library (not served): only the members the app calls.
/** SQLite event store. */
public abstract class n_2 {
    /** Default payload encoding. */
    public static final c6.b_2 e = new c6.b_2("proto");

    public Limits d_4;

    public abstract SQLiteDatabase b();

    /** Row id of the context, or null. */
    public abstract Long c(SQLiteDatabase db, f6.i_2 context);

    /** Applies the function to the cursor and closes it. */
    public static Object k(Cursor cursor, b_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Cursor or database function. */
    public interface b_2 {
        Object apply(Object input);
    }

    /** One metadata entry of an event. */
    public static final class c_2 {
        public final String a;
        public final String b;

        public c_2(String a, String b, Object unused) {
            this.a = a;
            this.b = b;
        }
    }

    /** Store limits: c() page size of a load, d() largest inline blob, e() largest database. */
    public interface Limits {
        int c();

        int d();

        long e();
    }
}
