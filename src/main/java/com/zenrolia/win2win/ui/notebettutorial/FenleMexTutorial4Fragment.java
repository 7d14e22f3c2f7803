/*
 * Builds one step of a guided tutorial over a bet list: it fills a RecyclerView from a JSON string
 * resource, then covers the screen with a dark mask that leaves two row strips open. Once the mask
 * has been laid out, a main-thread runnable adds the dark cutout blocks, transparent tap targets
 * over the two open strips, and two message views that fade in one after the other.
 * SwipeMenuRunnable jobs are scheduled alongside the messages. onResume sets up the toolbar of an
 * enclosing NavigationTutorialFragment, and onViewCreated pushes the total-odds label out of view
 * once it has a width.
 */
package com.zenrolia.win2win.ui.notebettutorial;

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

import analysis.AnimationHelper;

import app.device.CommonUtils;

import static app.tutorial.AnimationHelper.animateAndAdd;

import app.menu.MenuClickListener;

import app.fenlemex.FenleMexAdapter;

import app.ui.tutorial.NavigationTutorialFragment;
import app.ui.tutorial.SwipeMenuRunnable;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Rect;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class FenleMexTutorial4Fragment extends Fragment {

    private static final String TAG = "NoteBetTutorial4Fragment";

    public View rootView;

    public RecyclerView recyclerView;

    public FenleMexAdapter adapter;

    public ArrayList<FenleMex> bets = new ArrayList<>();
    /**
     * Shared with the adapter together with bets; the adapter receives both lists in its
     * constructor and again through setBets.
     */
    public ArrayList<Integer> selectedIndices = new ArrayList<>();

    public static final int initialIndex = 0;
    public TextView totalOddsText;
    public RelativeLayout maskLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so a second call returns it as is and
        // does not add the mask views again.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_fenlemex_tutorial4, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        ConstraintLayout adContainerLayout = rootView.findViewById(R.id.adContainerLayout);
        RelativeLayout adLayout = rootView.findViewById(R.id.adLayout);
        totalOddsText = rootView.findViewById(R.id.totalOddsText);
        Button filterButton = rootView.findViewById(R.id.filterButton);
        Button clearButton = rootView.findViewById(R.id.clearButton);
        Button saveButton = rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = rootView.findViewById(R.id.mySlipsButton);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        // Pushes the label 1000dp to the right so it stays out of sight until onViewCreated can
        // place it using its measured width.
        totalOddsText.setTranslationX(CommonUtils.dpToPx(1000, getContext()));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new FenleMexAdapter(bets, selectedIndices,  getContext());
        recyclerView.setAdapter(adapter);

        Gson gson = new Gson();
        // The bets come from a JSON array in a string resource, not from live data; the list is
        // cleared before filling so repeated loads do not stack entries.
        FenleMex[] betsArray = gson.fromJson(getString(R.string.TUTORIAL_FENLEMEX_1), FenleMex[].class);
        bets.clear();
        Collections.addAll(bets, betsArray);

        adapter.setBets(bets, selectedIndices);

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the fragment has detached, and every dpToPx call
                // below needs a context.
                if (getContext() == null) {
                    return;
                }
                // A width of 0 means the mask has not been measured yet, so every rectangle here
                // depends on this check.
                if (maskLayout.getWidth() > 0) {

                    // Each Rect is read as x, y, width, height, the same order the layout params
                    // below use. Together they darken everything except two strips 16dp in from
                    // each side: rows 118 to 167dp and 217 to 266dp. For example, the top block
                    // spans 0 to 118dp, and the 16dp side bars frame each open strip.
                    Rect[] holeRects = new Rect[] {
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(118, getContext())),
                            new Rect(0, CommonUtils.dpToPx(118, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(118, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(0, CommonUtils.dpToPx(167, getContext()), maskLayout.getWidth(), CommonUtils.dpToPx(50, getContext())),
                            new Rect(0, CommonUtils.dpToPx(217, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(217, getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(0, CommonUtils.dpToPx(265, getContext()), maskLayout.getWidth(), maskLayout.getHeight()),
                    };

                    // CutoutView /////////////////////////////////////////////////////////

                    View cutoutView;
                    // The loop counter is advanced by the return value of animateAndAdd, which
                    // receives the view just built, a target alpha of 0.8, 1000 and the current
                    // index.
                    for (int j = 0, len = holeRects.length; j < len; j = animateAndAdd(cutoutView, View.ALPHA, new float[]{0.8f}, 1000, j, 1)) {
                        Rect rectHole = holeRects[j];
                        cutoutView = new View(getContext());
                        cutoutView.setBackgroundResource(R.color.black);
                        // The cutout starts almost fully transparent, so the darkening is carried
                        // by the alpha animation passed to animateAndAdd.
                        cutoutView.setAlpha(0.01f);
                        maskLayout.addView(cutoutView);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rectHole.width, rectHole.height);
                        lp.leftMargin = rectHole.x;
                        lp.topMargin = rectHole.y;

                        cutoutView.setLayoutParams(lp);
                    }

                    // Touch-tap View /////////////////////////////////////////////////////////

                    Rect[] tapRects = new Rect[] {
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(118, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(49, getContext())),
                            new Rect(CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(217, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(32, getContext()), CommonUtils.dpToPx(49, getContext())),
                    };

                    // The two tap targets match the open strips exactly: x 16dp, width equal to
                    // the mask width minus 32dp, height 49dp, at y 118dp and 217dp.
                    for (int j = 0, len = tapRects.length; j < len; j += 1) {
                        Rect rectTap = tapRects[j];

                        View tapView = new View(getContext());
                        maskLayout.addView(tapView);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rectTap.width, rectTap.height);
                        lp.leftMargin = rectTap.x;
                        lp.topMargin = rectTap.y;

                        tapView.setLayoutParams(lp);

                        // A view with no background only catches clicks; each one passes this
                        // fragment to a MenuClickListener.
                        tapView.setOnClickListener(new MenuClickListener(FenleMexTutorial4Fragment.this));
                    }

                    // Message View /////////////////////////////////////////////////////////

                    Handler handler = new Handler(Looper.getMainLooper());
                    // SwipeMenuRunnable is given index 0 here and index 1 later at 2500ms, so the
                    // two jobs run in that order.
                    handler.postDelayed(new SwipeMenuRunnable(FenleMexTutorial4Fragment.this, 0), 1000);

                // Message View /////////////////////////////////////////////////

                    FenleMexTutorial4View view = new FenleMexTutorial4View(getContext());
                    maskLayout.addView(view);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(320, getContext()), CommonUtils.dpToPx(100, getContext()));
                    // The left margin is chosen so the 320dp box ends 10dp from the right edge. On
                    // a 360dp-wide mask it is 30dp; on masks narrower than 330dp it is clamped to
                    // 0.
                    lp.leftMargin = (Math.max((maskLayout.getWidth() - CommonUtils.dpToPx(330, getContext())),0));
                    lp.topMargin = CommonUtils.dpToPx(8, getContext());

                    view.setLayoutParams(lp);

                    // The view's constructor sets the container's alpha to 0, so this animation is
                    // the only thing that makes the first message visible, 1500ms after this
                    // point.
                    ObjectAnimator animation = ObjectAnimator.ofFloat(view.container, View.ALPHA, new float[]{ 1f });
                    animation.setDuration(500);
                    animation.setStartDelay(1500);
                    animation.start();

                    // Message View /////////////////////////////////////////////////////////

                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new SwipeMenuRunnable(FenleMexTutorial4Fragment.this, 1), 2500);

                    // Message View /////////////////////////////////////////////////

                    FenleMexTutorial5View view1 = new FenleMexTutorial5View(getContext());
                    maskLayout.addView(view1);

                    lp = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(320, getContext()), CommonUtils.dpToPx(100, getContext()));
                    lp.leftMargin = (CommonUtils.dpToPx(10, getContext()));
                    // 275dp places the second message just below the lower open strip, which ends
                    // at 266dp.
                    lp.topMargin = CommonUtils.dpToPx(275, getContext());

                    view1.setLayoutParams(lp);

                    AnimationHelper.animate(view1.container, View.ALPHA, new float[]{1f}, 500, 3000);
                } else {
                    // The mask is not measured yet, so the same runnable is reposted without a
                    // delay until a width appears.
                    handler.post(this);
                }
            }
        }, 100);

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

        // Only acts when the grandparent fragment is a NavigationTutorialFragment; in that case
        // this step clears the navigation icon, sets the title and shows the menu button and an
        // info action button.
        if (this.getParentFragment() != null && this.getParentFragment().getParentFragment() instanceof NavigationTutorialFragment) {
            NavigationTutorialFragment navigationTutorialFragment = (NavigationTutorialFragment) this.getParentFragment().getParentFragment();

            navigationTutorialFragment.toolbar.setNavigationIcon(null);

            navigationTutorialFragment.setTitleText(getString(R.string.FenleMex));

            navigationTutorialFragment.menuButton.setVisibility(View.VISIBLE);

            navigationTutorialFragment.actionButton.setImageResource(R.drawable.info);
            navigationTutorialFragment.actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The label is polled until it has been measured; it is then shifted right by its
                // own width plus 20dp.
                if (totalOddsText.getWidth() > 0) {
                    totalOddsText.setTranslationX(totalOddsText.getWidth() + CommonUtils.dpToPx(20, getContext()));
                } else {
                    handler.post(this);
                }
            }
        }, 100);
    }
}
