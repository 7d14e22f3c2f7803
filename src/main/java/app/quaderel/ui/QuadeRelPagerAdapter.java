/*
 * Supplies the pages of a ViewPager2 hosted by the given fragment, making a new fragment each time
 * the pager asks for a page.
 */
package app.quaderel.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Two pages: QuadeRelFragment first, then QuadeRelListFragment.
 */
public class QuadeRelPagerAdapter extends FragmentStateAdapter {

    public QuadeRelPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new QuadeRelFragment();
        }

        return new QuadeRelListFragment();
    }

    @Override
    public int getItemCount() {
        // With a fixed count of 2, createFragment is asked only for positions 0 and 1, so its
        // fallback serves page 1.
        return 2;
    }
}
