package glossary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The four glossary pages, in the order of the tab titles: all, 1X2, over / under, goals.
 */
public class GlossaryPagerAdapter extends FragmentStateAdapter {

    public GlossaryPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        return GlossaryPageFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
