/*
 * Shows the fourth step of the live-match tutorial. It uses the same pager setup as step two, but
 * covers the whole mask with one timed dark overlay. After layout it shows and wires up the alert
 * card on the LiveTutorialFragment two parents up, and places a hint card near the top right. The
 * layout task is kept in layoutCheck so onDestroy can remove it. onResume binds the same match
 * into the parent's toolbar and action button.
 */
package com.zenrolia.win2win.ui.livetutorial;

import app.tutorial.AnimationHelper;
import app.tutorial.LiveTutorialFragment;
import app.tutorial.MatchPagerAdapter;
import app.device.CommonUtils;
import app.ui.settings.ClickHandler;
import static analysis.AnimationHelper.animate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

public class LiveTutorial4Fragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Kept across onCreateView calls, so a repeat call returns this view without adding a second
     * overlay or hint.
     */
    public View rootView;
    public RelativeLayout maskLayout;
    public Match match;
    public ViewPager2 viewPager;
    private Handler handler;
    /**
     * The same object posts itself again while waiting for layout, so removing this one runnable
     * also cancels any retry.
     */
    private Runnable layoutCheck;

    public LiveTutorial4Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView != null) {
            return rootView;
        }

        Log.d("LiveTutorial4Fragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_live_tutorial4, container, false);

        // Without arguments there is no match, so the screen pops itself. match stays null and is
        // checked again in onResume.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        Gson gson = new Gson();

        match = gson.fromJson(getArguments().getString("match"), Match.class);

        viewPager = rootView.findViewById(R.id.viewPager);

        LinearLayout menuView = rootView.findViewById(R.id.menuView);
        Button btn1 = rootView.findViewById(R.id.summaryButton);
        Button btn2 = rootView.findViewById(R.id.statsButton);
        Button btn3 = rootView.findViewById(R.id.lineUpsButton);
        Button btn4 = rootView.findViewById(R.id.commentaryButton);

        ConstraintLayout toastLayout = rootView.findViewById(R.id.toastLayout);

        TextView toastText = rootView.findViewById(R.id.toastText);

        maskLayout = rootView.findViewById(R.id.maskLayout);

        // Pager state is not saved or restored, so each build opens on the page set below.
        viewPager.setSaveEnabled(false);

        viewPager.setOffscreenPageLimit(2);

        // Set up adapter
        MatchPagerAdapter adapter = new MatchPagerAdapter(this);

        // Match and analyses are set on the adapter before it is attached, so its first pages have
        // data.
        adapter.match = match;

        adapter.analyses = match.live.analyses;

        viewPager.setAdapter(adapter);

        // Opens on the second page (index 1).
        viewPager.setCurrentItem(1);

        Log.d("LiveTutorial4Fragment", String.valueOf(match.id));

        // Wait until the maskLayout has been laid out before getting its width
        handler = new Handler(Looper.getMainLooper());
        // Checks after 100 ms, then re-posts itself with no delay until maskLayout has a nonzero
        // width.
        handler.postDelayed(layoutCheck = new Runnable() {
            @Override
            public void run() {
                if (maskLayout.getWidth() > 0) {
                    int left = DEFAULT_VALUE;
                    int top = DEFAULT_VALUE;
                    int right = maskLayout.getWidth();
                    int bottom = maskLayout.getHeight();
                    int w = right - left;
                    int h = bottom - top;
                    int middle = (maskLayout.getWidth() - CommonUtils.dpToPx(310, getContext())) / 2;

                    // One rectangle covers the whole mask: it runs from 0,0 and takes the mask's
                    // full width and height.
                    Rect[] rects = new Rect[] {
                            new Rect(left, top, w, h),
                    };

                    // Each animateAndAdd result is passed into the next call. With one rect, this
                    // runs once from 0.
                    int index = 0;
                    for (Rect rect : rects) {
                        View view = new View(getContext());

                        view.setBackgroundResource(
                                com.zenrolia.win2win.R.color.black);

                        // The overlay starts almost transparent; 0.8 is passed as the alpha target
                        // with 1000 as the duration.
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

                    // The alert card is changed only when the parent's parent is a
                    // LiveTutorialFragment. With any other parent chain, this step is skipped.
                    Fragment grandParent = getParentFragment();

                    if (grandParent != null) {
                        Fragment liveTutorialFragment = grandParent.getParentFragment();

                        if (liveTutorialFragment instanceof LiveTutorialFragment) {
                            LiveTutorialFragment fragment =
                                    (LiveTutorialFragment) liveTutorialFragment;

                            fragment.alertCardView.setVisibility(View.VISIBLE);

                            // Taps on the alert card are handled by a ClickHandler given this
                            // fragment.
                            fragment.alertCardView.setOnClickListener(new ClickHandler(LiveTutorial4Fragment.this));
                        }
                    }

                    LiveTutorial4View liveTutorial4View = new LiveTutorial4View(getContext());

                    maskLayout.addView(liveTutorial4View);

                    // A fixed 320 by 200 dp card.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(320, getContext()),
                            CommonUtils.dpToPx(200, getContext()));
                    // The card is placed so it ends 5 dp short of the right edge. Example: width
                    // 1080 px and dpToPx(325) = 975 px give a margin of 105 px. If the mask is
                    // narrower than 325 dp, the margin is set to 0 instead of going negative.
                    lp.leftMargin = Math.max(maskLayout.getWidth() - CommonUtils.dpToPx(325, getContext()), 0);
                    lp.topMargin = CommonUtils.dpToPx(10, getContext());

                    liveTutorial4View.setLayoutParams(lp);

                    // The card's contentLayout starts at alpha 0 in LiveTutorial4View. This call
                    // is given a target of 1 with the values 500 and 1000.
                    animate(liveTutorial4View.contentLayout,
                            View.ALPHA,
                            new float[]{1f}, 500, 1000);

                } else {
                    // View not laid out yet, so try again
                    handler.post(this);
                }
            }
        }, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Removes the layout task whether it is still in its first 100 ms delay or waiting as
            // a re-posted retry.
            handler.removeCallbacks(layoutCheck);
        }

        Log.d("LiveTutorial4Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("LiveTutorial4Fragment", "onResume");

        Fragment grandParent = this.getParentFragment();

        if (grandParent != null) {
            Fragment liveTutorialFragment = grandParent.getParentFragment();

            // The match check sits in the same condition, so a screen that popped itself for lack
            // of arguments leaves the parent untouched.
            if (liveTutorialFragment instanceof LiveTutorialFragment && match != null) {
                LiveTutorialFragment fragment = (LiveTutorialFragment) liveTutorialFragment;

                fragment.toolbar.setNavigationIcon(R.drawable.back);

                fragment.menuButton.setVisibility(View.GONE);

                fragment.bindMatch(match);

                // alert_on is shown only when the live data has an alert set.
                fragment.actionButton.setImageResource(match.live.alert != null ?
                        R.drawable.alert_on : R.drawable.alert_off);

                fragment.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
