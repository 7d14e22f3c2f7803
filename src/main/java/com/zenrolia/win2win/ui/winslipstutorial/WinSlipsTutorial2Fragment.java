/*
 * Shows the second step of the win-slips tutorial: the slips screen with its filter pickers preset
 * from selectedType, selectedGames and selectedTime. The three pickers holding options show
 * localized labels, while the raw option strings stay in the arrays and are used for matching.
 * After the pickers are set, a Runnable polls until maskLayout is measured. It then dims
 * everything above the bottom 300dp, lays a transparent tap target over that bottom area, and
 * fades in a hint bubble just above it. onResume restyles the toolbar of a
 * WinSlipsTutorialFragment grandparent on each resume.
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
import android.widget.NumberPicker;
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
import java.util.Arrays;

public class WinSlipsTutorial2Fragment extends Fragment {
    private static final String TAG = "WinSlipsTutorial2Fragment";

    public WinSlipsTutorial2Fragment() {
        // Required empty public constructor
    }

    /**
     * Either a category name ("Side", "Goals", "Exclusive"), an empty string, or one bet code from
     * sideOptions or goalsOptions. onCreateView reads it to choose both the type and bet picker
     * positions.
     */
    public String selectedType = "over15";
    /**
     * Must match an entry of gamesOptions as text. The default 2 selects index 1.
     */
    public int selectedGames = 2;
    /**
     * Looked up in timeOptions with a "+" prefix. The default 6 becomes "+6" at index 2.
     */
    public int selectedTime = 6;
    /**
     * Index order defines typePicker positions: 0 is Side, 1 is Goals, 2 is Exclusive. The
     * branches below rely on this order.
     */
    public String[] typeOptions = new String[] { "Side", "Goals", "Exclusive" };
    /**
     * Position in this array is the betPicker value when the type is Side. "All" is last, so the
     * "Side" branch selects it through length - 1.
     */
    public String[] sideOptions = new String[] {"ft1", "ft2", "dc1x", "dcx2", "All"};
    /**
     * Position in this array is the betPicker value when the type is Goals. "All" also appears
     * here, at index 9.
     */
    public String[] goalsOptions = new String[] {"over15", "under15", "over25", "under25", "ht_over05", "ht_over15", "ht_under15", "Home", "Away", "All"};
    public String[] gamesOptions = new String[] {"1", "2", "3"};
    public String[] timeOptions = new String[] {"+2", "+4", "+6", "+12"};


    /**
     * Stays empty, so the list behind the overlay has no rows.
     */
    public ArrayList<FendeTecMatch> matches = new ArrayList<>();

    public View rootView;
    public static final int ZERO_VALUE = 0;
    public RecyclerView recyclerView;
    public ConstraintLayout totalLayout;

    public RelativeLayout maskLayout;
    public TextView badgeText;
    public NumberPicker typePicker;
    public NumberPicker betPicker;
    public NumberPicker gamesPicker;
    public NumberPicker timePicker;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view on later calls. The pickers are then not re-preset and the
        // overlay is not rebuilt.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_winslips_tutorial2, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        totalLayout = rootView.findViewById(R.id.totalLayout);
        TextView totalOddsText = rootView.findViewById(R.id.totalOddsText);

        Button searchButton = rootView.findViewById(R.id.searchButton);
        badgeText = rootView.findViewById(R.id.winSlipsBadgeText);
        Button clearButton = rootView.findViewById(R.id.clearButton);
        Button saveButton = rootView.findViewById(R.id.saveButton);
        Button mySlipsButton = rootView.findViewById(R.id.mySlipsButton);
        ConstraintLayout emptyView = rootView.findViewById(R.id.emptyView);

        typePicker = rootView.findViewById(R.id.typePicker);
        betPicker = rootView.findViewById(R.id.betPicker);
        gamesPicker = rootView.findViewById(R.id.gamesPicker);
        timePicker = rootView.findViewById(R.id.timePicker);

        Button modalSearchButton = rootView.findViewById(R.id.modalSearchButton);

        maskLayout = rootView.findViewById(R.id.maskLayout);

        badgeText.setVisibility(View.INVISIBLE);
        totalLayout.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        FendeTecMatchAdapter adapter = new FendeTecMatchAdapter(matches, getContext());
        recyclerView.setAdapter(adapter);

        // Three localized labels for positions 0 to 2. The raw strings in typeOptions are what
        // selectedType is compared against.
        this.typePicker.setDisplayedValues(new String[] { CommonUtils.getLocalizedString("Side", this.getContext()), CommonUtils.getLocalizedString("Goals", this.getContext()), CommonUtils.getLocalizedString("Exclusive", this.getContext()) });
        this.typePicker.setMaxValue(typeOptions.length - 1);
        // Wrapping is turned off before any setValue call, so out-of-range values are clamped to
        // the ends rather than wrapped.
        this.typePicker.setWrapSelectorWheel(false);

        // Preselect the type and bet pickers from the selected type
        if (selectedType.equals("")) {
            // An empty type selects Goals and leaves betPicker as the layout defined it.
            typePicker.setValue(1);
        } else if (selectedType.equals("Side")) {
            typePicker.setValue(0);

            betPicker.setDisplayedValues(new String[] { CommonUtils.getLocalizedString("ft1", this.getContext()), CommonUtils.getLocalizedString("ft2", this.getContext()), CommonUtils.getLocalizedString("dc1x", this.getContext()), CommonUtils.getLocalizedString("dcx2", this.getContext()), CommonUtils.getLocalizedString("All", this.getContext()) });
            betPicker.setMaxValue(sideOptions.length - 1);
            betPicker.setWrapSelectorWheel(false);
            // Chooses "All", the last Side option.
            betPicker.setValue(sideOptions.length - 1);
        } else if (selectedType.equals("Goals")) {
            typePicker.setValue(1);

            betPicker.setDisplayedValues(new String[] { CommonUtils.getLocalizedString("over15", this.getContext()), CommonUtils.getLocalizedString("under15", this.getContext()), CommonUtils.getLocalizedString("over25", this.getContext()), CommonUtils.getLocalizedString("under25", this.getContext()), CommonUtils.getLocalizedString("ht_over05", this.getContext()), CommonUtils.getLocalizedString("ht_over15", this.getContext()), CommonUtils.getLocalizedString("ht_under15", this.getContext()), CommonUtils.getLocalizedString("Home", this.getContext()), CommonUtils.getLocalizedString("Away", this.getContext()),  CommonUtils.getLocalizedString("All", this.getContext()) });
            betPicker.setMaxValue(goalsOptions.length - 1);
            betPicker.setWrapSelectorWheel(false);
            // Chooses "All", the last Goals option.
            betPicker.setValue(goalsOptions.length - 1);
        } else if (selectedType.equals("Exclusive")) {
            typePicker.setValue(2);

            // Two dash labels, but the maximum value is 0, so the wheel has only one selectable
            // position.
            betPicker.setDisplayedValues(new String[] { "-", "-" });
            betPicker.setMaxValue(0);
            betPicker.setWrapSelectorWheel(false);
            betPicker.setValue(0);
        } else {
            // Loop through each option
            for (int i = 0; i < sideOptions.length; i++) {
                String option = sideOptions[i];
                if (selectedType.equals(option)) {
                    typePicker.setValue(0);

                    betPicker.setDisplayedValues(new String[] { CommonUtils.getLocalizedString("ft1", this.getContext()), CommonUtils.getLocalizedString("ft2", this.getContext()), CommonUtils.getLocalizedString("dc1x", this.getContext()), CommonUtils.getLocalizedString("dcx2", this.getContext()), CommonUtils.getLocalizedString("All", this.getContext()) });
                    betPicker.setMaxValue(sideOptions.length - 1);
                    betPicker.setWrapSelectorWheel(false);
                    betPicker.setValue(i);

                    break;
                }
            }

            // Runs even after a Side match. For "All", both loops match, so this loop runs last
            // and wins, leaving type 1 and bet 9. A code found in neither array leaves both
            // pickers untouched.
            for (int i = 0; i < goalsOptions.length; i++) {
                String option = goalsOptions[i];
                if (selectedType.equals(option)) {
                    typePicker.setValue(1);

                    betPicker.setDisplayedValues(new String[] { CommonUtils.getLocalizedString("over15", this.getContext()), CommonUtils.getLocalizedString("under15", this.getContext()), CommonUtils.getLocalizedString("over25", this.getContext()), CommonUtils.getLocalizedString("under25", this.getContext()), CommonUtils.getLocalizedString("ht_over05", this.getContext()), CommonUtils.getLocalizedString("ht_over15", this.getContext()), CommonUtils.getLocalizedString("ht_under15", this.getContext()), CommonUtils.getLocalizedString("Home", this.getContext()), CommonUtils.getLocalizedString("Away", this.getContext()),  CommonUtils.getLocalizedString("All", this.getContext()) });
                    betPicker.setMaxValue(goalsOptions.length - 1);
                    betPicker.setWrapSelectorWheel(false);
                    betPicker.setValue(i);

                    break;
                }
            }
        }

        gamesPicker.setDisplayedValues(gamesOptions);
        gamesPicker.setMaxValue(gamesOptions.length - 1);
        gamesPicker.setWrapSelectorWheel(false);
        // indexOf returns -1 when selectedGames has no entry in gamesOptions. With wrapping off,
        // NumberPicker clamps that to position 0.
        gamesPicker.setValue(Arrays.asList(gamesOptions).indexOf(String.valueOf(this.selectedGames)));

        timePicker.setDisplayedValues(timeOptions);
        timePicker.setMaxValue(timeOptions.length - 1);
        timePicker.setWrapSelectorWheel(false);
        // The "+" prefix is required to match the option text. A value such as 5 gives "+5", which
        // is not listed, so the -1 result is clamped to position 0.
        timePicker.setValue(Arrays.asList(timeOptions).indexOf("+" + this.selectedTime));

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A detached fragment has no context. The Runnable then stops without re-posting.
                if (getContext() == null) return;
                // Wait until the mask layout has been measured
                if (WinSlipsTutorial2Fragment.this.maskLayout.getWidth() > 0) {
                    // A single dark strip spanning the full width, from the top down to 300dp
                    // above the bottom. For example, a 2000px mask at density 3 gives a 2000 - 900
                    // = 1100px tall strip.
                    Rect[] rects = new Rect[] {
                            new Rect(0, 0, WinSlipsTutorial2Fragment.this.maskLayout.getWidth(), WinSlipsTutorial2Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(300, WinSlipsTutorial2Fragment.this.getContext()))
                    };

                    // Dim everything above the highlighted area
                    View maskView;
                    // The index comes back from animateAndAdd. It receives the strip just built,
                    // an ALPHA target of 0.8, the current index and a step of 1.
                    for (int i = 0; i < 1; i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{ 0.8f }, 1000L, i, 1)) {
                        Rect rect = rects[i];
                        maskView = new View(WinSlipsTutorial2Fragment.this.getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // Starts nearly transparent, so the animation fades it in.
                        maskView.setAlpha(0.01f);
                        WinSlipsTutorial2Fragment.this.maskLayout.addView(maskView);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        maskView.setLayoutParams(params);
                    }

                    // Covers the undimmed bottom 300dp edge to edge, starting where the dark strip
                    // ends.
                    Rect[] buttonRects = new Rect[] {
                            new Rect(0, WinSlipsTutorial2Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(300, WinSlipsTutorial2Fragment.this.getContext()), WinSlipsTutorial2Fragment.this.maskLayout.getWidth(), CommonUtils.dpToPx(300, WinSlipsTutorial2Fragment.this.getContext()))
                    };

                    for (int i = 0; i < 1; i++) {
                        Rect rect = buttonRects[i];
                        // This view is transparent and only intercepts taps on the highlighted
                        // area.
                        View view = new View(WinSlipsTutorial2Fragment.this.getContext());
                        WinSlipsTutorial2Fragment.this.maskLayout.addView(view);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        view.setLayoutParams(params);
                        // Taps are handled by MenuClickListener, which receives this fragment.
                        view.setOnClickListener(new MenuClickListener(WinSlipsTutorial2Fragment.this));
                    }

                    WinSlipsTutorial2View view2View = new WinSlipsTutorial2View(WinSlipsTutorial2Fragment.this.getContext());
                    WinSlipsTutorial2Fragment.this.maskLayout.addView(view2View);
                    // The bubble is 100dp tall, with its top 410dp above the bottom. On a 2000px
                    // mask at density 3 it spans 770 to 1070px, ending 30px above the dimmed edge
                    // at 1100px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WinSlipsTutorial2Fragment.this.maskLayout.getWidth(), CommonUtils.dpToPx(100, WinSlipsTutorial2Fragment.this.getContext()));
                    params.leftMargin = 0;
                    params.topMargin = WinSlipsTutorial2Fragment.this.maskLayout.getHeight() - CommonUtils.dpToPx(410, WinSlipsTutorial2Fragment.this.getContext());
                    view2View.setLayoutParams(params);
                    // The content was set to alpha 0 in WinSlipsTutorial2View, and this fades it
                    // toward full opacity.
                    animate(view2View.contentView, View.ALPHA, new float[]{1.0f}, 500L, 1000L);
                } else {
                    // Polls again on the next looper pass until maskLayout has a width, because
                    // all rectangles depend on its size.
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

        if (getParentFragment() != null) {
            // Acts only when the grandparent is a WinSlipsTutorialFragment. It clears the
            // navigation icon, sets the WinSlips title and shows the menu button on every resume.
            if (getParentFragment().getParentFragment() instanceof WinSlipsTutorialFragment) {
                ((WinSlipsTutorialFragment)getParentFragment().getParentFragment()).toolbar.setNavigationIcon(null);
                ((WinSlipsTutorialFragment)getParentFragment().getParentFragment()).titleView.setText(getString(R.string.WinSlips));
                ((WinSlipsTutorialFragment)getParentFragment().getParentFragment()).menuButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
