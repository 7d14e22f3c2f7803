package com.zenrolia.win2win.ui.quaderel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.res.ResourcesCompat;
import app.menu.MenuClickListener;
import app.quaderel.ui.SwitchCallback;
import app.quaderel.ui.QuadeRelNavFragment;
import app.quaderel.ui.QuadeRelPagerAdapter;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.altelor.AlteLorActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Hosts the QuadeRel tab pager. The first time onResume() runs while the tutorial flag is unset, it also
 * launches AlteLorActivity.
 */
public class QuadeRelPagerFragment extends Fragment {
    public static final int defaultTabIndex = 0;
    public View rootView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Later calls return the first inflated view, so the adapter, mediator and tab listener
        // are attached only once per fragment instance.
        if (rootView != null) return rootView;
        else {
            Log.d("QuadeRelPagerFragment", "onCreateView");
        }

        rootView = inflater.inflate(R.layout.fragment_quaderel_pager, container, false);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        QuadeRelPagerAdapter adapter = new QuadeRelPagerAdapter(QuadeRelPagerFragment.this);
        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new SwitchCallback(QuadeRelPagerFragment.this));
        tabLayoutMediator.attach();
        // tabSelectedListener is a field initializer, so it is already set here even though it is
        // declared further down.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.selectTab(tabLayout.getTabAt(defaultTabIndex), true);

        return rootView;
    }


    /**
     * Changes the label weight: unselect sets medium, select sets bold, and reselect re-applies bold at position
     * 0, which is defaultTabIndex. Each method expects the strip's child at the tab position to be
     * a LinearLayout whose second child is the label. Only the font load is inside the try.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            if (getContext() == null) return;
            ViewGroup root = (ViewGroup) tabLayout.getChildAt(0);
            TextView tv = (TextView)((LinearLayout)root.getChildAt(tab.getPosition())).getChildAt(1);
            try{
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
                tv.setTypeface(typeface);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            if (getContext() == null) return;
            ViewGroup root = (ViewGroup) tabLayout.getChildAt(0);
            TextView tv = (TextView)((LinearLayout)root.getChildAt(tab.getPosition())).getChildAt(1);
            try{
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                tv.setTypeface(typeface);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            if (getContext() == null) return;
            if(tab.getPosition() == 0){
                ViewGroup root = (ViewGroup) tabLayout.getChildAt(0);
                TextView tv = (TextView)((LinearLayout)root.getChildAt(tab.getPosition())).getChildAt(1);
                try {
                    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                    tv.setTypeface(typeface);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("QuadeRelPagerFragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("QuadeRelPagerFragment", "onResume");

        // Set custom navigation bar
        Fragment navFragment = QuadeRelPagerFragment.this.getParentFragment();
        // The bar lives two u levels up. If anything other than QuadeRelNavFragment is found there,
        // it is left untouched.
        if (navFragment != null) {
            Fragment navCustomFragment = ((Fragment) navFragment)
                    .getParentFragment();

            if (navCustomFragment instanceof QuadeRelNavFragment) {
                ((QuadeRelNavFragment) navCustomFragment).toolbar.setNavigationIcon(null);
                ((QuadeRelNavFragment) navCustomFragment).titleText.setText(getString(R.string.QuadeRel));
                ((QuadeRelNavFragment) navCustomFragment).menuButton.setVisibility(View.VISIBLE);
                ((QuadeRelNavFragment) navCustomFragment).menuButton.setOnClickListener(new MenuClickListener(QuadeRelPagerFragment.this));
            }
        }

        // Passes onResume() on to the child at the current pager position. This is skipped when getFragments()
        // has no entry at that index, and it relies on getFragments() following pager order.
        if (getChildFragmentManager().getFragments().size() > viewPager.getCurrentItem())
            ((Fragment) getChildFragmentManager().getFragments()
                    .get(viewPager.getCurrentItem()))
                    .onResume();

        //Only first time enter QuadeRel Module (Tutorial Activity didn't execute before)
        if (!(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("alteLorDidAppear", false))) {
            //Go tutorial slider activity
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .putBoolean("alteLorDidAppear", true)
                    .apply();
            // The flag is saved with apply() before the launch. apply() updates the in-memory
            // value at once, so a repeated onResume() reads true and does not open the tutorial twice.
            startActivity(new Intent(getContext(), AlteLorActivity.class));
        }
    }
}
