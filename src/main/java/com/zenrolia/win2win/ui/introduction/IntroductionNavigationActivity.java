/*
 * Hosts the introduction navigation graph under a toolbar with no title and a single action
 * button. The fragments show or hide that button and change the toolbar icon by reading these
 * public fields directly. The fields are assigned in onCreate, which runs before any fragment
 * resumes.
 */
package com.zenrolia.win2win.ui.introduction;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.Navigation;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;

public class IntroductionNavigationActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    public Toolbar toolbar;
    public ImageView actionButton;
    public FragmentContainerView navHostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        toolbar = findViewById(R.id.toolbar);
        actionButton = findViewById(R.id.actionButton);
        navHostFragment = findViewById(R.id.navHostFragment);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        actionButton.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(IntroductionNavigationActivity.class.getSimpleName(), "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon reports as android.R.id.home. It pops the graph's back
        // stack, and the event counts as handled even if finding the controller throws.
        if (item.getItemId() == android.R.id.home) {
            try {
                Navigation.findNavController(navHostFragment).popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(IntroductionNavigationActivity.class.getSimpleName(), "onResume");
    }
}
