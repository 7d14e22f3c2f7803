/*
 * Builds a tutorial overlay on top of a tab pager that cannot be swiped. onCreateView inflates the
 * layout once and links the tabs to the pager. It then posts a runnable that waits until
 * maskLayout has a width. The runnable fills maskLayout with four dark views around a 90dp band,
 * puts a click target over that band, and adds two callout views whose contents fade in one after
 * the other, followed by tutorialText. The tab listener switches label weight between bold and
 * medium. onResume styles the grandparent's navigation bar and forwards onResume to the current
 * page.
 */
package com.zenrolia.win2win.ui.altelor;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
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

import analysis.AnimationHelper;
import app.device.CommonUtils;
import androidx.core.content.res.ResourcesCompat;
import app.menu.MenuClickListener;
import static app.tutorial.AnimationHelper.animateAndAdd;
import app.quaderel.ui.SwitchCallback;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import altelor.NavigationTutorialFragment;
import altelor.QuadeRelPagerAdapterOne;

public class AlteLor1Fragment extends Fragment {

    public static final int defaultTabIndex = 0;
    /**
     * Cached inflated view. Once it is set, later onCreateView calls return it unchanged and skip
     * all setup, including the overlay runnable.
     */
    public View rootView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public RelativeLayout maskLayout;
    public TextView tutorialText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView != null) return rootView;
        else {
            Log.d("WinExTutorial1Fragment", "onCreateView");
        }

        rootView = inflater.inflate(R.layout.fragment_quaderel_tutorial1, container, false);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        maskLayout = rootView.findViewById(R.id.maskLayout);
        tutorialText = rootView.findViewById(R.id.tutorialText);
        // Keeps up to two pages on each side of the current one alive, so their fragments stay
        // created while tabs switch.
        viewPager.setOffscreenPageLimit(2);
        QuadeRelPagerAdapterOne adapter = new QuadeRelPagerAdapterOne(AlteLor1Fragment.this);
        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through tab selection.
        viewPager.setUserInputEnabled(false);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new SwitchCallback(AlteLor1Fragment.this));
        tabLayoutMediator.attach();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The mediator has already selected the current tab during attach, before the listener
        // existed. Selecting tab 0 again is then reported as a reselect, which is why
        // onTabReselected bolds position 0.
        tabLayout.selectTab(tabLayout.getTabAt(defaultTabIndex), true);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the post runs. Without a context no
                // views can be created, so the overlay is dropped.
                if (getContext() == null) return;
                // A width of 0 means maskLayout is not laid out yet, and the rects below are sized
                // from its width and height.
                if (maskLayout.getWidth() > 0) {
                    // ====== Dim rects ======
                    Rect[] rects = {
                            // top
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(200, getContext())),
                            // left
                            new Rect(0, CommonUtils.dpToPx(200, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(90, getContext())),
                            // right
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(200, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(90, getContext())),
                            // bottom
                            new Rect(0, CommonUtils.dpToPx(290, getContext()), maskLayout.getWidth(), maskLayout.getHeight())
                    };
                    // the loop step animates the dim view just added and yields the next index
                    View dimView;
                    for (int i = 0; i < 4; i = animateAndAdd(dimView, View.ALPHA, new float[]{.8f}, 1000, i, 1)) {
                        // The side strips start at 200dp, where the top rect's 200dp height ends,
                        // and are 90dp tall. The bottom rect starts at 290dp, which is 200 plus
                        // 90, so a 90dp band between the 16dp strips stays undimmed.
                        Rect rect = rects[i];
                        dimView = new View(getContext());
                        dimView.setBackgroundResource(R.color.black);
                        // Starts nearly transparent so the fade toward .8 in the loop step is
                        // visible.
                        dimView.setAlpha(.01f);
                        maskLayout.addView(dimView);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        dimView.setLayoutParams(layoutParams);
                    }

                    // ====== Get click rects ======
                    Rect[] clickRects = {
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(200, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(90, getContext()))
                    };

                    // A single click target covers the undimmed band: 16dp in, 200dp down, and the
                    // mask width less two 16dp strips wide. It is added after the dim views, so it
                    // sits above them.
                    for (Rect rect : clickRects) {
                        View v = new View(getContext());
                        maskLayout.addView(v);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        v.setLayoutParams(layoutParams);
                        v.setOnClickListener(new MenuClickListener(AlteLor1Fragment.this));
                    }

                    AlteLor1View alteLor1View = new AlteLor1View(getContext());
                    maskLayout.addView(alteLor1View);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(180, getContext()), CommonUtils.dpToPx(100, getContext()));
                    // The left edge sits at 40% of the mask width less 150 raw pixels. For
                    // example, a 1080px mask gives (int)(432.0 - 150) = 282.
                    layoutParams.leftMargin = (int) (.4 * maskLayout.getWidth() - 150);
                    layoutParams.topMargin = CommonUtils.dpToPx(90, getContext());
                    alteLor1View.setLayoutParams(layoutParams);
                    // With a single value, ofFloat animates from the current alpha, which the
                    // callout set to 0, up to 1 over 500ms, starting after 1000ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(alteLor1View.contentLayout, View.ALPHA, new float[]{1f}).setDuration(500);
                    objectAnimator.setStartDelay(1000);
                    objectAnimator.start();

                    AlteLor2View alteLor2View = new AlteLor2View(getContext());
                    maskLayout.addView(alteLor2View);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(180, getContext()), CommonUtils.dpToPx(100, getContext()));
                    layoutParams2.leftMargin = (int) (.4 * maskLayout.getWidth());
                    layoutParams2.topMargin = CommonUtils.dpToPx(300, getContext());
                    alteLor2View.setLayoutParams(layoutParams2);

                    AnimationHelper.animate(alteLor2View.contentLayout, View.ALPHA, new float[]{1f}, 500, 2000);

                    // tutorialText fades in last, starting at 3000ms, well after the first
                    // callout's fade ends at 1500ms.
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tutorialText, View.ALPHA, new float[]{1f}).setDuration(500);
                    objectAnimator2.setStartDelay(3000);
                    objectAnimator2.start();
                } else {
                    // Retries on the next main-loop pass with no delay. This repeats until layout
                    // gives maskLayout a width or the context is gone.
                    handler.post(this);
                }
            }
        }, 100);

        return rootView;
    }


    /**
     * Sets the label weight: medium on unselect, bold on select, and bold on a reselect of
     * position 0. It reaches the label through the tab strip, which is TabLayout's first child.
     * The strip child at the tab's position is cast to a LinearLayout and its child 1 to a
     * TextView. These casts sit outside the try, so a different tab structure throws.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            if (getContext() == null) return;
            ViewGroup root = (ViewGroup) tabLayout.getChildAt(0);
            TextView tv = (TextView) ((LinearLayout) root.getChildAt(tab.getPosition())).getChildAt(1);
            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
                tv.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            if (getContext() == null) return;
            ViewGroup root = (ViewGroup) tabLayout.getChildAt(0);
            TextView tv = (TextView) ((LinearLayout) root.getChildAt(tab.getPosition())).getChildAt(1);
            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                tv.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            if (getContext() == null) return;
            if (tab.getPosition() == 0) {
                ViewGroup root = (ViewGroup) tabLayout.getChildAt(0);
                TextView tv = (TextView) ((LinearLayout) root.getChildAt(tab.getPosition())).getChildAt(1);
                try {
                    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
                    tv.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("WinExTutorial1Fragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("WinExTutorial1Fragment", "onResume");

        // Set custom navigation bar
        Fragment navFragment = AlteLor1Fragment.this.getParentFragment();
        // Looks two parent levels up. When that fragment is a NavigationTutorialFragment, its
        // navigation icon is removed, its title is set and its menu button is shown.
        if (navFragment != null) {
            Fragment navCustomFragment = ((Fragment) navFragment)
                    .getParentFragment();

            if (navCustomFragment instanceof NavigationTutorialFragment) {
                ((NavigationTutorialFragment) navCustomFragment).toolbar.setNavigationIcon(null);
                ((NavigationTutorialFragment) navCustomFragment).titleView.setText(getString(R.string.QuadeRel));
                ((NavigationTutorialFragment) navCustomFragment).menuButton.setVisibility(View.VISIBLE);
            }
        }

        // Forwards onResume to the child whose getFragments() index equals the current page, which
        // assumes pager order. The size check skips the call until that child exists.
        if (getChildFragmentManager().getFragments().size() > viewPager.getCurrentItem())
            ((Fragment) getChildFragmentManager().getFragments()
                    .get(viewPager.getCurrentItem()))
                    .onResume();
    }
}
