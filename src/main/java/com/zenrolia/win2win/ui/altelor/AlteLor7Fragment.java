/*
 * Shows a tutorial page with a tab-driven ViewPager2 under a dimming mask that leaves one
 * clickable hole. onCreateView caches its root in rootView, wires a QuadeRelPagerAdapterFour and
 * TabLayoutMediator, and opens on tab 1. It then posts a runnable that waits for maskLayout to be
 * measured. That runnable adds four dark strips and a touch view over the hole, places
 * AlteLor6View above the hole and AlteLor7View below it, and fades in the two callouts and
 * tutorialText on a staggered schedule. onResume adjusts a NavigationTutorialFragment grandparent
 * and resumes the current page; tabSelectedListener swaps tab title fonts.
 */
package com.zenrolia.win2win.ui.altelor;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.device.CommonUtils;
import androidx.core.content.res.ResourcesCompat;
import app.menu.MenuClickListener;
import analysis.AnimationHelper;
import static app.tutorial.AnimationHelper.animateAndAdd;
import app.quaderel.ui.SwitchCallback;

import altelor.NavigationTutorialFragment;
import altelor.QuadeRelPagerAdapterFour;

public class AlteLor7Fragment extends Fragment {
    /**
     * Cached root. A later onCreateView returns it unchanged, so the pager, the masks and the
     * runnable are set up only once per instance.
     */
    public View rootView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public static final int DEFAULT_TAB = 0;
    public RelativeLayout maskLayout;
    public TextView tutorialText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        Log.d("WinExTutorial7Fragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_quaderel_tutorial7, container, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        maskLayout = rootView.findViewById(R.id.maskLayout);
        // Faded in last by the runnable below.
        tutorialText = rootView.findViewById(R.id.tutorialText);

        // Keeps up to two neighbouring pages alive on each side, so their fragments survive tab
        // changes.
        viewPager.setOffscreenPageLimit(2);

        QuadeRelPagerAdapterFour pagerAdapter = new QuadeRelPagerAdapterFour(this);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so only tab selection or code moves the pager.
        viewPager.setUserInputEnabled(false);

        new TabLayoutMediator(tabLayout, viewPager, new SwitchCallback(this)).attach();
        // Added before selectTab below, so the initial selection runs onTabSelected and makes that
        // tab's title bold.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Opens on the tab at position 1; DEFAULT_TAB is not used for this selection.
        tabLayout.selectTab(tabLayout.getTabAt(1), true);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops when the fragment is no longer attached, since every dp conversion below
                // needs a Context.
                if (getContext() == null) return;
                // Width 0 means layout has not run yet. The else branch reposts this runnable at
                // once, so it retries on every pass of the message queue until maskLayout has a
                // width.
                if (maskLayout.getWidth() > 0) {

                    // Taking each Rect as x, y, width, height, the strips cover everything above
                    // 200dp and 16dp side strips from 200dp to 290dp. The last strip runs from
                    // 290dp down by the full mask height, so it reaches at least to the bottom.
                    // Together they leave a 90dp-tall hole inset 16dp on each side.
                    Rect[] windowRects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(200, getContext())),
                            new Rect(0, CommonUtils.dpToPx(200, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(90, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(200, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(90, getContext())),
                            new Rect(0, CommonUtils.dpToPx(290, getContext()), maskLayout.getWidth(), maskLayout.getHeight())
                    };
                    // The loop header has no increment; the next i comes only from animateAndAdd's
                    // return value for the current index and a step of 1.
                    for (int i = 0; i < windowRects.length; ) {
                        Rect windowRect = windowRects[i];
                        View maskView = new View(getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // Strips start at alpha 0.01 and are added before the alpha animation on
                        // them is started.
                        maskView.setAlpha(0.01f);
                        maskLayout.addView(maskView);
                        // Margins in the RelativeLayout place each strip's top-left corner at the
                        // rect's x and y.
                        RelativeLayout.LayoutParams maskViewParams = new RelativeLayout.LayoutParams(windowRect.width, windowRect.height);
                        maskViewParams.leftMargin = windowRect.x;
                        maskViewParams.topMargin = windowRect.y;
                        maskView.setLayoutParams(maskViewParams);
                        i = animateAndAdd(maskView, View.ALPHA, new float[]{0.8f}, 1000L, i, 1);
                    }

                    // Covers exactly the hole: 16dp in, 200dp down, the mask width less 32dp wide
                    // and 90dp tall. Taps in the hole go to a MenuClickListener bound to this
                    // fragment.
                    Rect[] clickRects = new Rect[]{
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(200, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(90, getContext()))
                    };
                    for (Rect clickRect : clickRects) {
                        View touchView = new View(getContext());
                        // No background is set on touchView, so the page content stays visible
                        // through the hole.
                        maskLayout.addView(touchView);
                        RelativeLayout.LayoutParams touchViewParams = new RelativeLayout.LayoutParams(clickRect.width, clickRect.height);
                        touchViewParams.leftMargin = clickRect.x;
                        touchViewParams.topMargin = clickRect.y;
                        touchView.setLayoutParams(touchViewParams);
                        touchView.setOnClickListener(new MenuClickListener(AlteLor7Fragment.this));
                    }

                    AlteLor6View tutorial6View = new AlteLor6View(getContext());
                    maskLayout.addView(tutorial6View);
                    // Both callouts are 220 by 100 dp. Their left margin is 0.85 times the width
                    // minus 220dp, which puts the right edge at 85% of the mask width; on a 1000
                    // px mask the right edge lands at pixel 850. The double is cast to int after
                    // the subtraction.
                    RelativeLayout.LayoutParams tutorial6ViewParams = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(220, getContext()), CommonUtils.dpToPx(100, getContext()));
                    tutorial6ViewParams.leftMargin = (int) (maskLayout.getWidth() * 0.85 - CommonUtils.dpToPx(220, getContext()));
                    // Top 90dp puts this callout inside the top strip, above the hole that starts
                    // at 200dp.
                    tutorial6ViewParams.topMargin = CommonUtils.dpToPx(90, getContext());
                    tutorial6View.setLayoutParams(tutorial6ViewParams);
                    // ObjectAnimator given one value animates from the current alpha, which
                    // AlteLor6View set to 0, up to 1 over 500 ms after a 1000 ms delay.
                    ObjectAnimator animation = (ObjectAnimator) ObjectAnimator.ofFloat(tutorial6View.contentLayout, View.ALPHA, new float[]{1.0f}).setDuration(500);
                    animation.setStartDelay(1000);
                    animation.start();

                    // Added after the first callout, so it draws above it and above the strips.
                    AlteLor7View tutorial7View = new AlteLor7View(getContext());
                    maskLayout.addView(tutorial7View);
                    RelativeLayout.LayoutParams tutorial7ViewParams = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(220, getContext()), CommonUtils.dpToPx(100, getContext()));
                    tutorial7ViewParams.leftMargin = (int) (maskLayout.getWidth() * 0.85 - CommonUtils.dpToPx(220, getContext()));
                    // Top 300dp puts this callout 10dp below the hole's bottom at 290dp.
                    tutorial7ViewParams.topMargin = CommonUtils.dpToPx(300, getContext());
                    tutorial7View.setLayoutParams(tutorial7ViewParams);
                    // AlteLor7View left its content at alpha 0, so this call is what makes the
                    // second callout visible.
                    AnimationHelper.animate(tutorial7View.contentLayout, View.ALPHA, new float[]{1.0f}, 500, 2000);

                    // Reuses the animation variable for tutorialText: a 500 ms fade from its
                    // current alpha to 1, started after 3000 ms, later than the first callout's
                    // 1000 ms delay.
                    animation = (ObjectAnimator) ObjectAnimator.ofFloat(tutorialText, View.ALPHA, new float[]{1.0f}).setDuration(500);
                    animation.setStartDelay(3000);
                    animation.start();

                } else {
                    // the mask layout has not been measured yet
                    handler.post(this);
                }
            }
        }, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("WinExTutorial7Fragment","onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("WinExTutorial7Fragment", "onResume");

        // The null and instanceof checks keep the casts from failing under any other grandparent.
        // Only a NavigationTutorialFragment has its toolbar icon cleared, its title set and its
        // menu button shown.
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof NavigationTutorialFragment) {
            ((NavigationTutorialFragment) getParentFragment().getParentFragment()).toolbar.setNavigationIcon(null);
            ((NavigationTutorialFragment) getParentFragment().getParentFragment()).titleView.setText(getString(R.string.QuadeRel));
            ((NavigationTutorialFragment) getParentFragment().getParentFragment()).menuButton.setVisibility(View.VISIBLE);
        }

        // Resumes the child fragment whose list index equals the pager's current position. The
        // size check prevents an index error while the page fragments have not yet been added.
        if (getChildFragmentManager().getFragments().size() > viewPager.getCurrentItem()) {
            getChildFragmentManager().getFragments().get(viewPager.getCurrentItem()).onResume();
        }
    }

    /**
     * Finds a tab's title by walking TabLayout's children: child 0 is the tab strip, then the tab
     * view at the tab's position, then that view's child 1 as a TextView. Selection sets
     * roboto_bold and unselection roboto_medium.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext() == null) return;
            // Reselection re-applies bold only for tab 0.
            if (tab.getPosition() == 0) {
                TextView textView = ((TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1));
                // A font that fails to load is printed and leaves the typeface unchanged; the
                // casts above are outside the try.
                try {
                    textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null) return;
            TextView textView = ((TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1));
            try {
                textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null) return;
            TextView textView = ((TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1));
            try {
                textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
