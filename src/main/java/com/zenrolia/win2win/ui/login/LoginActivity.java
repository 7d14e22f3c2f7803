package com.zenrolia.win2win.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;

/**
 * Hosts the login screens (login graph) under its own toolbar. Each screen sets the navigation
 * icon and titleText itself when it resumes.
 */
public class LoginActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.titleText);

        // The toolbar becomes the action bar; titleText replaces its built-in title.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon goes one screen back in the login graph.
        if (item.getItemId() == android.R.id.home) {
            try {
                NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).navigateUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LoginActivity", "onDestroy");
    }
}
