/*
 * Shows a tutorial page that puts a tab-driven ViewPager2 under a dimming mask with one clickable
 * hole. onCreateView builds the view once and caches it in rootView. It wires the pager to a
 * QuadeRelPagerAdapterThree and links the tabs through TabLayoutMediator. It then posts a runnable
 * that waits until maskLayout has a width before adding four dark strips, a touch view over the
 * hole and an AlteLor5View callout. onResume updates the toolbar of a NavigationTutorialFragment
 * grandparent and passes the resume on to the current page fragment. tabSelectedListener switches
 * tab titles between bold and medium fonts.
 */
package com.zenrolia.win2win.ui.altelor;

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
import altelor.QuadeRelPagerAdapterThree;

public class AlteLor5Fragment extends Fragment {
    /**
     * Cached inflated root. When it is non-null, onCreateView returns it directly, so the pager,
     * the mask views and the delayed runnable are set up only once per fragment instance.
     */
    public View rootView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public static final int DEFAULT_TAB = 0;
    public RelativeLayout maskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        Log.d("WinExTutorial5Fragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_quaderel_tutorial5, container, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        // Keeps up to two pages on each side of the current one alive, so their fragments are not
        // recreated as tabs change.
        viewPager.setOffscreenPageLimit(2);

        QuadeRelPagerAdapterThree pagerAdapter = new QuadeRelPagerAdapterThree(this);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off, so pages change only through tab selection or code.
        viewPager.setUserInputEnabled(false);

        new TabLayoutMediator(tabLayout, viewPager, new SwitchCallback(this)).attach();
        // The listener is added before selectTab below, so the initial selection reaches
        // onTabSelected and the default tab's title is made bold.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        tabLayout.selectTab(tabLayout.getTabAt(DEFAULT_TAB), true);

        // Uses the main looper because the runnable adds and lays out views, which must happen on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops if the fragment is detached by the time the message runs, since every size
                // below needs a Context.
                if (getContext() == null) return;
                // A width of 0 means maskLayout has not been laid out yet. The else branch reposts
                // this same runnable with no delay, so it retries on each pass of the message
                // queue until a width is known.
                if (maskLayout.getWidth() > 0) {

                    // Each Rect is taken as x, y, width, height, as its fields are used below. The
                    // four strips then cover everything above 200dp, a 16dp strip at each side
                    // from 200dp to 290dp, and everything from 290dp down. That leaves a 90dp-tall
                    // hole, inset 16dp from both edges, over the content beneath.
                    Rect[] windowRects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(200, getContext())),
                            new Rect(0, CommonUtils.dpToPx(200, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(90, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(200, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(90, getContext())),
                            new Rect(0, CommonUtils.dpToPx(290, getContext()), maskLayout.getWidth(), maskLayout.getHeight())
                    };
                    // The loop header has no increment; i advances only through the index
                    // animateAndAdd returns for the current i and a step of 1.
                    for (int i = 0; i < windowRects.length; ) {
                        Rect windowRect = windowRects[i];
                        View maskView = new View(getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // Each strip is added at alpha 0.01, nearly invisible, before the alpha
                        // animation below is started on it.
                        maskView.setAlpha(0.01f);
                        maskLayout.addView(maskView);
                        // In a RelativeLayout the margins put the strip at the rect's top-left
                        // corner; without them every strip would sit at the layout's top-left.
                        RelativeLayout.LayoutParams maskViewParams = new RelativeLayout.LayoutParams(windowRect.width, windowRect.height);
                        maskViewParams.leftMargin = windowRect.x;
                        maskViewParams.topMargin = windowRect.y;
                        maskView.setLayoutParams(maskViewParams);
                        i = animateAndAdd(maskView, View.ALPHA, new float[]{0.8f}, 1000L, i, 1);
                    }

                    // The single click rect matches the hole. It starts at 16dp across and 200dp
                    // down, with a width of the mask width less 32dp and a height of 90dp. Taps
                    // inside the hole therefore go to a MenuClickListener for this fragment.
                    Rect[] clickRects = new Rect[]{
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(200, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(90, getContext()))
                    };
                    for (Rect clickRect : clickRects) {
                        View touchView = new View(getContext());
                        // touchView has no background, so it adds a tap target without hiding the
                        // content that shows through the hole.
                        maskLayout.addView(touchView);
                        RelativeLayout.LayoutParams touchViewParams = new RelativeLayout.LayoutParams(clickRect.width, clickRect.height);
                        touchViewParams.leftMargin = clickRect.x;
                        touchViewParams.topMargin = clickRect.y;
                        touchView.setLayoutParams(touchViewParams);
                        touchView.setOnClickListener(new MenuClickListener(AlteLor5Fragment.this));
                    }

                    // Added after the strips and the touch view, so the callout is drawn above
                    // them.
                    AlteLor5View tutorial5View = new AlteLor5View(getContext());
                    maskLayout.addView(tutorial5View);
                    // A 320 by 100 dp box with a left margin of the width minus 330dp, so its
                    // right edge sits 10dp from the mask's right edge. Its top at 300dp is 10dp
                    // below the hole's bottom at 290dp.
                    RelativeLayout.LayoutParams tutorial5ViewParams = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(320, getContext()), CommonUtils.dpToPx(100, getContext()));
                    tutorial5ViewParams.leftMargin = maskLayout.getWidth() - CommonUtils.dpToPx(330, getContext());
                    tutorial5ViewParams.topMargin = CommonUtils.dpToPx(300, getContext());
                    tutorial5View.setLayoutParams(tutorial5ViewParams);

                    // AlteLor5View left its content at alpha 0, so this call is what brings the
                    // callout into view.
                    AnimationHelper.animate(tutorial5View.contentLayout, View.ALPHA, new float[]{1.0f}, 500, 1500);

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
        Log.d("WinExTutorial5Fragment","onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("WinExTutorial5Fragment", "onResume");

        // The null and instanceof checks keep the casts from failing when the grandparent is some
        // other fragment. Only a NavigationTutorialFragment gets its navigation icon cleared, its
        // title set and its menu button shown.
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof NavigationTutorialFragment) {
            ((NavigationTutorialFragment) getParentFragment().getParentFragment()).toolbar.setNavigationIcon(null);
            ((NavigationTutorialFragment) getParentFragment().getParentFragment()).titleView.setText(getString(R.string.QuadeRel));
            ((NavigationTutorialFragment) getParentFragment().getParentFragment()).menuButton.setVisibility(View.VISIBLE);
        }

        // Passes the resume on to the child fragment at the pager's current position, treating the
        // child manager's list order as page order. The size check avoids an index error before
        // the page fragments exist.
        if (getChildFragmentManager().getFragments().size() > viewPager.getCurrentItem()) {
            getChildFragmentManager().getFragments().get(viewPager.getCurrentItem()).onResume();
        }
    }

    /**
     * Walks TabLayout's view tree: child 0 is the tab strip, its child at the tab's position is
     * the tab view, and that view's child 1 is cast to the title TextView. Selected tabs get
     * roboto_bold and unselected ones roboto_medium.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (getContext() == null) return;
            // On reselection only tab 0 is made bold again; other positions keep their current
            // font.
            if (tab.getPosition() == 0) {
                TextView textView = ((TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1));
                // A font loading error is printed and leaves the previous typeface in place; the
                // casts above sit outside the try.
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
