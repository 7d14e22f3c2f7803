/*
 * Hosts the matches tutorial. It adds a NavigationTutorialFragment to the container, shows the
 * bottom navigation with the matches item selected, and dims the whole screen with one black panel
 * once the mask layout is measured. Back presses are ignored, so the user cannot leave the
 * tutorial with the back key.
 */
package com.zenrolia.win2win.ui.matchestutorial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.tutorial.AnimationHelper;
import app.tutorial2.NavigationTutorialFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MatchesTutorialActivity extends AppCompatActivity {
    public BottomNavigationView bottomNavigationView;
    public RelativeLayout maskLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_tutorial);

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        maskLayout = findViewById(R.id.maskLayout);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the earlier fragment under the "matches" tag,
        // so it is added only on a fresh start to avoid stacking two copies.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerLayout, new NavigationTutorialFragment(), "matches");
            transaction.commit();
        }

        // A null tint list lets each item icon show its own drawable colors instead of a single
        // tint.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setSelectedItemId(R.id.navigation_matches);

        // wait until the mask layout has been measured before building the overlay
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The width is zero until the mask has been laid out, and the panel size depends
                // on it.
                if (maskLayout.getWidth() > 0) {
                    // One rect covering the whole mask, so the single panel dims the full screen
                    // area behind any views added to the mask later.
                    Rect[] rects = {new Rect(0, 0, maskLayout.getWidth(), maskLayout.getHeight())};

                    View v;
                    // The loop index comes from animateAndAdd's return value, so the loop ends
                    // only when that value reaches the number of rects, here 1.
                    for (int i = 0, length = rects.length; i < length; i = AnimationHelper.animateAndAdd(v, View.ALPHA, new float[]{0.8f}, 1000, i, 1)) {
                        v = new View(MatchesTutorialActivity.this);
                        v.setBackgroundResource(R.color.black);
                        v.setAlpha(0.01f);
                        maskLayout.addView(v);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( rects[i].width, rects[i].height );
                        layoutParams.leftMargin = rects[i].x;
                        layoutParams.topMargin = rects[i].y;
                        v.setLayoutParams( layoutParams );
                    }

                } else {
                    // Requeued without delay, so the width check repeats on each main-looper pass
                    // until layout has happened.
                    handler.post(this);
                }
            }
        }, 100);
    }

    @Override
    public void onBackPressed() { }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LaunchActivity", "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LaunchActivity", "onResume");
    }
}
