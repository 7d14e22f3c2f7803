/*
 * Hosts the live tutorial: it puts a LiveTutorialFragment in the container, selects the live tab
 * in the bottom navigation, and fades a dark overlay over the whole mask once the mask has a size.
 * The overlay task retries on the main thread until layout gives the mask a width. Back presses
 * are ignored, so the tutorial can't be left with the back key.
 */
package com.zenrolia.win2win.ui.livetutorial;

import app.tutorial.AnimationHelper;
import app.tutorial.LiveTutorialFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LiveTutorialActivity extends AppCompatActivity {

    public BottomNavigationView bottomNavigation;

    public RelativeLayout maskLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_tutorial);

        bottomNavigation = findViewById(R.id.bottomNavigationView);
        maskLayout = findViewById(R.id.maskLayout);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the existing one, so adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Adds the fragment
            ft.add(R.id.containerLayout,
                    new LiveTutorialFragment(), "live"
                    );

            ft.commit();
        }

        // With the tint list cleared, the tab icons show their own colors instead of a shared
        // tint.
        bottomNavigation.setItemIconTintList(null);

        bottomNavigation.setSelectedItemId(R.id.navigation_live);

        final Handler handler = new Handler(Looper.getMainLooper());
        // The first check runs after 100 ms. While maskLayout has no width yet, the task posts
        // itself again with no delay until layout is done.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maskLayout.getWidth() > 0) {
                    // One rectangle covers the full mask, using its current width and height.
                    Rect[] rects = new Rect[] {
                            new Rect(0, 0,
                                    maskLayout.getWidth(), maskLayout.getHeight()),
                    };

                    int index = 0;
                    for (Rect rect : rects) {
                        View view = new View(LiveTutorialActivity.this);

                        view.setBackgroundResource(
                                R.color.black);

                        // The overlay starts almost transparent; 0.8 and 1000 are passed as the
                        // alpha target and duration, and index is chained from call to call.
                        view.setAlpha(0.01f);

                        maskLayout.addView(view);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rect.width,
                                rect.height);

                        lp.leftMargin = rect.x;
                        lp.topMargin = rect.y;

                        view.setLayoutParams(lp);

                        index = AnimationHelper.animateAndAdd(view, View.ALPHA,
                                new float[] { 0.8f }, 1000, index, 1);
                    }
                } else {
                    // View not laid out yet, so try again
                    handler.post(this);
                }
            }
        }, 100);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled during the tutorial
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LaunchActivity", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LaunchActivity", "onResume");
    }
}
