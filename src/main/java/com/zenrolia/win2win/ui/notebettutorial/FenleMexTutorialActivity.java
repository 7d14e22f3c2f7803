/*
 * Hosts the tutorial screen: it adds a NavigationTutorialFragment on a fresh start, selects the
 * matching bottom-navigation item, and covers the whole screen with one dark cutout once the mask
 * has been measured. Back presses are swallowed, so the tutorial cannot be left with the back key.
 */
package com.zenrolia.win2win.ui.notebettutorial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.tutorial.AnimationHelper;

import app.ui.tutorial.NavigationTutorialFragment;

public class FenleMexTutorialActivity extends AppCompatActivity {

    private static final String TAG = "LaunchActivity";

    public BottomNavigationView bottomNavigation;
    public RelativeLayout maskLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenlemex_tutorial);

        bottomNavigation = findViewById(R.id.bottomNavigationView);
        maskLayout = findViewById(R.id.maskLayout);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerLayout, new NavigationTutorialFragment(), "fenlemex");
            transaction.commit();
        }

        // A null tint list keeps the icons' own drawable colours instead of the default tint.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setSelectedItemId(R.id.navigation_fenlemex);

        // MaskLayout /////////////////////////////////////////////////////////////////////////////

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Waits for layout, because the single cutout rectangle takes the mask's full
                // measured width and height.
                if (maskLayout.getWidth() > 0) {
                    // CutoutView /////////////////////////////////////////////////////////
                    Rect[] rects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), maskLayout.getHeight())
                    };

                    View cutoutView;
                    // The same animateAndAdd loop pattern as in the fragment; with one rectangle,
                    // the whole screen fades toward 0.8 alpha.
                    for (int i = 0, len = rects.length; i < len; i = AnimationHelper.animateAndAdd(cutoutView, View.ALPHA, new float[]{0.8f}, 1000, i, 1)) {
                        Rect rect = rects[i];
                        cutoutView = new View(FenleMexTutorialActivity.this);
                        cutoutView.setBackgroundResource(R.color.black);
                        cutoutView.setAlpha(0.01f);
                        maskLayout.addView(cutoutView);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        lp.leftMargin = rect.x;
                        lp.topMargin = rect.y;

                        cutoutView.setLayoutParams(lp);
                    }
                } else {
                    // The mask has no size yet, so the runnable reposts itself at once and checks
                    // again.
                    handler.post(this);
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * The empty body overrides the default back behaviour, so pressing back does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
