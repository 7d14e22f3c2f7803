/*
 * Shows the second step of the matches tutorial. The screen is the analysis for the match passed
 * in the "match" argument, with its analysis replaced by sample data, under a dimming overlay that
 * uncovers three side-by-side card areas. onCreateView parses the argument and fills the list. It
 * then posts a main-looper runnable that waits for maskLayout to be measured before adding dark
 * pieces, three invisible click targets and an animated callout. onResume hands the same match to
 * the grandparent NavigationTutorialFragment's toolbar, so onCreateView must have set it first.
 * onDestroy clears the handler so a pending attempt does not run after destruction.
 */
package com.zenrolia.win2win.ui.matchestutorial;

import app.tutorial.AnimationHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;
import app.menu.MenuClickListener;
import app.tutorial2.NavigationTutorialFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

import analysis.AnalysisAdapter;
import static analysis.AnimationHelper.animate;

@SuppressLint("SetTextI18n")
public class MatchesTutorial2Fragment extends Fragment {
    public View rootView;
    /**
     * Parsed from the "match" argument and read again in onResume for the toolbar.
     */
    public Match match;
    public RecyclerView recyclerView;
    public RelativeLayout maskLayout;
    /**
     * Kept as a field so onDestroy can drop the pending overlay runnable.
     */
    private Handler handler;

    /**
     * Always 0; used in this class only as the callout's left margin.
     */
    public static final int ZERO_INDEX;

    static {
        ZERO_INDEX = 0;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the overlay from being added a second time on the same
        // instance.
        if (rootView != null) {
            return rootView;
        }
        Log.d("MatchesTutorial2Fragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_matches_tutorial2, container, false);

        // Without arguments there is no match to show, so the step pops itself off the back stack.
        // rootView is already assigned, so a later onCreateView returns this unconfigured view.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        // The caller supplies the match as JSON. Its analysis field is then overwritten with
        // TUTORIAL_MATCHES_2 before the adapter is built, so the list shows the same sample
        // analysis whatever match was passed.
        match = new Gson().fromJson(getArguments().getString("match"), Match.class);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        HorizontalScrollView menuView = rootView.findViewById(R.id.menuView);
        Button standingsButton = rootView.findViewById(R.id.standingsButton);
        Button head2headButton = rootView.findViewById(R.id.head2headButton);
        Button statsButton = rootView.findViewById(R.id.statsButton);
        Button formButton = rootView.findViewById(R.id.formButton);
        Button trendsButton = rootView.findViewById(R.id.trendsButton);
        Button coachButton = rootView.findViewById(R.id.coachButton);
        Button refereeButton = rootView.findViewById(R.id.refereeButton);
        ConstraintLayout toastLayout = rootView.findViewById(R.id.toastLayout);
        TextView toastText = rootView.findViewById(R.id.toastText);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        AnalysisData analysisData = new Gson().fromJson(getString(R.string.TUTORIAL_MATCHES_2), AnalysisData.class);
        match.analysis = analysisData.data;
        AnalysisAdapter adapter = new AnalysisAdapter(match, getContext());
        recyclerView.setAdapter(adapter);

        Log.d("MatchesTutorial2Fragment", String.valueOf(match.id));
        handler = new Handler(Looper.getMainLooper());
        // Builds the overlay once the mask layout has been measured
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // In dp, read through x, y, width and height: a top band covers 0 to 119, and the
                // row from 119 to 215 is covered by a 16-wide left gutter, 20-wide dividers at x
                // 286 and 576, and a 999-wide piece from 866. A band from 215 down covers the
                // rest. This leaves three 270-wide holes at x 16, 306 and 596, stepping by 290,
                // which are exactly the click targets. The x positions are fixed dp, not scaled to
                // the mask width.
                if (maskLayout.getWidth() > 0) {
                    // Dark pieces around the highlighted areas
                    Rect[] rects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(119, getContext())),
                            new Rect(0, CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(96, getContext())),
                            new Rect(CommonUtils.dpToPx(286, getContext()), CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(20, getContext()), CommonUtils.dpToPx(96, getContext())),
                            new Rect(CommonUtils.dpToPx(286 + 290, getContext()), CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(20, getContext()), CommonUtils.dpToPx(96, getContext())),
                            new Rect(CommonUtils.dpToPx(286 + 580, getContext()), CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(999, getContext()), CommonUtils.dpToPx(96, getContext())),
                            new Rect(0, CommonUtils.dpToPx(119 + 96, getContext()), maskLayout.getWidth(), maskLayout.getHeight()),
                    };
                    // No increment in the header; i advances only through animateAndAdd's return
                    // value.
                    for (int i = 0, n = rects.length; i < n; ) {
                        Rect rect = rects[i];
                        View maskView = new View(getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // Starts almost transparent; the call below animates it to alpha 0.8 so
                        // the dimming fades in.
                        maskView.setAlpha(0.01f);
                        maskLayout.addView(maskView);

                        // Width and height size the piece; x and y become margins that place it
                        // absolutely in the RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        maskView.setLayoutParams(layoutParams);

                        // Animates the piece and gives the next index
                        i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{.8f}, 1000, i, 1);
                    }

                    // Transparent click targets over the highlighted areas
                    rects = new Rect[]{
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(270, getContext()), CommonUtils.dpToPx(96, getContext())),
                            new Rect(CommonUtils.dpToPx(286 + 20, getContext()), CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(270, getContext()), CommonUtils.dpToPx(96, getContext())),
                            new Rect(CommonUtils.dpToPx(286 + 290 + 20, getContext()), CommonUtils.dpToPx(119, getContext()), CommonUtils.dpToPx(270, getContext()), CommonUtils.dpToPx(96, getContext())),
                    };
                    for (int i = 0, n = rects.length; i < n; i++) {
                        Rect rect = rects[i];
                        // Without a background this target is invisible, yet it takes taps over
                        // its card area and passes them to a MenuClickListener built with this
                        // fragment.
                        View maskView = new View(getContext());
                        maskLayout.addView(maskView);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        maskView.setLayoutParams(layoutParams);
                        maskView.setOnClickListener(new MenuClickListener(MatchesTutorial2Fragment.this));
                    }

