/*
 * Shows a tutorial dialog: it rebuilds the match passed as JSON under the "match" argument and
 * lists odds rows read from a tutorial string resource in a RecyclerView. It then covers the
 * screen with a fading dark mask that leaves one row uncovered, with a transparent click target
 * over that row and a MatchesTutorial5View caption above it. The overlay is built by a main-thread
 * Handler once the mask layout has a width, and onDestroy clears that Handler's queue.
 * toggleSelection flips a position in selectedIndices and refreshes that row, and onResume sizes
 * the dialog window.
 */
package app.tutorial2;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.model.Row;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorial5View;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.device.CommonUtils;
import app.live.LiveRunnable;
import app.menu.MenuClickListener;
import app.odds.OddsAdapter;
import app.ui.settings.CallbackDispatcher;
import analysis.AnimationHelper;

public class MatchesTutorialFragment extends DialogFragment {
    public static String TAG = MatchesTutorialFragment.class.getSimpleName();

    public View rootView;
    public Match match;
    /**
     * Positions of selected rows; the same list object is handed to the OddsAdapter constructor.
     */
    public ArrayList<Integer> selectedIndices = new ArrayList<>();

    public RecyclerView recyclerView;
    public OddsAdapter adapter;
    public RelativeLayout maskLayout;
    /**
     * Created in onCreateView and drained in onDestroy, so no overlay runnable can run after the
     * fragment is destroyed.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView call reuses the cached view, so the overlay runnable is not posted
        // again and no second set of mask views is added.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_matches_tutorial5, container, false);

        Bundle args = getArguments();
        String matchData = null;
        boolean isArgsNull = true;
        if (args != null) {
            matchData = args.getString("match");
            isArgsNull = false;
        }

        // Without arguments there is no match to show, so the dialog is closed before any views
        // are bound.
        if (isArgsNull) {
            dismiss();
            return rootView;
        }

        match = new Gson().fromJson(matchData, Match.class);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        maskLayout = (RelativeLayout) rootView.findViewById(R.id.maskLayout);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The odds rows come from a fixed resource instead of the match data, so the tutorial
        // always shows the same list.
        Row[] rows = new Gson().fromJson(getString(R.string.TUTORIAL_MATCHES_3), Row[].class);
        match.analysis.odds = rows;

        adapter = new OddsAdapter(match, selectedIndices, getContext());
        adapter.listener = new CallbackDispatcher(this);
        recyclerView.setAdapter(adapter);

        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Size of masked layout is not updated, repeat this function till it has proper width
                if (maskLayout.getWidth() > 0) {
                    handler.postDelayed(new LiveRunnable(MatchesTutorialFragment.this), 500L);

                    // Each Rect is read as x, y, width, height. The first band covers the top
                    // 136dp, the side strips run from 136dp down for 194dp, and the last band
                    // starts at 136 + 194 = 330dp, leaving the row between 136dp and 330dp
                    // uncovered.
                    Rect[] rects = new Rect[] {
                            new Rect(0, 0, maskLayout.getWidth(), CommonUtils.dpToPx(136, getContext())),
                            new Rect(0, CommonUtils.dpToPx(136, getContext()), CommonUtils.dpToPx(8, getContext()), CommonUtils.dpToPx(194, getContext())),
                            new Rect(maskLayout.getWidth() - CommonUtils.dpToPx(8, getContext()), CommonUtils.dpToPx(136,getContext()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(194, getContext())),
                            new Rect(0, CommonUtils.dpToPx(330, getContext()), maskLayout.getWidth(), maskLayout.getHeight())
                    };
                    // Darken the area around the highlighted row
                    for (int i = 0; i < 4; i++) {
                        Rect rect = rects[i];
                        View maskView = new View(getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // The mask starts almost transparent, waits 500 ms and then fades to 0.8
                        // alpha over one second.
                        maskView.setAlpha(0.01F);
                        maskLayout.addView(maskView);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        maskView.setLayoutParams(params);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, View.ALPHA, new float[]{0.8F})
                                .setDuration(1000L);
                        animator.setStartDelay(500L);
                        animator.start();
                    }

                    // Fills the gap between the side strips: from 8dp in, with width equal to the
                    // mask width minus 16dp. For a 1080px mask at density 3 that is x = 24px and
                    // width = 1032px.
                    Rect[] rects2 = new Rect[] {
                            new Rect(CommonUtils.dpToPx(8, getContext()), CommonUtils.dpToPx(136, getContext()), maskLayout.getWidth() - CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(194, getContext())),
                    };
                    // Transparent click target over the highlighted row
                    for (int i = 0; i < 1; i++) {
                        Rect rect = rects2[i];
                        View clickView = new View(getContext());
                        maskLayout.addView(clickView);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        clickView.setLayoutParams(params);
                        clickView.setOnClickListener(new MenuClickListener(MatchesTutorialFragment.this));
                    }

                    MatchesTutorial5View tutorialView3 = new MatchesTutorial5View(getContext());
                    maskLayout.addView(tutorialView3);

                    // The caption is full width and 100dp tall, placed 26dp from the top, inside
                    // the darkened top band.
                    RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(maskLayout.getWidth(), CommonUtils.dpToPx(100, getContext()));
                    maskLayoutParams.leftMargin = 0;
                    maskLayoutParams.topMargin = CommonUtils.dpToPx(26, getContext());
                    tutorialView3.setLayoutParams(maskLayoutParams);
                    AnimationHelper.animate(tutorialView3.contentLayout, View.ALPHA, new float[]{1}, 500, 1500);
                } else {
                    // Reposted with no delay, so the width check repeats on each pass of the main
                    // loop until layout has run.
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
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses indexOf with a boxed value to find the entry, then remove(int) to drop it by index.
     * With [2, 5], toggling 5 finds index 1 and leaves [2]; toggling 3 finds nothing and gives [2,
     * 3].
     */
    public final void toggleSelection(int position) {
        int index = selectedIndices.indexOf(position);
        boolean isSelected = index > -1;

        if (isSelected) {
            selectedIndices.remove(index);
        } else {
            selectedIndices.add(position);
        }

        // Only the toggled row is rebound, not the whole list.
        adapter.notifyItemRangeChanged(position, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        if (getDialog() != null) {
            if (getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_secondary_background_7dp_radius);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                // The width is the real screen width minus 32dp, and the height is 65% of the real
                // screen height. On a 1080×2400 screen at density 3 this gives 1080 − 96 = 984px
                // wide and 1560px tall.
                params.width = CommonUtils.getRealDisplaySize(getContext()).x - CommonUtils.dpToPx(32, getContext());
                params.height = (int)(CommonUtils.getRealDisplaySize(getContext()).y * 0.65);
                getDialog().getWindow().setAttributes(params);
            }
        }
    }
}
