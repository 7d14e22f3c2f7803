/*
 * Resolves a drawable resource id, first through AppCompat's loader with an optional theme wrapped
 * around the base context. It falls back to the framework Resources lookup when that loader's
 * class is missing, the resource isn't found there, or the loader has been switched off.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import compat.EmptyPlaceholder;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DrawableLoader {

    /**
     * Cleared for good the first time the AppCompat class can't be loaded, so later calls skip
     * straight to the framework path; volatile so the change is seen from any thread.
     */
    public static volatile boolean enabled = true;

    public static Drawable loadDrawable(Context context, Context baseContext, int resId, Resources.Theme theme) {
        try {
            if (enabled) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(baseContext, theme) : baseContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            enabled = false;
        } catch (IllegalStateException e) {
            // The IllegalStateException is rethrown only when both contexts share a package name;
            // otherwise the drawable is read directly from the base context.
            if (context.getPackageName().equals(baseContext.getPackageName())) {
                throw e;
            }
            Object value = EmptyPlaceholder.value;
            return baseContext.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            // ignore
        }
        // Reached when the flag is off, the class was missing or AppCompat found no resource; a
        // null theme falls back to the base context's own theme.
        if (theme == null) {
            theme = baseContext.getTheme();
        }
        return baseContext.getResources().getDrawable(resId, theme);
    }
}
