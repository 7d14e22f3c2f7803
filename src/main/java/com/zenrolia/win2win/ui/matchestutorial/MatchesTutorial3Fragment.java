/*
 * Shows the third step of the matches tutorial. It uses the same argument parsing and sample
 * analysis as the second step, but its dimming overlay uncovers a single full-width row lower on
 * the screen and places the callout above that row. onCreateView parses the "match" argument,
 * fills the list, and posts a main-looper runnable that waits for maskLayout to be measured before
 * adding dark pieces, one invisible click target and an animated callout. onResume hands the match
 * to the grandparent NavigationTutorialFragment's toolbar, and onDestroy clears any pending
 * runnable.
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
public class MatchesTutorial3Fragment extends Fragment {
    public View rootView;
    /**
     * Parsed from the "match" argument and read again in onResume for the toolbar.
     */
    public Match match;
    public RecyclerView recyclerView;
    public RelativeLayout maskLayout;
    /**
     * Kept as a field so onDestroy can drop the pending overlay runnable; it stays null if
     * onCreateView leaves early.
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
        Log.d("MatchesTutorial3Fragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_matches_tutorial3, container, false);

        // Without arguments the step pops itself off the back stack; rootView is already set, so a
        // later onCreateView returns it unconfigured.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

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

        // This step reads the same TUTORIAL_MATCHES_2 resource as the second step, so both show
        // identical sample analysis. The analysis is assigned before the adapter is built so the
        // adapter sees it.
        AnalysisData analysisData = new Gson().fromJson(getString(R.string.TUTORIAL_MATCHES_2), AnalysisData.class);
        match.analysis = analysisData.data;
        AnalysisAdapter adapter = new AnalysisAdapter(match, getContext());
        recyclerView.setAdapter(adapter);

        Log.d("MatchesTutorial3Fragment", String.valueOf(match.id));
        handler = new Handler(Looper.getMainLooper());
        // Builds the overlay once the mask layout has been measured
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // In dp, read through x, y, width and height: a full-width band covers 0 to 239,
                // 16-wide gutters at both edges cover 239 to 350, and a band covers 350 down. This
                // leaves a hole 16 in from each side and 111 tall, which is exactly the click
                // target.
                if (maskLayout.getWidth() > 0) {
                    // Dark pieces around the highlighted area
                    Rect[] rects = new Rect[]{
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(239, getContext())),
                            new Rect(0, CommonUtils.dpToPx(239, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(111, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(239, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(111, getContext())),
                            new Rect(0, CommonUtils.dpToPx(239 + 111, getContext()), maskLayout.getWidth(), maskLayout.getHeight()),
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

                    // Transparent click target over the highlighted area
                    rects = new Rect[]{
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(239, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(16 * 2, getContext()), CommonUtils.dpToPx(111, getContext())),
                    };
                    for (int i = 0, n = rects.length; i < n; i++) {
                        Rect rect = rects[i];
                        // Without a background this target is invisible, yet it takes taps over
                        // the uncovered row and passes them to a MenuClickListener built with this
                        // fragment.
                        View maskView = new View(getContext());
                        maskLayout.addView(maskView);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        maskView.setLayoutParams(layoutParams);
                        maskView.setOnClickListener(new MenuClickListener(MatchesTutorial3Fragment.this));
                    }

                    MatchesTutorial3View tutorialView = new MatchesTutorial3View(getContext());
                    maskLayout.addView(tutorialView);
                    // The callout here sits above the hole: its top is at 129 dp and it is 100 dp
                    // tall, so it ends at 229, 10 dp above the hole's top edge at 239.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), CommonUtils.dpToPx(100, getContext()));
                    layoutParams.leftMargin = ZERO_INDEX;
                    layoutParams.topMargin = CommonUtils.dpToPx(129, getContext());
                    tutorialView.setLayoutParams(layoutParams);

                    // MatchesTutorial3View starts container at alpha 0; this animation brings it
                    // to 1.
                    animate(tutorialView.container, View.ALPHA, new float[]{1}, 500, 1000);
                }
                else {
                    // Retries on the next main-loop pass until the mask has been measured; onDestroy
                    // removes a pending retry.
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
        // removeCallbacksAndMessages(null) drops every pending post on this handler; the null
        // check covers the early return for missing arguments.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        Log.d("MatchesTutorial3Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MatchesTutorial3Fragment", "onResume");

        if (getParentFragment() != null) {
            Fragment parent = getParentFragment().getParentFragment();
            // Only the grandparent is checked. The back icon, hidden menu, bound match and info
            // action mirror the second step, so the toolbar stays the same between them.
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
