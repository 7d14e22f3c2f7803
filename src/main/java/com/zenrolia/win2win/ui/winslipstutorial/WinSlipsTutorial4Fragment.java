/*
 * Shows a later tutorial step with an empty match list, darkening masks, one tap target and a
 * single callout. onCreateView inflates the layout once and keeps it in rootView. It polls on a
 * main-thread handler until maskLayout has a nonzero width, then adds four fading masks, one
 * transparent tap target and a WinSlipsTutorial5View whose content fades in. onDestroy clears that
 * handler, and onResume sets the toolbar of a WinSlipsTutorialFragment two fragment levels up.
 */
package com.zenrolia.win2win.ui.winslipstutorial;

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
import app.tutorial.AnimationHelper;
import app.device.CommonUtils;
import app.tutorial3.Tutorial4Offsets;
import app.tutorial3.WinSlipsTutorialFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.model.FendeTecMatch;

import java.util.ArrayList;

public class WinSlipsTutorial4Fragment extends Fragment {

    public static final int INITIAL_INDEX = 0;
    /**
     * Cached view tree; when it is non-null, onCreateView returns it and does not post the overlay
     * setup again.
     */
    public View rootView;
    /**
     * Never filled in this class, so the adapter shows an empty list.
     */
    public ArrayList<FendeTecMatch> matches = new ArrayList<>();
    public RecyclerView matchRecycler;
    public ConstraintLayout totalLayout;
    public TextView badgeText;
    public RelativeLayout maskLayout;
    /**
     * Holds the polling runnable; onDestroy removes everything pending on it.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning early keeps a second set of masks from being stacked over the first.
        if (rootView != null) {
            return rootView;
        }

        Log.d("WinSlipsTutorial4Fragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_winslips_tutorial4, container, false);
        matchRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        totalLayout = (ConstraintLayout) rootView.findViewById(R.id.totalLayout);
        TextView totalOddsText = (TextView) rootView.findViewById(R.id.totalOddsText);
        Button searchButton = (Button) rootView.findViewById(R.id.searchButton);
        badgeText = (TextView) rootView.findViewById(R.id.winSlipsBadgeText);
        Button clearButton = (Button) rootView.findViewById(R.id.clearButton);
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = (Button) rootView.findViewById(R.id.mySlipsButton);
        ConstraintLayout emptyView = (ConstraintLayout) rootView.findViewById(R.id.emptyView);
        maskLayout = (RelativeLayout) rootView.findViewById(R.id.maskLayout);

        // The badge keeps its space but is hidden, while the totals area is removed from layout.
        badgeText.setVisibility(View.INVISIBLE);
        totalLayout.setVisibility(View.GONE);
        matchRecycler.setHasFixedSize(true);
        matchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        FendeTecMatchAdapter adapter = new FendeTecMatchAdapter(matches, getContext());
        matchRecycler.setAdapter(adapter);

        // Bound to the main looper, so the runnable can add views directly.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Do something after 100ms
                if (maskLayout.getWidth() > 0) {
                    // Integer quarter of the mask width minus 56dp; for example, 1080 px with 56dp
                    // converting to 168 px gives 228.
                    final int width = (maskLayout.getWidth() - CommonUtils.dpToPx(56, getContext())) / 4;

                    // The masks cover areas around the band at offset 40, using
                    // Tutorial4Offsets.computeOffset with this fragment. The last rectangle uses
                    // the full mask height as its size.
                    Rect[] r = {
                            new Rect(0, 0, maskLayout.getWidth(), Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 40, maskLayout.getHeight())),
                            new Rect(0, Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 40, maskLayout.getHeight()), Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 16, maskLayout.getWidth() - width), CommonUtils.dpToPx(30, getContext())),
                            new Rect(Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 16, maskLayout.getWidth()), Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 40, maskLayout.getHeight()), CommonUtils.dpToPx(16, getContext()), CommonUtils.dpToPx(30, getContext())),
                            new Rect(0, Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 10, maskLayout.getHeight()), maskLayout.getWidth(), maskLayout.getHeight()),
                    };

                    // The loop has no increment, so i advances only by what animateAndAdd returns,
                    // and the loop stops only once that reaches r.length.
                    for (int i = 0; i < r.length; ) {
                        Rect rect = r[i];
                        // Black at alpha 0.01 to start, then animated to 0.8 over 1000 ms.
                        View mask = new View(getContext());
                        mask.setBackgroundResource(R.color.black);
                        mask.setAlpha(0.01f);
                        maskLayout.addView(mask);

                        // x and y become RelativeLayout margins, and width and height become the
                        // view's size.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        mask.setLayoutParams(params);

                        // the helper returns the next index
                        i = AnimationHelper.animateAndAdd(mask, View.ALPHA, new float[]{0.8f}, 1000, i, 1);
                    }

                    // One transparent tap target, width wide, in the band at offset 40. It shares
                    // its x and y offset expressions with the second mask, so changing one means
                    // changing the other to keep them aligned.
                    Rect[] r_ = {
                            new Rect(Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 16, maskLayout.getWidth() - width), Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 40, maskLayout.getHeight()), width, CommonUtils.dpToPx(30, getContext())),
                    };

                    for (int i = 0; i < r_.length; i++) {
                        Rect rect = r_[i];
                        View view = new View(getContext());
                        maskLayout.addView(view);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        view.setLayoutParams(params);

                        // The click goes to a MenuClickListener bound to this fragment. Because
                        // the view is added after the masks, it sits on top of them and gets the
                        // touch.
                        view.setOnClickListener(new MenuClickListener(WinSlipsTutorial4Fragment.this));
                    }

                    // The callout is 320 by 100 dp. Its content starts at alpha 0, and the static
                    // animate helper takes it to 1 with arguments 500 and 1000.
                    WinSlipsTutorial5View view = new WinSlipsTutorial5View(getContext());
                    maskLayout.addView(view);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(320, getContext()), CommonUtils.dpToPx(100, getContext()));
                    params.leftMargin = Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 330, maskLayout.getWidth());
                    params.topMargin = Tutorial4Offsets.computeOffset(WinSlipsTutorial4Fragment.this, 150, maskLayout.getHeight());
                    view.setLayoutParams(params);

                    animate(view.contentLayout, View.ALPHA, new float[]{1f}, 500, 1000);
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
        // handler is null if onCreateView never ran. A null token removes every pending callback,
        // including a polling runnable still waiting for a width.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        Log.d("WinSlipsTutorial4Fragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("WinSlipsTutorial4Fragment", "onResume");

        // The toolbar is changed only when the grandparent fragment is a WinSlipsTutorialFragment:
        // the navigation icon is removed, the WinSlips title is set and the menu button is shown.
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
