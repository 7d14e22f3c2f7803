package app.tutorial3;

import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial3Fragment;

import app.device.CommonUtils;

/**
 * Subtracts a distance given in dp, converted to pixels, from a coordinate.
 */
public final class Tutorial3Offsets {
    /**
     * For example, if 10 dp is 30 px, a coord of 500 with an offset of 10 gives 470.
     */
    public static int computeOffset(WinSlipsTutorial3Fragment self, int offset, int coord) {
        return coord - CommonUtils.dpToPx(offset, self.getContext());
    }
}
