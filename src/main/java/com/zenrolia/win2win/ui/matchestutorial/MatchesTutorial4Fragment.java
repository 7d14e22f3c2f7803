/*
 * Shows one step of the matches tutorial. A match arrives as a JSON argument, gets fixed sample
 * analysis data from a string resource, and is listed in a RecyclerView. A Runnable posted to the
 * main looper waits until the mask layout has a measured width. It then dims everything except a
 * band near the top, places one clickable view over that band and adds a MatchesTutorial4View with
 * the step's content below it. onResume then updates the toolbar of an enclosing
 * NavigationTutorialFragment for this step.
 */
package com.zenrolia.win2win.ui.matchestutorial;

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
import app.tutorial.AnimationHelper;
import app.tutorial2.NavigationTutorialFragment;

import analysis.AnalysisAdapter;
import static analysis.AnimationHelper.animate;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

@SuppressLint("SetTextI18n")
public class MatchesTutorial4Fragment extends Fragment {
    public final static int ZERO_VALUE = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public Match match;
    public RelativeLayout maskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned unchanged, so the argument parsing, list setup and overlay
        // Runnable below run only on the first call. Without this the overlay panels would be
        // added to the mask a second time.
        if(rootView != null) {
            return rootView;
        }
        Log.d("MatchesTutorial4Fragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_matches_tutorial4, container, false);
        // Without arguments there is no match to show. The fragment pops itself off the navigation
        // back stack and returns the bare inflated layout, with no list or overlay set up.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        this.match = new Gson().fromJson(getArguments().getString("match"), Match.class);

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
        // The passed match's analysis is overwritten with data parsed from the TUTORIAL_MATCHES_2
        // string resource. The list therefore always shows the same sample content, whichever
        // match was passed.
        AnalysisData analysisData = new Gson().fromJson(getString(R.string.TUTORIAL_MATCHES_2), AnalysisData.class);
        match.analysis = analysisData.data;
        AnalysisAdapter analysisAdapter = new AnalysisAdapter(match, getContext());
        recyclerView.setAdapter(analysisAdapter);

        Log.d("MatchesTutorial4Fragment", String.valueOf(match.id));

        // wait until the mask layout has been measured before building the overlay
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the retry loop once the fragment has no context, since every dpToPx call
                // and new View below needs one.
                if (getContext() == null) return;
                if (maskLayout.getWidth() > 0) {
                    // Reading the Rect arguments as x, y, width, height (the fields the layout
                    // params use below), the four panels frame a hole. The panels are a top strip
                    // 20 tall, left and right strips 16 wide and 46 tall starting at 20, and a
                    // bottom panel starting at 66. On a mask 360 units wide the hole spans x 16 to
                    // 344 and y 20 to 66.
                    Rect[] rects = {
                            new Rect(ZERO_VALUE, ZERO_VALUE, maskLayout.getWidth(), CommonUtils.dpToPx(20, getContext())),
                            new Rect(ZERO_VALUE, CommonUtils.dpToPx(20, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(46, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(20, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(46, getContext())),
                            new Rect(ZERO_VALUE, CommonUtils.dpToPx(66, getContext()), maskLayout.getWidth(), maskLayout.getHeight())
                    };

                    View v;
                    // The index advances only by the value animateAndAdd returns, given the new
                    // view, ALPHA, 0.8, 1000, the current index and 1. The loop therefore relies
                    // on that return value to move past each panel and end.
                    for (int i = 0, length = rects.length; i < length; i = AnimationHelper.animateAndAdd(v, View.ALPHA, new float[]{0.8f}, 1000, i, 1)) {
                        v = new View(getContext());
                        v.setBackgroundResource(R.color.black);
                        // Panels start almost transparent, so the alpha change set up in the loop
                        // header brings them in as a fade rather than appearing at once.
                        v.setAlpha(0.01f);
                        maskLayout.addView(v);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( rects[i].width, rects[i].height );
                        layoutParams.leftMargin = rects[i].x;
                        layoutParams.topMargin = rects[i].y;
                        v.setLayoutParams( layoutParams );
                    }

                    // This rect exactly fills the hole left by the four panels: x 16, y 20, width
                    // mask width minus 32 and height 46. On a 360-wide mask that is 328 wide,
                    // ending at 344.
                    Rect[] rects2 = {
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(20, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(46, getContext())),
                    };

                    for (int i = 0, length = rects2.length; i < length; i++) {
                        Rect rect = rects2[i];
                        View clickView = new View(getContext());
                        maskLayout.addView(clickView);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        clickView.setLayoutParams(layoutParams);
                        // This is the only touch target placed over the uncovered band. A tap
                        // there is handled by a MenuClickListener bound to this fragment.
                        clickView.setOnClickListener(new MenuClickListener(MatchesTutorial4Fragment.this));
                    }

                    MatchesTutorial4View contentView = new MatchesTutorial4View(getContext());
                    maskLayout.addView(contentView);
                    // The content sits full width and 230 tall, starting 76 down. That is 10 below
                    // the bottom edge (66) of the uncovered band.
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams( maskLayout.getWidth(), CommonUtils.dpToPx(230, getContext()) );
                    contentParams.leftMargin = ZERO_VALUE;
                    contentParams.topMargin = CommonUtils.dpToPx(76, getContext());
                    contentView.setLayoutParams( contentParams );

                    // MatchesTutorial4View sets contentLayout to alpha 0, so this call is what
                    // makes the content visible, taking it to 1.0 with the values 500 and 1000.
                    animate(contentView.contentLayout, View.ALPHA, new float[]{1.0f}, 500, 1000);

                } else {
                    // A zero width means the mask has not been laid out yet. The same Runnable is
                    // queued again with no delay, so the check repeats on each main-looper pass
                    // until a width appears.
                    handler.post(this);
                }
            }
        }, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MatchesTutorial4Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MatchesTutorial4Fragment", "onResume");

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            Fragment grandParentFragment = parentFragment.getParentFragment();
            // The toolbar belongs to the fragment two levels up, so both parents are walked. On
            // every resume it is set to a back icon, a hidden menu button, this match's details
            // and a visible info action. If the grandparent is anything else, nothing changes.
            if (grandParentFragment instanceof NavigationTutorialFragment) {
                NavigationTutorialFragment navigationTutorialFragment = (NavigationTutorialFragment) grandParentFragment;
                navigationTutorialFragment.toolbar.setNavigationIcon(R.drawable.back);
                navigationTutorialFragment.menuButton.setVisibility(View.GONE);
                navigationTutorialFragment.bindMatch(match);
                navigationTutorialFragment.actionButton.setImageResource(R.drawable.info);
                navigationTutorialFragment.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
