/*
 * Sets up a toolbar and an action button, and shows a tab strip tied to a ViewPager2 whose pages
 * come from GlossaryPagerAdapter. The tab listener restyles the selected tab's label with a bold
 * font, an orange rounded background and a 150dp width, and sets unselected labels back to a
 * medium font on a transparent background. The adapter is set before TabLayoutMediator.attach,
 * because the mediator needs the pager's adapter at attach time to build the tabs. The listener is
 * added before tab 0 is selected, so the first tab gets the selected style when the screen opens.
 */
package com.zenrolia.win2win.ui.glossary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.device.CommonUtils;

import androidx.core.content.res.ResourcesCompat;

import glossary.GlossaryPagerAdapter;

import app.ui.settings.ClickHandler;

import app.ui.settings.CallbackDispatcher;

public class GlossaryActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    public Toolbar toolbar;
    public ImageView actionButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary);
        // Element
        this.toolbar = findViewById(R.id.toolbar);
        this.actionButton = findViewById(R.id.actionButton);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        // Event
        this.actionButton.setOnClickListener(new ClickHandler(this));
        // Toolbar
        setSupportActionBar(this.toolbar);
        // The title is hidden so the toolbar shows only what the layout puts in it.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Viewpager
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new GlossaryPagerAdapter(this));
        new TabLayoutMediator(this.tabLayout, this.viewPager, new CallbackDispatcher(this)).attach();
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tab 0 is usually already selected once attach adds the tabs. In that case this fires
        // onTabReselected, which forwards to onTabSelected, so the first label is styled either
        // way.
        this.tabLayout.selectTab(this.tabLayout.getTabAt(0), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("GlossaryActivity", "onDestroy");
    }

    /**
     * Reselection is sent to onTabSelected, so styling a tab again gives the same result as
     * selecting it.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            onTabSelected(tab);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d("GlossaryActivity", "onTabUnselected position: " + tab.getPosition());
            // This depends on TabLayout's internal view tree. Child 0 is the strip that holds one
            // LinearLayout per tab, at the tab's position, and child 1 of that layout is cast to
            // the label TextView. A custom tab view would break these casts.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            TextView textView = (TextView) ((LinearLayout) tabStrip.getChildAt(tab.getPosition())).getChildAt(1);
            // ResourcesCompat.getFont can throw when the font cannot be loaded. It is caught so
            // that the background and width below are still applied.
            try {
                Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_bold);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView.setBackgroundResource(R.drawable.background_orange_17_5dp_radius);
            textView.setWidth(CommonUtils.dpToPx(150, GlossaryActivity.this));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.d("GlossaryActivity", "onTabUnselected position: " + tab.getPosition());
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            TextView textView = (TextView) ((LinearLayout) tabStrip.getChildAt(tab.getPosition())).getChildAt(1);
            try {
                Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_medium);
                textView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The 150dp width set on selection is not reset here, so a label keeps that width
            // after it has been selected once.
            textView.setBackgroundResource(R.color.transparent);
        }
    };
}
