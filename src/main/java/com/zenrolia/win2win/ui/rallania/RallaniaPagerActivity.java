/*
 * Builds the Rallania screen. It inflates its layout, finds the toolbar, action button, tab strip
 * and pager, installs the toolbar as the action bar without its built-in title, and sends action
 * button clicks to a RallaniaClickListener.
 */
package com.zenrolia.win2win.ui.rallania;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenrolia.win2win.R;

import app.quaderel.ui.SwitchCallback;
import app.rallania.RallaniaClickListener;
import app.rallania.RallaniaPagerAdapter;

/**
 * Rallania: the Win2Win and User tabs over RallaniaPagerAdapter; the action button closes it.
 */
public class RallaniaPagerActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    public Toolbar toolbar;
    public ImageView actionButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rallania_pager);

        toolbar = findViewById(R.id.toolbar);
        actionButton = findViewById(R.id.actionButton);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        actionButton.setOnClickListener(new RallaniaClickListener(this));

        // The adapter has to be set first, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter. After attaching, the mediator keeps one tab per page and lets
        // SwitchCallback set up each tab.
        viewPager.setAdapter(new RallaniaPagerAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager, new SwitchCallback(this)).attach();
    }
}
