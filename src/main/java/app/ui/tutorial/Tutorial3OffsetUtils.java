/*
 * Returns left minus the dpToPx result for dpValue in the fragment's context, e.g. 100 - 24 = 76.
 */
package app.ui.tutorial;

import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial3Fragment;

import app.device.CommonUtils;

public final class Tutorial3OffsetUtils {
    public static int computeOffset(FenleMexTutorial3Fragment fragment, int dpValue, int left) {
        return left - CommonUtils.dpToPx(dpValue, fragment.getContext());
    }
}
