/*
 * Hosts the purchase packages screen: a ViewPager2 filled by PackagesPagerAdapter and linked to a
 * TabLayout through TabLayoutMediator, with a CallbackDispatcher passed as the mediator's tab
 * callback. The intent extra "index" chooses which tab opens first. A tab listener switches the
 * label font to bold for the selected tab and to medium for the others. Clicks on the action
 * button go to a MenuClickListener built with this activity.
 */
package com.zenrolia.win2win.ui.purchase;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.menu.MenuClickListener;

import com.zenrolia.win2win.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.settings.CallbackDispatcher;

import app.purchase.PackagesPagerAdapter;

public class PurchasePagerActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Tab to open on start; it stays 0 unless the launching intent carries an "index" extra.
     */
    public int selectedIndex = PurchasePagerActivity.DEFAULT_INDEX;

    public ImageView actionButton;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_pager);
        Log.d("PurchasePagerActivity", "onCreate");

        if(getIntent() != null) {
            if(getIntent().getExtras() != null) {
                selectedIndex = getIntent().getExtras().getInt("index", PurchasePagerActivity.DEFAULT_INDEX);
            }
        }

        actionButton = (ImageView) findViewById(R.id.actionButton);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);

        actionButton.setOnClickListener(new MenuClickListener(this));

        // setup adapter.
        PackagesPagerAdapter adapter = new PackagesPagerAdapter(this);
        viewPager.setAdapter(adapter);

        // link tabs with the view pager.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new CallbackDispatcher(this));
        // attach() builds the tabs from the adapter, so it must run before getTabAt below or there
        // would be no tab to select.
        tabLayoutMediator.attach();

        // update tab typeface on tab changes.
        tabLayout.addOnTabSelectedListener(tabChangeListener);

        // The listener is added before this call so the opened tab gets its bold font.
        // selectedIndex must be a valid tab position, since getTabAt returns null for a position
        // outside the tab count.
        tabLayout.selectTab(tabLayout.getTabAt(selectedIndex), true); // open selected index.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("PurchasePagerActivity", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("PurchasePagerActivity", "onResume");
    }

    /**
     * Created by a field initializer, so it already exists when onCreate registers it. Each
     * callback digs into TabLayout's own view tree: child 0 is the strip of tab views, the child
     * at the tab's position is that tab's view, and its child 1 is taken as the label TextView.
     */
    public final TabLayout.OnTabSelectedListener tabChangeListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting keeps the tab bold, matching onTabSelected.
            ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabContainer = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabContainer.getChildAt(1);

            // change typeface.
            try {
                textView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_bold));
            }
            catch(Exception e) {
                // Any exception while loading or applying the font is printed and ignored, so the
                // label keeps its old typeface.
                e.printStackTrace();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabContainer = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabContainer.getChildAt(1);

            // change typeface.
            try {
                textView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_bold));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout tabContainer = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
            TextView textView = (TextView) tabContainer.getChildAt(1);

            // change typeface.
            try {
                // A tab that loses selection drops back to the medium weight.
                textView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_medium));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    };
}
