/*
 * Shows the onboarding pages in a ViewPager2 fed by OnboardPagerAdapter and keeps three dot images
 * in step with the selected page. onCreate binds the views and attaches the adapter. It then
 * registers a page callback that repaints the dots on each selection. Back presses are swallowed.
 */
package com.zenrolia.win2win.ui.onboard;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;

import app.onboard.OnboardPagerAdapter;

public class OnboardPagerActivity extends AppCompatActivity {
    public ViewPager2 viewPager;
    public ImageView indicator1Image;
    public ImageView indicator2Image;
    public ImageView indicator3Image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        Log.d("OnboardPagerActivity", "onCreate");

        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        indicator1Image = (ImageView) findViewById(R.id.indicator1Image);
        indicator2Image = (ImageView) findViewById(R.id.indicator2Image);
        indicator3Image = (ImageView) findViewById(R.id.indicator3Image);

        // A limit of 3 keeps up to three pages on each side of the current one created off screen,
        // so with three pages all of them stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        OnboardPagerAdapter adapter = new OnboardPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // pagers indicator.
                indicator1Image.setBackgroundResource(R.drawable.background_lighter_gray_4dp_radius);
                indicator2Image.setBackgroundResource(R.drawable.background_lighter_gray_4dp_radius);
                indicator3Image.setBackgroundResource(R.drawable.background_lighter_gray_4dp_radius);

                // Every dot is reset to gray first, so at most one is orange afterwards. For
                // example, moving from page 0 to 1 turns dot one gray and dot two orange. A
                // position above 2 leaves all three gray.
                if(position == 0) {
                    indicator1Image.setBackgroundResource(R.drawable.background_orange_4dp_radius);
                }
                else if(position == 1) {
                    indicator2Image.setBackgroundResource(R.drawable.background_orange_4dp_radius);
                }
                else if(position == 2) {
                    indicator3Image.setBackgroundResource(R.drawable.background_orange_4dp_radius);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("OnboardPagerActivity", "onDestroy");
    }

    /**
     * The empty body skips the default handling, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
