/*
 * Holds typeface lookup maps, empty at construction, and the AssetManager taken from the hosting
 * view's context. When the drawable callback is not a View, a warning is logged and assets stays
 * null.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.animation.util.LottieLog;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

public class FontAssetCache {

    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
    public final MutablePair<String> fontKeys = new MutablePair<>();
    // Assigned in the constructor
    public final AssetManager assets;
    /**
     * Defaults to ".ttf" and, unlike the other fields, can be reassigned.
     */
    public String fontExtension = ".ttf";

    public FontAssetCache(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

}
