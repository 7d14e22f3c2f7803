/*
 * Sets up the tutorial host screen. onCreate inflates the layout and adds a
 * NavigationTutorialFragment to the container only on a fresh start. It selects the quaderel
 * bottom-navigation item and posts a runnable that covers the whole maskLayout with one dark view
 * once it has been measured. An empty onBackPressed swallows the back button.
 */
package com.zenrolia.win2win.ui.altelor;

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

import app.tutorial.AnimationHelper;

import altelor.NavigationTutorialFragment;

public class AlteLorActivity extends AppCompatActivity {
    public BottomNavigationView bottomNavigation;
    public RelativeLayout maskLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quaderel_tutorial);
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        maskLayout = findViewById(R.id.maskLayout);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skipped when state is restored, because the fragment manager brings back the earlier
        // fragment itself and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The "quaderel" tag allows later lookup of this fragment in the manager.
            transaction.add(R.id.containerLayout, new NavigationTutorialFragment(), "quaderel");
            transaction.commit();
        }

        // A null tint list shows each bottom-navigation icon in its own colors instead of a
        // uniform tint.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setSelectedItemId(R.id.navigation_quaderel);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike the fragments, this needs no Context check, since it uses the activity
                // itself. A width of 0 means layout has not run, so the else branch reposts at
                // once and retries until maskLayout is measured.
                if (maskLayout.getWidth() > 0) {

                    // A single rect spans the whole mask, so this dimming leaves no hole.
                    Rect[] windowRects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), maskLayout.getHeight())
                    };
                    // i advances only through animateAndAdd's return value; the loop header has no
                    // increment.
                    for (int i = 0; i < windowRects.length; ) {
                        Rect windowRect = windowRects[i];
                        View maskView = new View(AlteLorActivity.this);
                        maskView.setBackgroundResource(R.color.black);
                        // The view starts at alpha 0.01 and is added to the layout before its
                        // alpha animation begins.
                        maskView.setAlpha(0.01f);
                        maskLayout.addView(maskView);
                        RelativeLayout.LayoutParams maskViewParams = new RelativeLayout.LayoutParams(windowRect.width, windowRect.height);
                        maskViewParams.leftMargin = windowRect.x;
                        maskViewParams.topMargin = windowRect.y;
                        maskView.setLayoutParams(maskViewParams);
                        i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{0.8f}, 1000L, i, 1);
                    }

                } else {
                    // the mask layout has not been measured yet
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
    public void onResume() {
        super.onResume();
        Log.d("LaunchActivity", "onResume");
    }

    @Override
    public void onBackPressed() {
        // 빈 함수의 내용은 기존 기능(뒤로가기 버튼)을 막기 위해 작성하지 않습니다.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LaunchActivity", "onDestroy");
    }
}
