/*
 * Shows the first step of the live tutorial: a list of sample matches parsed from a JSON string
 * resource. Once the screen is laid out, a mask covers the list, dimming everything except one
 * band near the top, with a clickable area over that band and a LiveTutorial1View explaining it.
 * The overlay is built in a Runnable posted to the main looper, which retries until maskLayout has
 * a width, because the rectangles are sized from that width. onResume sets up the toolbar of a
 * LiveTutorialFragment two levels up with the Live title and a search action.
 */
package com.zenrolia.win2win.ui.livetutorial;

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

import static analysis.AnimationHelper.animate;
import app.ui.settings.ClickHandler;
import app.live.MatchAdapter;
import app.tutorial.AnimationHelper;
import app.tutorial.LiveTutorialFragment;
import app.device.CommonUtils;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class LiveTutorial1Fragment extends Fragment {
    public MatchAdapter adapter;
    /**
     * Shared with the adapter: onCreateView fills it from the tutorial JSON and passes the same
     * list to setItems.
     */
    public ArrayList<Object> items;
    public RecyclerView recyclerView;
    public View rootView;
    public RelativeLayout maskLayout;
    
    public LiveTutorial1Fragment() {
        super();
        this.items = new ArrayList<Object>();
    }
    
    // Inflates the layout once and reuses it on later calls.
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        if (this.rootView != null) {
            return this.rootView;
        }
        Log.d("LiveTutorial1Fragment", "onCreateView");
        this.rootView = layoutInflater.inflate(R.layout.fragment_live_tutorial1, viewGroup, false);
        final ConstraintLayout constraintLayout = (ConstraintLayout)this.rootView.findViewById(R.id.rootLayout);
        final ConstraintLayout constraintLayout2 = (ConstraintLayout)this.rootView.findViewById(R.id.searchLayout);
        final TextInputEditText textInputEditText = (TextInputEditText)this.rootView.findViewById(R.id.searchText);
        this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.recyclerView);
        final Button button = (Button)this.rootView.findViewById(R.id.filterButton);
        this.maskLayout = (RelativeLayout)this.rootView.findViewById(R.id.maskLayout);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new MatchAdapter(this.items, this.getContext());
        this.recyclerView.setAdapter(this.adapter);
        // The sample matches come from the TUTORIAL_LIVE_1 string resource rather than a fetch;
        // items is cleared first so that the list holds exactly this array.
        final Match[] array = new Gson().fromJson(this.getString(R.string.TUTORIAL_LIVE_1), Match[].class);
        this.items.clear();
        Collections.addAll(this.items, array);
        this.adapter.setItems(this.items);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Waits until the mask layout has been measured, then builds the tutorial overlay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final LiveTutorial1Fragment fragment = LiveTutorial1Fragment.this;
                // If the fragment is detached during the wait it has no context, so the overlay is
                // skipped and the Runnable is not reposted.
                if (fragment.getContext() == null) {
                    return;
                }
                // A width of 0 means maskLayout has not been measured yet; the else branch reposts
                // this same Runnable with no delay until it has been.
                if (fragment.maskLayout.getWidth() > 0) {
                    // Reading each Rect as x, y, width and height, the four strips frame an
                    // opening 16dp in from each side and between 20dp and 100dp from the top. They
                    // are a full-width top strip 20dp tall, two 16dp-wide side strips 80dp tall,
                    // and a block starting 100dp down with the mask's full height.
                    final Rect[] dimRects = {
                            new Rect(0, 0, fragment.maskLayout.getWidth(), CommonUtils.dpToPx(20, fragment.getContext())),
                            new Rect(0, CommonUtils.dpToPx(20, fragment.getContext()), CommonUtils.dpToPx(16, fragment.getContext()), CommonUtils.dpToPx(80, fragment.getContext())),
                            new Rect(fragment.maskLayout.getWidth() - CommonUtils.dpToPx(16, fragment.getContext()), CommonUtils.dpToPx(20, fragment.getContext()),
                                    CommonUtils.dpToPx(16, fragment.getContext()), CommonUtils.dpToPx(80, fragment.getContext())),
                            new Rect(0, CommonUtils.dpToPx(100, fragment.getContext()), fragment.maskLayout.getWidth(), fragment.maskLayout.getHeight())};
                    for (int i = 0; i < 4; ) {
                        final Rect rect = dimRects[i];
                        final View dimView = new View(fragment.getContext());
                        dimView.setBackgroundResource(R.color.black);
                        // The strips start almost transparent, so they appear through the fade
                        // rather than all at once.
                        dimView.setAlpha(0.01F);
                        fragment.maskLayout.addView(dimView);
                        // Each Rect's x and y become left and top margins in the RelativeLayout,
                        // and its width and height become the view's size.
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        dimView.setLayoutParams(params);
                        // The helper starts the fade and yields the next loop index.
                        i = AnimationHelper.animateAndAdd(dimView, View.ALPHA, new float[]{0.8F}, 1000L, i, 1);
                    }
                    // One transparent view fills the opening the strips leave: x 16dp, y 20dp,
                    // height 80dp, and width equal to the mask width minus 32dp. For a 360dp-wide
                    // mask that is 328dp across.
                    final Rect[] touchRects = {
                            new Rect(CommonUtils.dpToPx(16, fragment.getContext()), CommonUtils.dpToPx(20, fragment.getContext()),
                                    fragment.maskLayout.getWidth() - CommonUtils.dpToPx(32, fragment.getContext()), CommonUtils.dpToPx(80, fragment.getContext()))};
                    for (final Rect rect : touchRects) {
                        final View touchView = new View(fragment.getContext());
                        fragment.maskLayout.addView(touchView);
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        touchView.setLayoutParams(params);
                        // Taps inside the opening go to a ClickHandler holding this fragment; the
                        // dim strips have no listener.
                        touchView.setOnClickListener(new ClickHandler(fragment));
                    }
                    // The explanation view sits 10dp below the opening's 100dp bottom edge, spans
                    // the mask width and is 100dp tall.
                    final LiveTutorial1View tutorialView = new LiveTutorial1View(fragment.getContext());
                    fragment.maskLayout.addView(tutorialView);
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fragment.maskLayout.getWidth(),
                            CommonUtils.dpToPx(100, fragment.getContext()));
                    params.leftMargin = 0;
                    params.topMargin = CommonUtils.dpToPx(110, fragment.getContext());
                    tutorialView.setLayoutParams(params);
                    // Fades in the content that LiveTutorial1View created at alpha 0.
                    animate(tutorialView.contentLayout, View.ALPHA, new float[]{1.0F}, 500L, 1000L);
                } else {
                    handler.post(this);
                }
            }
        }, 100L);
        return this.rootView;
    }
    
    // Called when the fragment is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LiveTutorial1Fragment", "onDestroy");
    }
    
    // Called when the fragment is paused.
    @Override
    public void onPause() {
        super.onPause();
        Log.d("LiveTutorial1Fragment", "onPause");
    }
    
    // Called when the fragment is resumed; sets up the parent's toolbar.
    @Override
    public void onResume() {
        super.onResume();
        Log.d("LiveTutorial1Fragment", "onResume");
        if (super.getParentFragment() != null) {
            final Fragment u = super.getParentFragment().getParentFragment();
            if (u instanceof LiveTutorialFragment) {
                final LiveTutorialFragment liveTutorialFragment = (LiveTutorialFragment)u;
                // For this step the back icon is hidden and the Live title text replaces the title
                // layout, with the menu button and a search action shown.
                liveTutorialFragment.toolbar.setNavigationIcon(null);
                final String title = this.getString(R.string.Live);
                liveTutorialFragment.titleLayout.setVisibility(View.GONE);
                liveTutorialFragment.titleText.setText(title);
                liveTutorialFragment.titleText.setVisibility(View.VISIBLE);
                liveTutorialFragment.menuButton.setVisibility(View.VISIBLE);
                liveTutorialFragment.actionButton.setImageResource(R.drawable.search);
                liveTutorialFragment.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
