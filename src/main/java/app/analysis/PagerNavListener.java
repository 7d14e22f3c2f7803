/*
 * Click listener the live analysis adapter uses to move the parent pager by one page. A direction
 * of 0 moves back and any other value moves forward; the clicked position and view are ignored. It
 * reaches the pager through the fragment's parent and does nothing when that parent is null.
 */
package app.analysis;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;

import common.ItemClickListener;

public final class PagerNavListener implements ItemClickListener {
    public final int direction;
    public final LiveAnalysisFragment fragment;

    public PagerNavListener(LiveAnalysisFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (direction) {
            case 0: {
                // go to the previous page
                Fragment fragment = this.fragment;
                String str = LiveAnalysisFragment.TAG;
                LiveAnalysisPagerFragment pager = (LiveAnalysisPagerFragment) fragment.getParentFragment();
                if (pager != null) {
                    // true animates the scroll; from page 3 this targets page 2.
                    pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() - 1, true);
                }
                break;
            }
            default: {
                // go to the next page
                Fragment fragment = this.fragment;
                String str = LiveAnalysisFragment.TAG;
                LiveAnalysisPagerFragment pager = (LiveAnalysisPagerFragment) fragment.getParentFragment();
                if (pager != null) {
                    // From page 3 this targets page 4.
                    pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() + 1, true);
                }
                break;
            }
        }
    }
}
