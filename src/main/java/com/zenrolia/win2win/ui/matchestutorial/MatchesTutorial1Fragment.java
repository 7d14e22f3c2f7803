/*
 * Shows the first step of the matches tutorial: a match list filled from a bundled JSON string,
 * dimmed by an overlay that leaves one rectangle uncovered, with an invisible click target over
 * that rectangle and an animated callout below it. onCreateView inflates the layout and fills the
 * adapter. It then posts a runnable to the main looper that waits until maskLayout has a measured
 * width, because the overlay is built from that width. onResume restyles the toolbar of the
 * grandparent NavigationTutorialFragment each time this step becomes visible. The view and overlay
 * are built once per fragment instance, since a cached rootView is returned as is.
 */
package com.zenrolia.win2win.ui.matchestutorial;

import app.tutorial.AnimationHelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;
import app.menu.MenuClickListener;
import app.tutorial2.NavigationTutorialFragment;

import static analysis.AnimationHelper.animate;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import matches.ui.MatchAdapter;

public class MatchesTutorial1Fragment extends Fragment {
    /**
     * Cached on first inflate; onCreateView returns it unchanged afterwards, so the list, adapter
     * and overlay are never rebuilt for this instance.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout maskLayout;
    public MatchAdapter adapter;

    /**
     * Backing list handed to MatchAdapter; it starts empty and is filled with the tutorial matches
     * only after the adapter exists.
     */
    public ArrayList<Object> matches = new ArrayList<>();

    /**
     * Always 0; used in this class only as the callout's left margin, so the callout starts at the
     * mask's left edge.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView on the same instance reuses the first view, which still holds the
        // mask views added earlier, so no second overlay is stacked on top.
        if (rootView != null) {
            return rootView;
        }
        Log.d("MatchesTutorial1Fragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_matches_tutorial1, container, false);
        ConstraintLayout searchLayout = rootView.findViewById(R.id.searchLayout);
        TextInputEditText searchText = rootView.findViewById(R.id.searchText);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        Button filterButton = rootView.findViewById(R.id.filterButton);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        // setHasFixedSize tells RecyclerView that item changes do not change its own size, so it
        // can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchAdapter(matches, getContext());
        recyclerView.setAdapter(adapter);

        // The sample matches are parsed by Gson from the TUTORIAL_MATCHES_1 string resource as a
        // Match array. Clearing first keeps the list to exactly those entries, and setItems hands
        // the filled list to the adapter that was built while the list was empty.
        Match[] tutorialMatches = new Gson().fromJson(getString(R.string.TUTORIAL_MATCHES_1), Match[].class);
        matches.clear();
        Collections.addAll(matches, tutorialMatches);
        adapter.setItems(matches);

        // A main-looper handler keeps every view change made by the runnable on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Builds the overlay once the mask layout has been measured
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Stops if the fragment is no longer attached, since every dpToPx call below needs
                // a Context.
                if (getContext() == null) return;
                // Width stays 0 until the first layout pass, and all geometry below depends on it.
                // In dp, read through x, y, width and height: a full-width band covers 0 to 110,
                // 16-wide gutters sit at the left and right edges from 110 to 190, and a band runs
                // from 190 down. Together they leave a hole 16 in from each side and 80 tall,
                // which is exactly the click-target rectangle.
                if (maskLayout.getWidth() > 0) {
                    // Dark pieces around the highlighted area
                    Rect[] rects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(110, getContext())),
                            new Rect(0, CommonUtils.dpToPx(110, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(80, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(110, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(80, getContext())),
                            new Rect(0, CommonUtils.dpToPx(110 + 80, getContext()), maskLayout.getWidth(), maskLayout.getHeight()),
                    };
                    // The header has no increment, so i advances only through the value
                    // animateAndAdd returns; changing that helper changes how many pieces are
                    // drawn.
                    for (int i = 0, n = rects.length; i < n; ) {
                        Rect rect = rects[i];
                        View maskView = new View(getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // Each piece starts almost transparent and is animated to alpha 0.8 by the
                        // call below, so the dimming fades in.
                        maskView.setAlpha(0.01f);
                        maskLayout.addView(maskView);

                        // The Rect's width and height size the view, and its x and y become left
                        // and top margins, placing it absolutely inside the RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        maskView.setLayoutParams(layoutParams);

                        // Animates the piece and gives the next index
                        i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{.8f}, 1000, i, 1);
                    }

                    // Transparent click targets over the highlighted area
                    rects = new Rect[]{
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(110, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(16 * 2, getContext()), CommonUtils.dpToPx(80, getContext())),
                    };
                    for (int i = 0, n = rects.length; i < n; i++) {
                        Rect rect = rects[i];
                        // No background is set, so this view is invisible but still takes taps
                        // over the uncovered area and passes them to a MenuClickListener built
                        // with this fragment.
                        View maskView = new View(getContext());
                        maskLayout.addView(maskView);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        maskView.setLayoutParams(layoutParams);
                        maskView.setOnClickListener(new MenuClickListener(MatchesTutorial1Fragment.this));
                    }

                    // The callout's top is at 200 dp, 10 dp below the hole's lower edge at 190 dp;
                    // it spans the full mask width and is 100 dp tall.
                    MatchesTutorial1View matchesTutorial1View = new MatchesTutorial1View(getContext());
                    maskLayout.addView(matchesTutorial1View);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), CommonUtils.dpToPx(100, getContext()));
                    layoutParams.leftMargin = DEFAULT_INDEX;
                    layoutParams.topMargin = CommonUtils.dpToPx(110 + 90, getContext());
                    matchesTutorial1View.setLayoutParams(layoutParams);

                    // MatchesTutorial1View sets container to alpha 0, so the callout stays hidden
                    // until this animation brings it to 1.
                    animate(matchesTutorial1View.container, View.ALPHA, new float[]{1}, 500, 1000);
                }
                else {
                    // Not measured yet: try again on the next pass of the main loop, without the
                    // initial 100 ms delay.
                    handler.post(this);
                }
            }
        };
        // The first attempt waits 100 ms; later attempts come from the else branch above.
        handler.postDelayed(runnable, 100);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MatchesTutorial1Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MatchesTutorial1Fragment", "onResume");

        // The NavigationTutorialFragment being restyled is the grandparent, not the direct parent;
        // any other nesting leaves the toolbar untouched. Running on every resume makes the shared
        // toolbar match this step again: no navigation icon, a plain Matches title in place of
        // titleLayout, the menu shown and a search action.
        if (getParentFragment() != null) {
            Fragment parent = getParentFragment().getParentFragment();
            if (parent instanceof NavigationTutorialFragment) {
                ((NavigationTutorialFragment) parent).toolbar.setNavigationIcon(null);

                String title = getString(R.string.Matches);
                ((NavigationTutorialFragment) parent).titleLayout.setVisibility(View.GONE);
                ((NavigationTutorialFragment) parent).titleText.setText(title);
                ((NavigationTutorialFragment) parent).titleText.setVisibility(View.VISIBLE);
                ((NavigationTutorialFragment) parent).menuButton.setVisibility(View.VISIBLE);
                ((NavigationTutorialFragment) parent).actionButton.setImageResource(R.drawable.search);
                ((NavigationTutorialFragment) parent).actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
