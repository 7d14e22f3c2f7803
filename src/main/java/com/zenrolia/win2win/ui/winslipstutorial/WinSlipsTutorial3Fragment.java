/*
 * Shows a tutorial step: a list of sample matches parsed from a JSON string resource, partly
 * covered by darkening masks, tap targets and two callouts. onCreateView inflates the layout once
 * and keeps it in rootView. It then polls on a main-thread handler until maskLayout has a nonzero
 * width, and only then builds the overlay views, since their sizes depend on maskLayout's measured
 * size. onDestroy clears what is pending on that handler. onResume sets the toolbar of a
 * WinSlipsTutorialFragment found two fragment levels up.
 */
package com.zenrolia.win2win.ui.winslipstutorial;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fendetec.FendeTecMatchAdapter;
import static analysis.AnimationHelper.animate;
import app.menu.MenuClickListener;
import app.live.LiveRunnable;
import app.tutorial.AnimationHelper;
import app.device.CommonUtils;
import app.tutorial3.Tutorial3Offsets;
import app.tutorial3.WinSlipsTutorialFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.model.FendeTecMatch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class WinSlipsTutorial3Fragment extends Fragment {

    public static final int INITIAL_INDEX = 0;
    /**
     * Cached view tree; once set, onCreateView returns it without inflating, parsing or posting
     * the overlay setup again.
     */
    public View rootView;
    /**
     * The same list object is handed to the adapter and then filled in place from the JSON
     * resource.
     */
    public ArrayList<FendeTecMatch> matches = new ArrayList<>();
    public FendeTecMatchAdapter adapter;
    public RecyclerView matchRecycler;
    public ConstraintLayout totalLayout;
    public TextView badgeText;
    public RelativeLayout maskLayout;
    /**
     * Created in onCreateView and reused by the polling runnable to re-post itself, so onDestroy
     * can remove that runnable through it.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning early keeps the overlay from being built a second time on top of the first one
        // when the view is recreated.
        if (rootView != null) {
            return rootView;
        }

        Log.d("WinSlipsTutorial3Fragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_winslips_tutorial3, container, false);
        matchRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        totalLayout = (ConstraintLayout) rootView.findViewById(R.id.totalLayout);
        TextView totalOddsText = (TextView) rootView.findViewById(R.id.totalOddsText);
        Button searchButton = (Button) rootView.findViewById(R.id.searchButton);
        badgeText = (TextView) rootView.findViewById(R.id.winSlipsBadgeText);
        Button clearButton = (Button) rootView.findViewById(R.id.clearButton);
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = (Button) rootView.findViewById(R.id.mySlipsButton);
        maskLayout = (RelativeLayout) rootView.findViewById(R.id.maskLayout);

        // The badge keeps its space but is not drawn, while the totals area is removed from layout
        // entirely.
        badgeText.setVisibility(View.INVISIBLE);
        totalLayout.setVisibility(View.GONE);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full relayout.
        matchRecycler.setHasFixedSize(true);
        matchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FendeTecMatchAdapter(matches, getContext());
        matchRecycler.setAdapter(adapter);

        Gson gson = new Gson();
        FendeTecMatch[] winSlipsTutorialMatches;
        // The resource must hold a JSON array of FendeTecMatch. If it parses to null,
        // Collections.addAll throws.
        winSlipsTutorialMatches = gson.fromJson(getString(R.string.TUTORIAL_WINSLIPS_1), FendeTecMatch[].class);
        // Clearing first makes the list hold exactly the parsed entries, in resource order.
        matches.clear();
        Collections.addAll(matches, winSlipsTutorialMatches);

        // The adapter was built with this list while it was still empty, so the filled list is
        // passed to it again.
        adapter.setMatches(matches);

        // Bound to the main looper, so the runnable can create and attach views directly.
        handler = new Handler(Looper.getMainLooper());
        // The 100 ms delay gives the first layout pass a chance to measure maskLayout before any
        // sizes are read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Do something after 100ms
                if (maskLayout.getWidth() > 0) {
                    // Quarter of what is left after 56dp, with integer division; for example, a
                    // 1080 px wide mask where 56dp converts to 168 px gives (1080 − 168) / 4 = 228
                    // px.
                    final int width = (maskLayout.getWidth() - CommonUtils.dpToPx(56, getContext())) / 4;

                    // Mask rectangles: some are built only from dp constants and the mask size,
                    // others from Tutorial3Offsets.computeOffset given this fragment and a base
                    // value. The 130dp and 40 values also appear in r_ below, so those pairs must
                    // be changed together to keep the tap targets lined up with the masks.
                    Rect[] r = {
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(130, getContext())),
                            new Rect(0, CommonUtils.dpToPx(130, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(50 + 50, getContext())),
                            new Rect(Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 16, maskLayout.getWidth()), CommonUtils.dpToPx(130, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(50 + 50, getContext())),
                            new Rect(0, CommonUtils.dpToPx(130 + 100, getContext()), maskLayout.getWidth(), Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 270, maskLayout.getHeight())),
                            new Rect(0, Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 40, maskLayout.getHeight()), CommonUtils.dpToPx(32, getContext()) + 2 * width, CommonUtils.dpToPx(30, getContext())),
                            new Rect(Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 24, maskLayout.getWidth() - width), Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 40, maskLayout.getHeight()), maskLayout.getWidth(), CommonUtils.dpToPx(30, getContext())),
                            new Rect(0, Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 10, maskLayout.getHeight()), maskLayout.getWidth(), CommonUtils.dpToPx(0 + 10, getContext())),
                    };

                    // There is no increment clause, so i moves forward only through the value
                    // animateAndAdd returns; the loop ends only when that value reaches r.length.
                    for (int i = 0; i < r.length; ) {
                        Rect rect = r[i];
                        // Each mask is black and starts almost invisible at alpha 0.01, then is
                        // animated to 0.8 over 1000 ms so the darkening fades in.
                        View mask = new View(getContext());
                        mask.setBackgroundResource(R.color.black);
                        mask.setAlpha(0.01f);
                        maskLayout.addView(mask);

                        // The rectangle's x and y become RelativeLayout margins from the top-left
                        // of maskLayout, and its width and height become the view's size.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        mask.setLayoutParams(params);

                        // the helper returns the next index
                        i = AnimationHelper.animateAndAdd(mask, View.ALPHA, new float[]{0.8f}, 1000, i, 1);
                    }

                    // Tap targets: these views have no background, so they do not cover what is
                    // under them. Because they are added after the masks, they sit above them and
                    // receive touches first, and each one routes its clicks to a MenuClickListener
                    // bound to this fragment.
                    Rect[] r_ = {
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(130, getContext()), Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 32, maskLayout.getWidth()), CommonUtils.dpToPx(50 + 50, getContext())),
                            new Rect(CommonUtils.dpToPx(32, getContext()) + 2 * width, Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 40, maskLayout.getHeight()), width, CommonUtils.dpToPx(30, getContext())),
                    };

                    for (int i = 0; i < r_.length; i++) {
                        Rect rect = r_[i];
                        View view = new View(getContext());
                        maskLayout.addView(view);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        view.setLayoutParams(params);

                        view.setOnClickListener(new MenuClickListener(WinSlipsTutorial3Fragment.this));
                    }

                    // This local handler is not the handler field, so onDestroy's
                    // removeCallbacksAndMessages does not remove the LiveRunnable posted here for
                    // 1000 ms later.
                    Handler handler_ = new Handler(Looper.getMainLooper());
                    handler_.postDelayed(new LiveRunnable(WinSlipsTutorial3Fragment.this), 1000);

                    // First callout, 320 by 100 dp, with its top at 240dp (70 + 50 + 120). Its
                    // constructor leaves contentLayout at alpha 0, so it stays hidden until the
                    // animator below fades it to 1 over 500 ms after a 1500 ms delay.
                    WinSlipsTutorial3View view = new WinSlipsTutorial3View(getContext());
                    maskLayout.addView(view);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(320, getContext()), CommonUtils.dpToPx(100, getContext()));
                    params.leftMargin = Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 330, maskLayout.getWidth());
                    params.topMargin = CommonUtils.dpToPx(70 + 50 + 120, getContext());
                    view.setLayoutParams(params);

                    ObjectAnimator alphaAnimation1 = ObjectAnimator.ofFloat(view.contentLayout, View.ALPHA, 1f);
                    alphaAnimation1.setDuration(500);
                    alphaAnimation1.setStartDelay(1500);
                    alphaAnimation1.start();

                    // Second callout, 240 by 100 dp, placed with offsets based on the mask width
                    // minus width and the mask height; its content is also created at alpha 0.
                    WinSlipsTutorial4View view_ = new WinSlipsTutorial4View(getContext());
                    maskLayout.addView(view_);

                    RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(240, getContext()), CommonUtils.dpToPx(100, getContext()));
                    params_.leftMargin = Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 240, maskLayout.getWidth() - width);
                    params_.topMargin = Tutorial3Offsets.computeOffset(WinSlipsTutorial3Fragment.this, 150, maskLayout.getHeight());
                    view_.setLayoutParams(params_);

                    // The static animate helper takes the content to alpha 1 with arguments 500
                    // and 2500, set apart from the first callout's 500 ms duration and 1500 ms
                    // delay.
                    animate(view_.contentLayout, View.ALPHA, new float[]{1f}, 500, 2500);
                } else {
                    // handler is the field set before this runnable was first posted, so it is
                    // non-null here.
                    handler.post(this);
                }
            }
        }, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler stays null if onCreateView never ran. Passing a null token removes every
        // callback and message on it, including a polling runnable that is still waiting for a
        // width.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        Log.d("WinSlipsTutorial3Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("WinSlipsTutorial3Fragment", "onResume");

        // The toolbar is reached through the grandparent fragment. If there is no parent, or the
        // grandparent is another type, the toolbar is left as it is; otherwise the navigation icon
        // is removed, the WinSlips title is set and the menu button is shown.
        if (getParentFragment() != null) {
            if (getParentFragment().getParentFragment() instanceof WinSlipsTutorialFragment) {
                WinSlipsTutorialFragment winSlipsFragment = (WinSlipsTutorialFragment) getParentFragment().getParentFragment();
                winSlipsFragment.toolbar.setNavigationIcon(null);
                winSlipsFragment.titleView.setText(getString(R.string.WinSlips));
                winSlipsFragment.menuButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
