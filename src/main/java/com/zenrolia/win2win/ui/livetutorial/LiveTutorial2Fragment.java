/*
 * Shows the second step of a live-match tutorial: the match pager with a timed dark overlay that
 * leaves a central window open, a tappable area over that window, and a hint view below it.
 * onCreateView builds the view only once and reads the match from the "match" argument. It then
 * posts a main-thread task that waits for maskLayout to get a width and builds the overlay from
 * that width. onResume uses the same match to set up the LiveTutorialFragment two parents up.
 * onDestroy cancels the pending layout task.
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

public class LiveTutorial2Fragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Kept across onCreateView calls, so a second call returns this same view and does not add a
     * second set of overlays.
     */
    public View rootView;
    public RelativeLayout maskLayout;
    public Match match;
    public ViewPager2 viewPager;
    private Handler layoutHandler;

    public LiveTutorial2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cached view goes back as is: the adapter, the overlay and the match are not rebuilt.
        if (rootView != null) {
            return rootView;
        }

        Log.d("LiveTutorial2Fragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_live_tutorial2, container, false);

        // With no arguments there is no match to show, so the screen pops itself off the back
        // stack. match stays null, and onResume then does nothing.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        Gson gson = new Gson();

        // The later lines read match.live.analyses and match.id, so the JSON must parse to a Match
        // with a live part.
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

        // The pager neither saves nor restores its own state, so each time it is built it starts
        // at the page set below rather than a restored one.
        viewPager.setSaveEnabled(false);

        // Keeps two pages built on each side of the current one.
        viewPager.setOffscreenPageLimit(2);

        // Set up adapter
        MatchPagerAdapter adapter = new MatchPagerAdapter(this);

        // The adapter gets its match and analyses before it is attached, so the first pages it
        // builds already have their data.
        adapter.match = match;

        adapter.analyses = match.live.analyses;

        viewPager.setAdapter(adapter);

        // Opens on the second page (index 1), not the first.
        viewPager.setCurrentItem(1);

        Log.d("LiveTutorial2Fragment", String.valueOf(match.id));

        // Wait until the maskLayout has been laid out before getting its width
        final Handler handler = new Handler(Looper.getMainLooper());
        // Kept in a field so onDestroy can clear this task and any re-posts of it.
        layoutHandler = handler;
        // The first check runs after 100 ms. While maskLayout still has zero width, the task posts
        // itself again with no delay, so it retries until layout is done.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maskLayout.getWidth() > 0) {
                    int left = DEFAULT_VALUE;
                    int top = DEFAULT_VALUE;
                    int right = maskLayout.getWidth();
                    int bottom = CommonUtils.dpToPx(53, getContext());
                    int w = right - left;
                    int h = bottom - top;
                    // Width of each side column beside a 310 dp window. Example: width 1080 px and
                    // dpToPx(310) = 930 px gives middle = (1080 - 930) / 2 = 75 px.
                    int middle = (maskLayout.getWidth() - CommonUtils.dpToPx(310, getContext())) / 2;

                    // Four bands surround the window: a strip across the top 53 dp, a left and a
                    // right column of width middle from 53 dp down for 280 dp, and a block from
                    // 333 dp down. The loop below uses each Rect's x and y as margins and its
                    // width and height as size.
                    Rect[] rects = new Rect[] {
                            new Rect(left, top, w, h),
                            new Rect(DEFAULT_VALUE,
                                    CommonUtils.dpToPx(53, getContext()), middle, CommonUtils.dpToPx(280, getContext())),
                            new Rect(maskLayout.getWidth() - middle,
                                    CommonUtils.dpToPx(53, getContext()), middle, CommonUtils.dpToPx(280, getContext())),
                            new Rect(DEFAULT_VALUE,
                                    CommonUtils.dpToPx(333, getContext()),
                                    maskLayout.getWidth(),
                                    maskLayout.getHeight()),
                    };

                    // The value returned by each animateAndAdd call is passed into the next call,
                    // so the calls are chained through index.
                    int index = 0;
                    for (Rect rect : rects) {
                        View view = new View(getContext());

                        view.setBackgroundResource(
                                com.zenrolia.win2win.R.color.black);

                        // Each band starts almost transparent. The call below passes 0.8 as the
                        // alpha target, with 1000 as the duration.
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

                    // Covers the gap between the two side columns. With the numbers above, it
                    // starts at x = 75 and is 1080 - 2 * 75 = 930 px wide and 261 dp tall. It has
                    // no background, so it takes taps without being seen.
                    Rect[] dismissRects = new Rect[] {
                            new Rect(middle,
                                    CommonUtils.dpToPx(53, getContext()),
                                    maskLayout.getWidth() - 2 * middle,
                                    CommonUtils.dpToPx(261, getContext())),
                    };

                    for (Rect rect : dismissRects) {
                        View view = new View(getContext());

                        maskLayout.addView(view);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rect.width,
                                rect.height);

                        lp.leftMargin = rect.x;
                        lp.topMargin = rect.y;

                        view.setLayoutParams(lp);

                        // Tapping the window area is handled by a ClickHandler given this
                        // fragment.
                        view.setOnClickListener(new ClickHandler(LiveTutorial2Fragment.this));
                    }

                    LiveTutorial2View liveTutorial2View = new LiveTutorial2View(getContext());

                    maskLayout.addView(liveTutorial2View);

                    // The hint spans the full mask width and is 100 dp tall. It sits at 343 dp,
                    // which is 10 dp below the top of the bottom band.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(maskLayout.getWidth(),
                            CommonUtils.dpToPx(100, getContext()));
                    lp.leftMargin = DEFAULT_VALUE;
                    lp.topMargin = CommonUtils.dpToPx(343, getContext());

                    liveTutorial2View.setLayoutParams(lp);

                    // contentLayout starts at alpha 0 in LiveTutorial2View. This call is given a
                    // target of 1 with the values 500 and 1000.
                    animate(liveTutorial2View.contentLayout,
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

        Log.d("LiveTutorial2Fragment", "onDestroy");

        if (layoutHandler != null) {
            // A null token removes every pending callback on this handler, including a retry the
            // layout task posted of itself.
            layoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("LiveTutorial2Fragment", "onResume");

        // No match means onCreateView popped the screen or never parsed one, so there is nothing
        // to bind.
        if (match == null) {
            return;
        }

        // The LiveTutorialFragment is looked for two levels up (the parent's parent). Any other
        // type there is skipped without error.
        Fragment grandParent = this.getParentFragment();

        if (grandParent != null) {
            Fragment liveTutorialFragment = grandParent.getParentFragment();

            if (liveTutorialFragment instanceof LiveTutorialFragment) {
                LiveTutorialFragment fragment = (LiveTutorialFragment) liveTutorialFragment;

                fragment.toolbar.setNavigationIcon(R.drawable.back);

                fragment.menuButton.setVisibility(View.GONE);

                fragment.bindMatch(match);

                // The action button shows alert_on only when the live data has an alert set, and
                // alert_off otherwise.
                fragment.actionButton.setImageResource(match.live.alert != null ?
                        R.drawable.alert_on : R.drawable.alert_off);

                fragment.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
