/*
 * Shows the first step of the win-slips tutorial. The slips screen is inflated with an empty match
 * list and its totals bar hidden, then maskLayout is covered with dark strips everywhere except
 * one small spot near its bottom-left corner. That spot gets a transparent tap target, and a hint
 * bubble fades in above it. The overlay is built by a Runnable on the main looper that keeps
 * re-posting itself until maskLayout has a width, because every rectangle is computed from
 * maskLayout's measured size. onResume restyles the toolbar of a WinSlipsTutorialFragment
 * grandparent each time this step becomes active.
 */
package com.zenrolia.win2win.ui.winslipstutorial;

import static analysis.AnimationHelper.animate;
import app.device.CommonUtils;
import app.menu.MenuClickListener;
import app.tutorial.AnimationHelper;
import app.tutorial3.WinSlipsTutorialFragment;
import app.fendetec.FendeTecMatchAdapter;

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

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.model.FendeTecMatch;

import java.util.ArrayList;

public class WinSlipsTutorial1Fragment extends Fragment {
    private static final String TAG = "WinSlipsTutorial1Fragment";

    public WinSlipsTutorial1Fragment() {
        // Required empty public constructor
    }

    /**
     * Stays empty. It is handed to the adapter so the list behind the overlay shows no rows.
     */
    public ArrayList<FendeTecMatch> matches = new ArrayList<>();

    public View rootView;
    public static final int ZERO_VALUE = 0;
    public RecyclerView recyclerView;
    public ConstraintLayout totalLayout;

    public RelativeLayout maskLayout;
    public TextView badgeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached. A later call returns it unchanged, so the overlay
        // Runnable is posted only on the first call and its views are never added twice.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_winslips_tutorial1, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        totalLayout = rootView.findViewById(R.id.totalLayout);
        TextView totalOddsText = rootView.findViewById(R.id.totalOddsText);

        Button searchButton = rootView.findViewById(R.id.searchButton);
        badgeText = rootView.findViewById(R.id.winSlipsBadgeText);
        Button clearButton = rootView.findViewById(R.id.clearButton);
        Button saveButton = rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = rootView.findViewById(R.id.mySlipsButton);
        ConstraintLayout emptyView = rootView.findViewById(R.id.emptyView);

        maskLayout = rootView.findViewById(R.id.maskLayout);

        // The badge keeps its space (INVISIBLE), while the totals bar is taken out of the layout
        // (GONE).
        badgeText.setVisibility(View.INVISIBLE);
        totalLayout.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        FendeTecMatchAdapter adapter = new FendeTecMatchAdapter(matches, getContext());
        recyclerView.setAdapter(adapter);

