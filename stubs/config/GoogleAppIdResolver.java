package config;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the app-id lookup of the measurement library (not served); only CommonUtils.getAppId names it. */
public class GoogleAppIdResolver {
    public static String getString(String name, Resources resources, String pkg) {
        int id = resources.getIdentifier(name, "string", pkg);
        return id == 0 ? null : resources.getString(id);
    }

    public static String getResourcePackageName(Context context) {
        return context.getPackageName();
    }
}
