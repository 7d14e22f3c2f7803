package app.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import com.onesignal.l2_2;

import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.datatransport.runtime.TransportContext;
import logging.EventLogTag;
import registry.ValueComponent;
import store.EventStore;

import java.util.ArrayList;

public final class DataMapper implements l2_2.r_2, EventStore.DatabaseFunction, ValueComponent.Extractor {
    public static final DataMapper DEVICE_TYPE = new DataMapper(0);
    public static final DataMapper CURSOR_MAPPER = new DataMapper(2);
    public static final DataMapper DEFAULT_MAPPER = new DataMapper(3);

    public DataMapper(int i) {
    }

    // Returns the kind of device, or an empty string if none of the checked features is present
    @Override
    public final String a(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        // Checks run in this order and the first feature found wins, so a device reporting both
        // television and watch gets "tv". The embedded feature is only queried on API 26 and
        // later; older devices fall through to the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    /**
     * Reads every row left after the cursor's current position. Column 0 is not read; columns 1 to
     * 3 hold the backend name, an int priority and Base64 extras.
     */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        EventLogTag eventLogTag = EventStore.logTag;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String string = cursor.getString(3);
            byte[] bArr = null;
            // A null column leaves the data null instead of decoding; non-Base64 text makes decode
            // throw.
            if (string != null) {
                bArr = Base64.decode(string, 0);
            }
            builder.setExtras(bArr);
            arrayList.add(builder.build());
        }
        return arrayList;
    }
}
