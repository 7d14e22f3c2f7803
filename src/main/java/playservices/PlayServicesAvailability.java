package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services are on the device: 0 when they are.
 */
public final class PlayServicesAvailability {
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    public int checkAvailability(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
