/*
 * Supplies the two pages of a ViewPager2: position 0 is a SubscriptionFragment and any other
 * position a PackagesFragment, with getItemCount fixed at two.
 */
package app.purchase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PackagesPagerAdapter extends FragmentStateAdapter {

    public PackagesPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;

        // Every position other than 0 yields a PackagesFragment, so adding pages needs a new
        // branch as well as a larger count.
        if (position == 0)
        {
            fragment = new SubscriptionFragment();
        }
        else
        {
            fragment = new PackagesFragment();
        }

        return fragment ;
    }

    // number of pages
    @Override
    public int getItemCount() {
        return(2);
    }
}
