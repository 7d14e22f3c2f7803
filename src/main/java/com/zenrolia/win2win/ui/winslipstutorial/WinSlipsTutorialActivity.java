/*
 * Hosts the tutorial: it adds a WinSlipsTutorialFragment to the container and marks the WinSlips
 * item in the bottom navigation. Once the mask layout has been measured, a single full-size black
 * mask is faded in over everything. The back button is swallowed, so leaving the tutorial depends
 * on other code.
 */
package com.zenrolia.win2win.ui.winslipstutorial;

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

import app.tutorial.AnimationHelper;
import app.tutorial3.WinSlipsTutorialFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class WinSlipsTutorialActivity extends AppCompatActivity {

    public BottomNavigationView bottomNavigation;

    public RelativeLayout maskLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winslips_tutorial);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        maskLayout = (RelativeLayout) findViewById(R.id.maskLayout);

        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment it already has, so adding it
        // only on a fresh start avoids stacking two copies under the "winslips" tag.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();

            ft.add(R.id.containerLayout, new WinSlipsTutorialFragment(), "winslips");
            ft.commit();
        }

        // A null tint list makes the bottom navigation draw its icons in their own colors.
        bottomNavigation.setItemIconTintList(null);

        bottomNavigation.setSelectedItemId(R.id.navigation_winslips);

        // Local to onCreate and never cleared in onDestroy; the runnable re-posts itself through
        // it until the mask has a width.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Do something after 100ms
                if (maskLayout.getWidth() > 0) {
                    // A single rectangle the size of the whole mask layout, so the darkening
                    // covers the entire screen area of maskLayout.
                    Rect[] r = {
                            new Rect(0, 0, maskLayout.getWidth(), maskLayout.getHeight()),
                    };

                    // i advances only through animateAndAdd's return value; with one rectangle,
                    // the loop ends once that value reaches 1.
                    for (int i = 0; i < r.length; ) {
                        Rect rect = r[i];
                        // Starts black at alpha 0.01 and is animated to 0.8 over 1000 ms.
                        View mask = new View(WinSlipsTutorialActivity.this);
                        mask.setBackgroundResource(R.color.black);
                        mask.setAlpha(0.01f);
                        maskLayout.addView(mask);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        mask.setLayoutParams(params);

                        // the helper returns the next index
                        i = AnimationHelper.animateAndAdd(mask, View.ALPHA, new float[]{0.8f}, 1000, i, 1);
                    }
                } else {
                    handler.post(this);
                }
            }
        }, 100);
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

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