                    // The callout's top is at 225 dp, 10 dp below the row's lower edge at 215; it
                    // spans the full mask width and is 200 dp tall.
                    MatchesTutorial2View matchesTutorial2View = new MatchesTutorial2View(getContext());
                    maskLayout.addView(matchesTutorial2View);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), CommonUtils.dpToPx(200, getContext()));
                    layoutParams.leftMargin = ZERO_INDEX;
                    layoutParams.topMargin = CommonUtils.dpToPx(119 + 106, getContext());
                    matchesTutorial2View.setLayoutParams(layoutParams);

                    // MatchesTutorial2View starts container at alpha 0; this animation brings it
                    // to 1.
                    animate(matchesTutorial2View.container, View.ALPHA, new float[]{1}, 500, 1000);
                }
                else {
                    // Not measured yet: retry on the next main-loop pass, with no added delay.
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
        // removeCallbacksAndMessages(null) drops every pending post on this handler, including a
        // retry that would otherwise run after destruction. The null check covers an early return
        // for missing arguments, which leaves handler unset.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        Log.d("MatchesTutorial2Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MatchesTutorial2Fragment", "onResume");

        if (getParentFragment() != null) {
            Fragment parent = getParentFragment().getParentFragment();
            // Only the grandparent is checked. The back icon and hidden menu mark this as a detail
            // step, and bindMatch receives the match parsed in onCreateView, so that method must
            // have run with arguments first.
            if (parent instanceof NavigationTutorialFragment) {
                ((NavigationTutorialFragment) parent).toolbar.setNavigationIcon(R.drawable.back);
                ((NavigationTutorialFragment) parent).menuButton.setVisibility(View.GONE);

                ((NavigationTutorialFragment) parent).bindMatch(match);
                ((NavigationTutorialFragment) parent).actionButton.setImageResource(R.drawable.info);
                ((NavigationTutorialFragment) parent).actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
