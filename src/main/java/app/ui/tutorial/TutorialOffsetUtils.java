/*
 * Returns left minus dpToPx(dpValue) for the fragment's context, so left 50 with a 32-pixel result
 * gives 18.
 */
package app.ui.tutorial;

import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial2Fragment;

import app.device.CommonUtils;

public final class TutorialOffsetUtils {
    public static int computeOffset(FenleMexTutorial2Fragment fragment, int dpValue, int left) {
        return left - CommonUtils.dpToPx(dpValue, fragment.getContext());
    }
}
