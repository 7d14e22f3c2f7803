/*
 * Hosts the contact screens: it sets the contact layout, installs the toolbar as the support
 * action bar with its title hidden, and routes clicks on the action image to a ClickHandler that
 * holds this activity.
 */
package com.zenrolia.win2win.ui.contactus;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;

public class ContactUsNavigationActivity extends AppCompatActivity {
    public final static int defaultCode = 0;
    public Toolbar toolbar;
    public ImageView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        toolbar = findViewById(R.id.toolbar);
        actionButton = findViewById(R.id.actionButton);
        FragmentContainerView fragment = findViewById(R.id.navHostFragment);

        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the title switch is guarded.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        actionButton.setOnClickListener(new ClickHandler(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ContactUsNavigationActivity", "onDestroy");
    }
}
