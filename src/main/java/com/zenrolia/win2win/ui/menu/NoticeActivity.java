package com.zenrolia.win2win.ui.menu;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.menu.MenuClickListener;

import com.zenrolia.win2win.R;

/**
 * Shows the notice page. The toolbar serves as the action bar with the title hidden, and the
 * action button's clicks go to a MenuClickListener bound to this activity.
 */
public class NoticeActivity extends AppCompatActivity {
    public final static int DEFAULT_FLAG = 0;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        toolbar = findViewById(R.id.toolbar);
        ImageView actionButton = findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new MenuClickListener(this));
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it for the title change below.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NoticeActivity", "onDestroy");
    }
}
