/*
 * Gives an AdView a custom AdSize built from the given width and height.
 */
package app.ui.settings;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdViewUtils {

    public static void setAdSize(int width, int height, AdView adView)
    {
        adView.setAdSize(new AdSize(width, height));
    }

}
