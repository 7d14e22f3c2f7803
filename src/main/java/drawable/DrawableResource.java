/*
 * Wraps a non-null drawable as a Glide resource. initialize() gets the backing bitmap ready for
 * drawing, and get() hands out a fresh copy on each call when the drawable can be cloned.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {

    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    /**
     * Only bitmap and GIF drawables have a bitmap to prepare, the GIF using its first frame; other
     * drawable types are left untouched.
     */
    @Override
    public void initialize() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) drawable).getFirstFrame();
            bitmap.prepareToDraw();
        }
    }

    @Override
    public Object get() {
        // A new drawable from the constant state gives each caller its own instance over shared
        // data; without a constant state the one wrapped instance is returned.
        Drawable.ConstantState cs = drawable.getConstantState();
        return cs != null ? cs.newDrawable() : drawable;
    }
}
