/*
 * Glide resource for any drawable type that reports its runtime class and an estimated byte size,
 * and has nothing to release on recycle.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class PlainDrawableResource extends DrawableResource<Drawable> {

    public PlainDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel of intrinsic size, e.g. 10 by 20 gives 800; a non-positive
        // product, as with a width of 0 or a single -1, is raised to 1.
        return Math.max(1, 4 * drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth());
    }

    @Override
    public void recycle() {
        // NOOP
    }
}
