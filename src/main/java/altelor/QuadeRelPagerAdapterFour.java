package altelor;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class QuadeRelPagerAdapterFour extends FragmentStateAdapter
{
    public QuadeRelPagerAdapterFour(Fragment fa)
    {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position)
    {
        // Position 0 uses AlteLorPage2; every other position, here just 1, gets a new
        // AlteLorPage8.
        switch(position){
            case 0: return new AlteLorPage2();
        }
        return new AlteLorPage8();
    }

    @Override
    public int getItemCount()
    {
        return 2;
    }
}
