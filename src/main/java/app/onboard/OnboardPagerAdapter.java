/*
 * Supplies ViewPager2 with a fixed set of three onboarding pages and creates a new fragment for
 * each position when asked.
 */
package app.onboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class OnboardPagerAdapter extends FragmentStateAdapter {
    public OnboardPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Position 0 gives Onboard1Fragment, 1 gives Onboard2Fragment, and any other position,
        // which is 2 with the count below, gives Onboard3Fragment.
        return position != 0 ? position != 1 ? new Onboard3Fragment() : new Onboard2Fragment() : new Onboard1Fragment();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        // Three pages, so the next button at index 1 can move to index 2, which is the last page.
        return 3;
    }
}
