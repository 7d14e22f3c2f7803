/*
 * Builds the third tutorial page with the same flow as the second: bets parsed from the
 * TUTORIAL_FENLEMEX_1 resource, a main-thread poll that waits for maskLayout to be measured, then
 * shade views, two invisible tap regions and a fading instruction card. Unlike the second page, it
 * starts with bets 2, 3 and 4 selected, multiplies their odds into a total shown in oddsText, and
 * has no timed masks or step runnables. Several rectangles are sized from singleWidth, a quarter
 * of the layout width left after 56dp. onResume sets up the toolbar of the grandparent
 * NavigationTutorialFragment.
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
import analysis.OddsTextBinder;
import static app.tutorial.AnimationHelper.animateAndAdd;
import app.menu.MenuClickListener;
import app.fenlemex.FenleMexAdapter;
import app.ui.tutorial.NavigationTutorialFragment;
import app.ui.tutorial.Tutorial3OffsetUtils;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class FenleMexTutorial3Fragment extends Fragment {

    public static final int defaultIndex = 0;
    public ArrayList<FenleMex> bets = new ArrayList<>();
    /**
     * Preselected bet positions. They must exist in the parsed list, so the resource needs at
     * least five entries or bets.get throws IndexOutOfBoundsException in onCreateView.
     */
    public ArrayList<Integer> selectedIndexes = new ArrayList<>(Arrays.asList(2, 3, 4));

    /**
     * Cached root view; a second onCreateView call returns it without rebuilding, so the odds
     * total, shades and poll are set up once per fragment instance.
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

        Log.d("NoteBetTutorial3Fragment", "onCreateView");

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fenlemex_tutorial3, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        ConstraintLayout adContainerLayout = (ConstraintLayout) rootView.findViewById(R.id.adContainerLayout);
        RelativeLayout adLayout = (RelativeLayout) rootView.findViewById(R.id.adLayout);

        oddsText = (TextView) rootView.findViewById(R.id.totalOddsText);
        Button filterButton = (Button) rootView.findViewById(R.id.filterButton);
        Button clearButton = (Button) rootView.findViewById(R.id.clearButton);
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = (Button) rootView.findViewById(R.id.mySlipsButton);

        maskLayout = (RelativeLayout) rootView.findViewById(R.id.maskLayout);

        // Initial offset; the animations below and the poll in onViewCreated each set translationX
        // again later.
        oddsText.setTranslationX(dpToPx(1000, getContext()));

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FenleMexAdapter(bets, selectedIndexes, getContext());
        recyclerView.setAdapter(adapter);

        Gson gson = new Gson();
        // Same resource as on the second page, so both pages show the same sample bets.
        FenleMex[] nbs = gson.fromJson(getString(R.string.TUTORIAL_FENLEMEX_1), FenleMex[].class);
        bets.clear();
        Collections.addAll(bets, nbs);
        adapter.setBets(bets, selectedIndexes);

        // With no selection, the text slides out by its width plus 20dp; here the list starts
        // preset, so the else branch runs.
        if (selectedIndexes.size() == 0) {
            // Add animation to off-screen
            ObjectAnimator.ofFloat(oddsText,View.TRANSLATION_X, dpToPx(20, getContext()) + oddsText.getWidth())
                    .setDuration(300)
                    .start();
        } else {
            // Calculate the total odd, show it and slide the odds text in
            double totalOdd = 1.0;
            // Product of the selected odds, starting from 1.0; for example, odds of 1.5, 2.0 and
            // 3.0 give 1.5 x 2.0 x 3.0 = 9.0.
            for (Integer id : selectedIndexes) {
                FenleMex selectedFenleMex = bets.get(id);
                totalOdd = totalOdd * selectedFenleMex.odd;
            }

            // Hands the total and the view to OddsTextBinder, then slides the text to translationX
            // 0 over 300ms.
            OddsTextBinder.bindOdds(totalOdd, oddsText);
            ObjectAnimator.ofFloat(oddsText,View.TRANSLATION_X, 0)
                    .setDuration(300)
                    .start();
        }

        // Polls 100ms after creation and re-posts itself until maskLayout has a width, because the
        // rectangles below depend on the measured size; the context check ends the loop after
        // detachment.
        Handler betsHandler = new Handler(Looper.getMainLooper());
        betsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                if (maskLayout.getWidth() > 0) {
                    // A quarter of the width left after 56dp, using integer division; with a
                    // 1080px layout and dpToPx(56) of 168px, singleWidth is (1080 - 168) / 4 =
                    // 228px.
                    int singleWidth = (maskLayout.getWidth() - dpToPx(56, getContext())) / 4;

                    // As on the second page, the top shade ends at 118dp and the 147dp side strips
                    // end at 265dp, where multiRect begins; multiRect's height here is computed
                    // from 305 instead of 368.
                    Rect maskLayoutRect = new Rect(0, 0, maskLayout.getWidth(), dpToPx(118, getContext()));

                    Rect soloRect = new Rect(
                            0,
                            dpToPx(118, getContext()),
                            dpToPx(16, getContext()),
                            dpToPx(147, getContext())
                    );
                    Rect duoRect = new Rect(
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 16, maskLayout.getWidth()),
                            dpToPx(118, getContext()),
                            dpToPx(16, getContext()),
                            dpToPx(147, getContext())
                    );
                    Rect multiRect = new Rect(
                            0,
                            dpToPx(265, getContext()),
                            maskLayout.getWidth(),
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 305, maskLayout.getHeight())
                    );

                    // The total-odds shade spans 32dp plus two singleWidths from the left edge. In
                    // the example above, with dpToPx(32) of 96px, that is 96 + 456 = 552px,
                    // exactly where window2Rect starts, at the same top and with the same 30dp
                    // height.
                    Rect totalOdds = new Rect(
                            0,
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 40, maskLayout.getHeight()),
                            dpToPx(32, getContext()) + 2 * singleWidth,
                            dpToPx(30, getContext())
                    );
                    Rect matchText = new Rect(
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 24, maskLayout.getWidth() - singleWidth),
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 40, maskLayout.getHeight()),
                            dpToPx(30, getContext()) + singleWidth,
                            dpToPx(34, getContext())
                    );

                    Rect bottomRect = new Rect(
                            0,
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 10, maskLayout.getHeight()),
                            maskLayout.getWidth(),
                            dpToPx(10, getContext())
                    );

                    // Added in this order, before the windows and card, so those later views sit
                    // above the shades.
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
                    // The update clause reads shade, so the body has to assign it on every pass.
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

                    // Same open band as on the second page: 16dp in, 118dp down, 147dp tall.
                    Rect window1Rect = new Rect(
                            dpToPx(16, getContext()),
                            dpToPx(118, getContext()),
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 32, maskLayout.getWidth()),
                            dpToPx(147, getContext())
                    );

                    // One singleWidth wide, it starts where the total-odds shade ends (552px in
                    // the example), so the slot next to that shade is a tap region.
                    Rect window2Rect = new Rect(
                            dpToPx(32, getContext()) + 2 * singleWidth,
                            Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 40, maskLayout.getHeight()),
                            singleWidth,
                            dpToPx(30, getContext())
                    );

                    Rect[] windows = new Rect[] {
                            window1Rect,
                            window2Rect
                    };

                    // Background-less views added after the shades, so they are invisible, sit on
                    // top and receive taps there, each routed to a MenuClickListener bound to this
                    // fragment.
                    for (Rect window : windows) {
                        View v = new View(getContext());
                        maskLayout.addView(v);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(window.width, window.height);
                        layoutParams.leftMargin = window.x;
                        layoutParams.topMargin = window.y;
                        v.setLayoutParams(layoutParams);
                        v.setOnClickListener(new MenuClickListener(FenleMexTutorial3Fragment.this));
                    }

                    // Add animated tutorial view
                    FenleMexTutorial3View v = new FenleMexTutorial3View(getContext());
                    // The card is 100dp tall across the full width, with its top computed from
                    // 156. Its contentLayout starts at alpha 0 in the card's constructor, so the
                    // animate call is what reveals it, here given 1000L instead of the second
                    // page's 4000L.
                    maskLayout.addView(v);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), dpToPx(100, getContext()));
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = Tutorial3OffsetUtils.computeOffset(FenleMexTutorial3Fragment.this, 156, maskLayout.getHeight());
                    v.setLayoutParams(layoutParams);
                    AnimationHelper.animate(v.contentLayout, View.ALPHA, new float[]{1f},
                            500L, 1000L);
                } else {
                    // Re-posts with no delay until layout gives maskLayout a width.
                    betsHandler.post(this);
                }
            }
        }, 100);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NoteBetTutorial3Fragment", "onDestroy");
    }

    /**
     * Runs on every resume. When the grandparent is a NavigationTutorialFragment, it hides its
     * navigation icon, sets the FenleMex title and shows the menu and info action buttons;
     * otherwise, including a null grandparent, nothing changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("NoteBetTutorial3Fragment", "onResume");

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
     * Once oddsText has a width, sets its translationX to that width plus 20dp; until then it
     * re-posts itself on every main-loop pass, starting 100ms after the view is created.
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
