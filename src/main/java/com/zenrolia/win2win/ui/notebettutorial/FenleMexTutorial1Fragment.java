/*
 * First tutorial step. It rebuilds the bets screen using sample bets parsed with Gson from a JSON
 * string resource. Once the mask layout has a size, it darkens everything except one horizontal
 * band of the list. It places a clickable area over that band and a caption view below it. Rect
 * values map x to left margin, y to top margin, then width and height. onResume sets up the
 * tutorial toolbar the way the real screen looks. onViewCreated hides the odds label the same way
 * FenleMexFragment does.
 */
package com.zenrolia.win2win.ui.notebettutorial;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuClickListener;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

import app.fenlemex.FenleMexAdapter;
import static app.tutorial.AnimationHelper.animateAndAdd;
import analysis.AnimationHelper;
import app.ui.tutorial.NavigationTutorialFragment;
import app.device.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FenleMexTutorial1Fragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public FenleMexAdapter adapter;
    public TextView totalOddsText;
    public RelativeLayout maskLayout;

    public ArrayList<FenleMex> bets = new ArrayList<>();
    public ArrayList<Integer> selectedIndices = new ArrayList<>();

    public static final int zeroValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The overlay is built only on first inflation; returning the cached view avoids adding a
        // second set of mask panels.
        if (rootView != null) return rootView;
        Log.d("NoteBetTutorial1Fragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_fenlemex_tutorial1, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        ConstraintLayout adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        RelativeLayout adLayout = rootView.findViewById(R.id.adLayout);
        totalOddsText = rootView.findViewById(R.id.totalOddsText);
        Button filterButton = rootView.findViewById(R.id.filterButton);
        Button clearButton = rootView.findViewById(R.id.clearButton);
        Button saveButton = rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = rootView.findViewById(R.id.mySlipsButton);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        // The label starts far off-screen and is moved just past its own width once measured in
        // onViewCreated.
        totalOddsText.setTranslationX(CommonUtils.dpToPx(1000, getContext()));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FenleMexAdapter(bets, selectedIndices, getContext());
        recyclerView.setAdapter(adapter);

        // The sample bets replace any list contents and are handed to the adapter with the empty
        // selection, so no odds total is shown.
        FenleMex[] betArray = new Gson().fromJson(getString(com.zenrolia.win2win.R.string.TUTORIAL_FENLEMEX_1), FenleMex[].class);
        bets.clear();
        Collections.addAll(bets, betArray);
        adapter.setBets(bets, selectedIndices);

        Handler handler = new Handler(Looper.getMainLooper());
        // Retry until the mask has been measured, then build the dimmed overlay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment has been detached by the time this runs, it stops without
                // touching views or requeuing.
                if (getContext() == null) {
                    return;
                }
                if (maskLayout.getWidth() > 0) {
                    // Four panels surround a gap from 16dp to width minus 16dp across and from
                    // 167dp to 216dp down (167 plus 49). The last panel starts at 216dp and is as
                    // tall as the whole mask, which is taller than the space left below 216dp.
                    Rect[] menuCutouts = {
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(167, getContext())),
                            new Rect(0, CommonUtils.dpToPx(167, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(167, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(0, CommonUtils.dpToPx(216, getContext()), maskLayout.getWidth(), maskLayout.getHeight()),
                    };
                    View view;
                    // The animation helper starts the fade-in and returns the next index
                    for (int i = 0; i < menuCutouts.length; i = animateAndAdd(view, View.ALPHA, new float[]{0.8f}, 1000, i, 1)) {
                        Rect menuCutout = menuCutouts[i];
                        // Each panel is placed using margins inside the RelativeLayout mask.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(menuCutout.width, menuCutout.height);
                        layoutParams.leftMargin = menuCutout.x;
                        layoutParams.topMargin = menuCutout.y;

                        view = new View(getContext());
                        view.setBackgroundResource(com.zenrolia.win2win.R.color.black);
                        // Panels start almost transparent and are animated toward alpha 0.8, so
                        // the dimming fades in.
                        view.setAlpha(0.01f);

                        maskLayout.addView(view);
                        view.setLayoutParams(layoutParams);
                    }

                    // The one click area covers exactly the gap left by the panels: it starts at
                    // 16dp and is the mask width minus 32dp wide. For example, on a 360px-wide
                    // mask at density 1 it spans 16 to 344px.
                    Rect[] clickCutouts = {
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(167, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(49, getContext())),
                    };
                    for (Rect clickCutout : clickCutouts) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(clickCutout.width, clickCutout.height);
                        layoutParams.leftMargin = clickCutout.x;
                        layoutParams.topMargin = clickCutout.y;

                        View clickView = new View(getContext());
                        maskLayout.addView(clickView);
                        clickView.setLayoutParams(layoutParams);
                        // Taps in the highlighted band go to a MenuClickListener that holds this
                        // fragment; taps on the dimmed panels do nothing here.
                        clickView.setOnClickListener(new MenuClickListener(FenleMexTutorial1Fragment.this));
                    }

                    FenleMexTutorial1View tutorialView = new FenleMexTutorial1View(getContext());
                    maskLayout.addView(tutorialView);
                    // The caption sits at 226dp, 10dp below the gap, spans the full mask width at
                    // 100dp tall, and its content is animated to full opacity.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), CommonUtils.dpToPx(100, getContext()));
                    layoutParams.leftMargin = zeroValue;
                    layoutParams.topMargin = CommonUtils.dpToPx(226, getContext());
                    tutorialView.setLayoutParams(layoutParams);
                    AnimationHelper.animate(tutorialView.contentView, View.ALPHA, new float[]{1f}, 500, 1000);
                } else {
                    handler.post(this);
                }
            }
        }, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NoteBetTutorial1Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("NoteBetTutorial1Fragment", "onResume");

        // Unlike the real bets screen, no click listeners are put on the menu or action buttons,
        // so they only set up the look.
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof NavigationTutorialFragment) {
            NavigationTutorialFragment navigationFragment = (NavigationTutorialFragment) getParentFragment().getParentFragment();
            navigationFragment.toolbar.setNavigationIcon(null);
            navigationFragment.setTitleText(getString(com.zenrolia.win2win.R.string.FenleMex));
            navigationFragment.menuButton.setVisibility(View.VISIBLE);
            navigationFragment.actionButton.setImageResource(com.zenrolia.win2win.R.drawable.info);
            navigationFragment.actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Retry until the label has been measured, then hide it to the right
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalOddsText.getWidth() > 0) {
                    // Same offset as the real screen: label width plus 20dp puts it just off the
                    // right edge.
                    totalOddsText.setTranslationX(totalOddsText.getWidth() + CommonUtils.dpToPx(20, getContext()));
                } else {
                    handler.post(this);
                }
            }
        }, 100);
    }

}
