/*
 * Inflates a layout with the LayoutInflater of the given view group's context, passing root and
 * attachToRoot through unchanged.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {

    public static View inflate(ViewGroup viewGroup, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, root, attachToRoot);
    }
}
