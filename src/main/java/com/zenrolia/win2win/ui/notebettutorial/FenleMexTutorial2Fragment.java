/*
 * Builds the second tutorial page. It fills a bet list from a JSON string resource, then waits for
 * the mask layout to be measured before stacking dark shades, timed masks, invisible tap regions
 * and a fading instruction card on top of it. onCreateView does the one-time setup and posts a
 * polling Runnable to the main looper. That Runnable builds its rectangles from dp values and from
 * maskLayout's measured width and height, so its work must not run before layout. The odds text is
 * parked off-screen at first and repositioned in onViewCreated once it has been measured, and
 * onResume adjusts the toolbar of the grandparent NavigationTutorialFragment.
 */
package com.zenrolia.win2win.ui.notebettutorial;

import static app.device.CommonUtils.dpToPx;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analysis.AnimationHelper;
import static app.tutorial.AnimationHelper.animateAndAdd;
import app.menu.MenuClickListener;
import app.fenlemex.FenleMexAdapter;
import app.ui.tutorial.NavigationTutorialFragment;
import app.ui.tutorial.TutorialOffsetUtils;
import app.ui.tutorial.TutorialStepRunnable;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Second page of the FenleMex tutorial. It shows the sample bets under dark shades, highlights
 * areas in timed steps and places tappable regions over chosen spots.
 */
public class FenleMexTutorial2Fragment extends Fragment {

    public static final int defaultIndex = 0;
    /**
     * Bet list filled from the JSON resource in onCreateView and handed to the adapter together
     * with selectedIndexes.
     */
    public ArrayList<FenleMex> bets = new ArrayList<>();
    /**
     * Positions in bets to treat as selected; it is empty on this page, so no odds total is
     * computed here.
     */
    public ArrayList<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Cached root view; once it is set, onCreateView returns it at once, so the list, shades and
     * timers are built only once per fragment instance.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public FenleMexAdapter adapter;
    public TextView oddsText;
    public RelativeLayout maskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        Log.d("NoteBetTutorial2Fragment", "onCreateView");

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fenlemex_tutorial2, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        ConstraintLayout adContainerLayout = (ConstraintLayout) rootView.findViewById(R.id.adContainerLayout);
        RelativeLayout adLayout = (RelativeLayout) rootView.findViewById(R.id.adLayout);

        oddsText = (TextView) rootView.findViewById(R.id.totalOddsText);
        Button filterButton = (Button) rootView.findViewById(R.id.filterButton);
        Button clearButton = (Button) rootView.findViewById(R.id.clearButton);
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = (Button) rootView.findViewById(R.id.mySlipsButton);

        maskLayout = (RelativeLayout) rootView.findViewById(R.id.maskLayout);

        // Initial offset of 1000dp, applied while the width is still unknown; the poll in
        // onViewCreated later replaces it with an offset based on the measured width.
        oddsText.setTranslationX(dpToPx(1000, getContext()));

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FenleMexAdapter(bets, selectedIndexes, getContext());
        recyclerView.setAdapter(adapter);

        Gson gson = new Gson();
        // The third page parses the same TUTORIAL_FENLEMEX_1 array, so changing that resource
        // changes both lists.
        FenleMex[] nbs = gson.fromJson(getString(R.string.TUTORIAL_FENLEMEX_1), FenleMex[].class);
        bets.clear();
        Collections.addAll(bets, nbs);
        adapter.setBets(bets, selectedIndexes);

