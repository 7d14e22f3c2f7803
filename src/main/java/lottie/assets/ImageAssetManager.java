/*
 * Keeps image assets by id together with the folder, delegate and context used for them, and swaps
 * bitmaps into assets under one static lock. When the callback is not a View, construction falls
 * back to an empty map with no context.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import app.animation.util.LottieLog;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {

    /**
     * Static, so bitmap updates are serialized across every ImageAssetManager instance, not just
     * within one.
     */
    public static final Object bitmapLock = new Object();
    public final Map<String, LottieImageAsset> imageAssets;
    public final String imageFolder;
    public ImageAssetDelegate delegate;
    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, ImageAssetDelegate delegate, Map<String, LottieImageAsset> imageAssets) {
        // Adds a trailing slash, so "images" becomes "images/"; a null or empty folder, or one
        // already ending in a slash, is kept as given.
        if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
            this.imageFolder = imageFolder + '/';
        } else {
            this.imageFolder = imageFolder;
        }

        if (!(callback instanceof View)) {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            // On this path the passed map and delegate are not used, and delegate stays null.
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
        this.delegate = delegate;
    }

    /**
     * The id must be present in imageAssets, or get returns null and setBitmap throws. The same
     * bitmap that was passed in is returned.
     */
    public final Bitmap updateBitmap(String id, Bitmap bitmap) {
        synchronized (bitmapLock) {
            imageAssets.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }
}
