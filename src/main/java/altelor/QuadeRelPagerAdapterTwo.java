package altelor;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.quaderel.ui.QuadeRelListFragment;

public class QuadeRelPagerAdapterTwo extends FragmentStateAdapter
{
    public QuadeRelPagerAdapterTwo(Fragment fa)
    {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        // Only position 0 gets the tutorial page; every other position, here just 1, gets a new
        // QuadeRelListFragment.
        switch(position){
            case 0: return new AlteLorPage4();

        }
        return new QuadeRelListFragment();
    }

    @Override
    public int getItemCount()
    {
        return 2;
    }
}