        // Runs on the main thread 100ms after creation; everything below needs maskLayout to have
        // been laid out, because its width and height feed the rectangles.
        Handler betsHandler = new Handler(Looper.getMainLooper());
        betsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the poll without adding anything once the fragment has been detached and
                // has no context.
                if (getContext() == null) {
                    return;
                }
                // A zero width means layout has not happened yet, and the else branch re-posts
                // this same Runnable.
                if (maskLayout.getWidth() > 0) {
                    // Each Rect is used as left margin, top margin, width and height when its view
                    // is laid out. The top shade ends at 118dp, and the two 16dp side strips start
                    // there and are 147dp tall, ending at 265dp, where multiRect begins; this
                    // leaves an open band between the strips.
                    Rect maskLayoutRect = new Rect(0, 0, maskLayout.getWidth(), dpToPx(118, getContext()));

                    Rect soloRect = new Rect(
                            0,
                            dpToPx(118, getContext()),
                            dpToPx(16, getContext()),
                            dpToPx(147, getContext())
                    );
                    Rect duoRect = new Rect(
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 16, maskLayout.getWidth()),
                            dpToPx(118, getContext()),
                            dpToPx(16, getContext()),
                            dpToPx(147, getContext())
                    );
                    Rect multiRect = new Rect(
                            0,
                            dpToPx(265, getContext()),
                            maskLayout.getWidth(),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 368, maskLayout.getHeight())
                    );

                    Rect totalOdds = new Rect(
                            0,
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 106, maskLayout.getHeight()),
                            dpToPx(16, getContext()),
                            dpToPx(56, getContext())
                    );
                    Rect matchText = new Rect(
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 16, maskLayout.getWidth()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 106, maskLayout.getHeight()),
                            dpToPx(16, getContext()),
                            dpToPx(56, getContext())
                    );

                    Rect bottomRect = new Rect(
                            0,
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 50, maskLayout.getHeight()),
                            maskLayout.getWidth(),
                            maskLayout.getHeight()
                    );

                    // The shades are added in this order, before the masks, windows and card, so
                    // every view added later sits above them.
                    Rect[] shades = new Rect[] {
                            maskLayoutRect,
                            soloRect,
                            duoRect,
                            multiRect,
                            totalOdds,
                            matchText,
                            bottomRect
                    };

                    // Dark shades that fade in to 0.8 alpha; the helper starts the fade and yields the next index
                    View shade;
                    // The update clause reads shade, so the body must assign it on every pass; a
                    // continue placed before that assignment would stop this loop from compiling.
                    for (int i = 0; i < shades.length; i = animateAndAdd(shade, View.ALPHA, new float[]{0.8f}, 1000L, i, 1)) {
                        Rect rect = shades[i];
                        shade = new View(getContext());
                        shade.setBackgroundResource(R.color.black);
                        shade.setAlpha(0.01f);
                        maskLayout.addView(shade);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        shade.setLayoutParams(layoutParams);
                    }

                    // The first three masks tile the open band, each 49dp tall and inset 16dp:
                    // mask2 covers 118dp to 167dp, mask1 covers 167dp to 216dp and mask3 covers
                    // 216dp to 265dp. mask4 has the same position and size as window2Rect.
                    Rect mask1Rect = new Rect(
                            dpToPx(16, getContext()),
                            dpToPx(167, getContext()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(49, getContext())
                    );

                    Rect mask2Rect = new Rect(
                            dpToPx(16, getContext()),
                            dpToPx(118, getContext()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(49, getContext())
                    );

                    Rect mask3Rect = new Rect(
                            dpToPx(16, getContext()),
                            dpToPx(216, getContext()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(49, getContext())
                    );

                    Rect mask4Rect = new Rect(
                            dpToPx(16, getContext()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 103, maskLayout.getHeight()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(53, getContext())
                    );

                    Rect[] masks = new Rect[] {
                            mask1Rect,
                            mask2Rect,
                            mask3Rect,
                            mask4Rect
                    };

                    // Start delay of the current mask's fade-out, growing by 1000ms per mask.
                    // mask1 starts clearing at 1000ms, mask2 at 2000ms, mask3 at 3000ms and mask4
                    // at 4000ms, each over one second, so the middle row clears first, then the
                    // top row, then the bottom row, then the mask4 area.
                    int duration = 1000;
                    for (Rect mask : masks) {
                        View v = new View(getContext());
                        v.setBackgroundResource(R.color.black);
                        v.setAlpha(0.01f);
                        maskLayout.addView(v);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mask.width, mask.height);
                        layoutParams.leftMargin = mask.x;
                        layoutParams.topMargin = mask.y;
                        v.setLayoutParams(layoutParams);
                        // Fade-in to 0.8 over one second. For mask1 it ends just as its fade-out
                        // begins, while the other masks hold 0.8 until their delay passes.
                        ObjectAnimator.ofFloat(v, View.ALPHA, 0.8f)
                                .setDuration(1000)
                                .start();

                        ObjectAnimator anim = ObjectAnimator.ofFloat(v,View.ALPHA, 0f)
                                .setDuration(1000);
                        anim.setStartDelay(duration);
                        anim.start();
                        duration = duration + 1000;
                    }

                    // Steps 0 to 3 are posted at 1000ms to 4000ms, counted from the same moment as
                    // the mask animators. Step k therefore fires as the mask that clears at (k+1)
                    // seconds starts to fade.
                    Handler maskLayoutHandler = new Handler(Looper.getMainLooper());
                    maskLayoutHandler.postDelayed(new TutorialStepRunnable(FenleMexTutorial2Fragment.this, 0), 1000);
                    maskLayoutHandler.postDelayed(new TutorialStepRunnable(FenleMexTutorial2Fragment.this, 1), 2000);
                    maskLayoutHandler.postDelayed(new TutorialStepRunnable(FenleMexTutorial2Fragment.this, 2), 3000);
                    maskLayoutHandler.postDelayed(new TutorialStepRunnable(FenleMexTutorial2Fragment.this, 3), 4000);

                    // window1Rect covers the whole open band (16dp in, 118dp down, 147dp tall),
                    // and window2Rect repeats mask4Rect exactly, so the two tap regions lie over
                    // areas that the shades leave open or the masks reveal.
                    Rect window1Rect = new Rect(
                            dpToPx(16, getContext()),
                            dpToPx(118, getContext()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(147, getContext())
                    );

                    Rect window2Rect = new Rect(
                            dpToPx(16, getContext()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 103, maskLayout.getHeight()),
                            TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(53, getContext())
                    );

                    Rect[] windows = new Rect[] {
                            window1Rect,
                            window2Rect
                    };

                    // These views have no background, so they are invisible. They are added after
                    // the shades and masks, so they sit on top in maskLayout and receive taps
                    // there, each forwarding to a MenuClickListener bound to this fragment.
                    for (Rect window : windows) {
                        View v = new View(getContext());
                        maskLayout.addView(v);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(window.width, window.height);
                        layoutParams.leftMargin = window.x;
                        layoutParams.topMargin = window.y;
                        v.setLayoutParams(layoutParams);
                        v.setOnClickListener(new MenuClickListener(FenleMexTutorial2Fragment.this));
                    }

                    // Instruction card, full width and 100dp tall, added last so it is drawn above
                    // everything else in maskLayout. Its contentLayout starts at alpha 0 in the
                    // card's constructor, so it stays hidden until the animate call below, which
                    // is given 4000L, the same figure as the last step post.
                    FenleMexTutorial2View v = new FenleMexTutorial2View(getContext());
                    maskLayout.addView(v);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), dpToPx(100, getContext()));
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = TutorialOffsetUtils.computeOffset(FenleMexTutorial2Fragment.this, 220, maskLayout.getHeight());
                    v.setLayoutParams(layoutParams);
                    AnimationHelper.animate(v.contentLayout, View.ALPHA, new float[]{1f},
                            500L, 4000L);
                } else {
                    // Re-posts with no delay, so the check repeats on the next main-loop pass
                    // until maskLayout has a width or the context is gone.
                    betsHandler.post(this);
                }
            }
        }, 100);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NoteBetTutorial2Fragment", "onDestroy");
    }

    /**
     * Reconfigures the grandparent's toolbar each time the page resumes. If there is no parent, or
     * the grandparent is not a NavigationTutorialFragment, nothing changes; instanceof is false
     * for null, so a missing grandparent is covered too.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("NoteBetTutorial2Fragment", "onResume");

        // set the toolbar of the enclosing fragment
        if (getParentFragment() != null &&
                getParentFragment().getParentFragment() instanceof NavigationTutorialFragment) {
            NavigationTutorialFragment fenleMexFactory = (NavigationTutorialFragment) getParentFragment().getParentFragment();
            fenleMexFactory.toolbar.setNavigationIcon(null);
            fenleMexFactory.setTitleText(getString(R.string.FenleMex));
            fenleMexFactory.menuButton.setVisibility(View.VISIBLE);
            fenleMexFactory.actionButton.setImageResource(R.drawable.info);
            fenleMexFactory.actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Polls 100ms after the view exists, then on every pass while oddsText has zero width. Once
     * measured, the 1000dp parking offset becomes width plus 20dp; for example, with dpToPx(20)
     * giving 60px, a 200px-wide text gets 260px.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Handler oddsHandler = new Handler(Looper.getMainLooper());
        oddsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (oddsText.getWidth() > 0) {

                    oddsText.setTranslationX(dpToPx(20, getContext()) + oddsText.getWidth());
                } else {
                    oddsHandler.post(this);
                }
            }
        }, 100);

    }


}
