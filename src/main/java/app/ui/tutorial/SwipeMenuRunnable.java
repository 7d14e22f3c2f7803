/*
 * Runs one step of a swipe demo on the tutorial fragment's adapter: step 0 calls b() on the first
 * holder's swipe layout, and any other value acts on the second holder's layout.
 */
package app.ui.tutorial;

import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial4Fragment;
import com.tubb.smrv.SwipeMenuLayout;

public final class SwipeMenuRunnable implements Runnable {
    public final int step;
    public final FenleMexTutorial4Fragment fragment;

    public SwipeMenuRunnable(FenleMexTutorial4Fragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        switch (step) {
            case 0:
                fragment.adapter.firstHolder.swipeLayout.b();
                break;
            default:
                SwipeMenuLayout mSwipeMenuLayout = fragment.adapter.secondHolder.swipeLayout;
                // Checked before k is overwritten, so a null i leaves the layout unchanged when
                // the exception is thrown.
                if (mSwipeMenuLayout.i == null) {
                    throw new IllegalArgumentException("No begin menu!");
                }
                mSwipeMenuLayout.k = mSwipeMenuLayout.i;
                mSwipeMenuLayout.c(mSwipeMenuLayout.b);
                break;
        }

    }
}