        // The Runnable adds and sizes views, so it must run on the main thread. It re-posts itself
        // through this same handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null context means the fragment was detached while the Runnable was waiting.
                // It then returns without re-posting, which ends the polling.
                if (getContext() == null) return;
                // Wait until the mask layout has been measured
                if (WinSlipsTutorial1Fragment.this.maskLayout.getWidth() > 0) {
                    RelativeLayout maskLayout = WinSlipsTutorial1Fragment.this.maskLayout;
                    // Integer pixel math. For example, a 1080px-wide mask at density 3 gives 56dp
                    // = 168px, so (1080 - 168) / 4 = 228px. This is the width of the highlighted
                    // gap, and the right-hand strip starts after it.
                    int posterLeft = (maskLayout.getWidth() - CommonUtils.dpToPx(56, WinSlipsTutorial1Fragment.this.getContext())) / 4;
                    // Values are read below as x, y, width and height. The first strip covers the
                    // top down to 40dp above the bottom. The next two flank the gap (16dp on the
                    // left, from 16dp + posterLeft to the right), each 30dp tall. The last starts
                    // 10dp above the bottom, below the gap.
                    Rect[] rects = new Rect[] {
                            new Rect(0, 0, WinSlipsTutorial1Fragment.this.maskLayout.getWidth(), WinSlipsTutorial1Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(40, WinSlipsTutorial1Fragment.this.getContext())),
                            new Rect(0, WinSlipsTutorial1Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(40, WinSlipsTutorial1Fragment.this.getContext()), CommonUtils.dpToPx(16, WinSlipsTutorial1Fragment.this.getContext()), CommonUtils.dpToPx(30, WinSlipsTutorial1Fragment.this.getContext())),
                            new Rect(CommonUtils.dpToPx(16, WinSlipsTutorial1Fragment.this.getContext()) + posterLeft, WinSlipsTutorial1Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(40, WinSlipsTutorial1Fragment.this.getContext()), WinSlipsTutorial1Fragment.this.maskLayout.getWidth(), CommonUtils.dpToPx(30, WinSlipsTutorial1Fragment.this.getContext())),
                            new Rect(0, WinSlipsTutorial1Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(10, WinSlipsTutorial1Fragment.this.getContext()), WinSlipsTutorial1Fragment.this.maskLayout.getWidth(), WinSlipsTutorial1Fragment.this.maskLayout.getHeight())
                    };

                    // Dim everything around the highlighted area
                    View maskView;
                    // The index is not incremented directly. After each pass, animateAndAdd
                    // receives the mask view just built, an ALPHA target of 0.8, the current index
                    // and a step of 1, and its return value becomes the next index.
                    for (int i = 0; i < 4; i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{ 0.8f }, 1000L, i, 1)) {
                        Rect rect = rects[i];
                        maskView = new View(WinSlipsTutorial1Fragment.this.getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // Starts almost transparent, so the animation in the loop update fades the
                        // strip in to 0.8.
                        maskView.setAlpha(0.01f);
                        WinSlipsTutorial1Fragment.this.maskLayout.addView(maskView);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        maskView.setLayoutParams(params);
                    }

                    // Covers exactly the undimmed gap: the same x (16dp), y (40dp above the
                    // bottom) and 30dp height, with posterLeft as its width.
                    Rect[] buttonRects = new Rect[] {
                            new Rect(CommonUtils.dpToPx(16, WinSlipsTutorial1Fragment.this.getContext()), WinSlipsTutorial1Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(40, WinSlipsTutorial1Fragment.this.getContext()), posterLeft, CommonUtils.dpToPx(30, WinSlipsTutorial1Fragment.this.getContext()))
                    };

                    for (int i = 0; i < 1; i++) {
                        Rect rect = buttonRects[i];
                        // A transparent view with no background. It only catches taps on the
                        // highlighted spot.
                        View view = new View(WinSlipsTutorial1Fragment.this.getContext());
                        WinSlipsTutorial1Fragment.this.maskLayout.addView(view);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        view.setLayoutParams(params);
                        // The click handling lives in MenuClickListener, which receives this
                        // fragment.
                        view.setOnClickListener(new MenuClickListener(WinSlipsTutorial1Fragment.this));
                    }

                    WinSlipsTutorial1View fragmentContentView = new WinSlipsTutorial1View(WinSlipsTutorial1Fragment.this.getContext());
                    WinSlipsTutorial1Fragment.this.maskLayout.addView(fragmentContentView);
                    // The bubble is 100dp tall and its top is 150dp above the mask's bottom. At
                    // density 3 on a 2000px mask it spans 1550 to 1850px, ending 30px above the
                    // gap's top at 1880px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WinSlipsTutorial1Fragment.this.maskLayout.getWidth(), CommonUtils.dpToPx(100, WinSlipsTutorial1Fragment.this.getContext()));
                    params.leftMargin = 0;
                    params.topMargin = WinSlipsTutorial1Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(150, WinSlipsTutorial1Fragment.this.getContext());
                    fragmentContentView.setLayoutParams(params);
                    // The bubble's content starts at alpha 0, set in WinSlipsTutorial1View, and
                    // this fades it toward full opacity.
                    animate(fragmentContentView.contentView, View.ALPHA, new float[]{1.0f}, 500L, 1000L);
                } else {
                    // Retries on the next message loop pass with no extra delay until layout has
                    // given maskLayout a width.
                    handler.post(this);
                }
            }
        }, 100L);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");


        // Only acts when this fragment's grandparent is a WinSlipsTutorialFragment. Because it
        // runs on every resume, coming back to this step restores the toolbar state: no navigation
        // icon, the WinSlips title and a visible menu button.
        if (getParentFragment() != null) {
            if (getParentFragment().getParentFragment() instanceof WinSlipsTutorialFragment) {
                ((WinSlipsTutorialFragment)getParentFragment().getParentFragment()).toolbar.setNavigationIcon(null);
                ((WinSlipsTutorialFragment)getParentFragment().getParentFragment()).titleView.setText(getString(R.string.WinSlips));
                ((WinSlipsTutorialFragment)getParentFragment().getParentFragment()).menuButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
