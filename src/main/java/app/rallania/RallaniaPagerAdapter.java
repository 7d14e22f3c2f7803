/*
 * Supplies a ViewPager2 with exactly two pages: getItemCount fixes the count at 2, and
 * createFragment builds a new fragment on each request, which FragmentStateAdapter makes as pages
 * are needed.
 */
package app.rallania;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class RallaniaPagerAdapter extends FragmentStateAdapter {
    public RallaniaPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 is RallaniaFragment2, and every other position gets RallaniaFragment.
        if (position == 0) {
            return new RallaniaFragment2();
        } else {
            return new RallaniaFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
