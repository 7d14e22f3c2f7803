/*
 * Hosts the account screens. It inflates activity_account, looks up the toolbar, title text,
 * action button and navigation host, and makes the toolbar the action bar with its built-in title
 * hidden so that titleText shows the title. Action button clicks go to a ClickHandler given this
 * activity, and the home item pops the navigation back stack.
 */
package com.zenrolia.win2win.ui.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.Navigation;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;

/**
 * Hosts the account screens. Each screen sets the toolbar's navigation icon, titleText and
 * actionButton in its onResume; the home icon pops the graph.
 */
public class AccountNavigationActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleText;
    public ImageView actionButton;
    public FragmentContainerView navHostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // These lookups must come after setContentView, which inflates the views they find.
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.titleText);
        actionButton = findViewById(R.id.actionButton);
        navHostFragment = findViewById(R.id.navHostFragment);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        actionButton.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Navigation.findNavController(navHostFragment).popBackStack();
            // Returning true marks the home item as handled whatever popBackStack returned, so the
            // superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
