/*
 * Presents a bottom sheet with four NumberPickers for setting up a win-slip search: a category
 * (Side, Goals or Exclusive), a bet within that category, a game count and a time offset. The
 * arguments "type", "games" and "time" are read in onCreate and turned into the pickers' starting
 * positions in onCreateDialog. After that, changing the category through betTypeListener swaps the
 * bet list. The sheet is fixed at 308 dp, and sheetCallback keeps the search button placed and
 * faded as the sheet is dragged. The search button's clicks go to a MenuClickListener that holds
 * this sheet.
 */
package app.fendetec;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.winslips.WinSlipsFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;

import app.device.CommonUtils;
import app.menu.MenuClickListener;

public class WinSlipsSearchSheet extends BottomSheetDialogFragment {
    public static String logTag = WinSlipsSearchSheet.class.getSimpleName();
    /**
     * Holds a category name ("Side", "Goals", "Exclusive"), a bet key from sideBetOptions or
     * goalBetOptions, or an empty string; onCreateDialog branches on which of these it is.
     */
    public String betType;
    /**
     * Game count matched as text against gamesOptions, e.g. 2 selects index 1.
     */
    public int games;
    /**
     * Offset matched against timeOptions after a "+" prefix is added, e.g. 6 becomes "+6" at index
     * 2.
     */
    public int time;
    public WinSlipsFragment winSlipsFragment;
    public Button searchButton;
    public NumberPicker typePicker;
    public NumberPicker betPicker;
    public NumberPicker gamesPicker;
    public NumberPicker timePicker;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * The indexes match typePicker values: 0 is Side, 1 is Goals, 2 is Exclusive.
     */
    public String[] typeOptions = {"Side", "Goals", "Exclusive"};
    /**
     * These are keys looked up with CommonUtils.getLocalizedString for display. Every displayed
     * bet list below is built in this same order, so a betPicker index maps back to an entry here.
     * "All" is the last entry in both bet lists.
     */
    public String[] sideBetOptions = {"ft1", "ft2", "dc1x", "dcx2", "All"};
    public String[] goalBetOptions = {"over15", "under15", "over25", "under25", "ht_over05", "ht_over15", "ht_under15", "btts_yes", "Home", "Away", "All"};
    public String[] gamesOptions = {"1", "2", "3"};
    public String[] timeOptions = {"+2", "+4", "+6", "+12", "+24"};

    /**
     * Runs when the user moves typePicker. The bet picker goes back to its first entry, and its
     * list is replaced with the chosen category's localized keys, with the maximum index matching
     * that list. Exclusive gets a single placeholder entry at index 0.
     */
    public final NumberPicker.OnValueChangeListener betTypeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            String type = typeOptions[newVal];
            // Unlike the initial setup, which selects "All", a category change always starts the
            // bet at index 0.
            betPicker.setValue(0);
            betPicker.setWrapSelectorWheel(false);
            if (type.equals("Side")) {
                betPicker.setValue(0);
                betPicker.setDisplayedValues(new String[]{
                        CommonUtils.getLocalizedString("ft1", getContext()),
                        CommonUtils.getLocalizedString("ft2", getContext()),
                        CommonUtils.getLocalizedString("dc1x", getContext()),
                        CommonUtils.getLocalizedString("dcx2", getContext()),
                        CommonUtils.getLocalizedString("All", getContext())
                });
                betPicker.setMaxValue(sideBetOptions.length - 1);
            } else if (type.equals("Goals")) {
                betPicker.setDisplayedValues(new String[]{
                        CommonUtils.getLocalizedString("over15", getContext()),
                        CommonUtils.getLocalizedString("under15", getContext()),
                        CommonUtils.getLocalizedString("over25", getContext()),
                        CommonUtils.getLocalizedString("under25", getContext()),
                        CommonUtils.getLocalizedString("ht_over05", getContext()),
                        CommonUtils.getLocalizedString("ht_over15", getContext()),
                        CommonUtils.getLocalizedString("ht_under15", getContext()),
                        CommonUtils.getLocalizedString("btts_yes", getContext()),
                        CommonUtils.getLocalizedString("Home", getContext()),
                        CommonUtils.getLocalizedString("Away", getContext()),
                        CommonUtils.getLocalizedString("All", getContext()),
                });
                betPicker.setMaxValue(goalBetOptions.length - 1);
            } else if (type.equals("Exclusive")) {
                // There are two placeholder strings but the maximum is 0, so only the first "-"
                // can be selected.
                betPicker.setDisplayedValues(new String[]{"-", "-"});
                betPicker.setMaxValue(0);
            }

        }
    };
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Forwards every slide offset to updateSearchButtonForSlide while the sheet is
            // dragged.
            WinSlipsSearchSheet.this.updateSearchButtonForSlide(slideOffset);
        }
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // The sheet was hidden, so dismiss the fragment
                dismiss();
            }
        }
    };

    /**
     * Places the search button by its top margin and fades it as the sheet is dragged down. (1 +
     * slideOffset) * 308 dp is the part of the sheet still on screen, with the offset running from
     * 0 when collapsed to -1 when hidden. y subtracts 59 dp from that, so the button's top stays
     * 59 dp above the visible bottom. At offset 0, y = 308 - 59 = 249 dp, which is above the 150
     * dp threshold, so alpha is 1.
     */
    public final void updateSearchButtonForSlide(float slideOffset) {
        int y = Math.round((1 + slideOffset) * CommonUtils.dpToPx(308, getContext()) - CommonUtils.dpToPx(59, getContext()));
        int startFadingHeight = CommonUtils.dpToPx(150, getContext());
        // Below 150 dp, alpha ramps linearly over the lower half, from 0 at y = 75 dp to 1 at y =
        // 150 dp. Example: offset -0.5 gives y = 154 - 59 = 95 dp, transMargin = 20 dp and alpha =
        // 20 / 75 ≈ 0.27. When y is below 75 dp, the negative margin keeps alpha at 0.
        if (y < startFadingHeight) {
            float transMargin = y - (startFadingHeight / 2f);
            float alpha = 0;
            if (!(transMargin < 0)) {
                alpha = transMargin / (startFadingHeight / 2f);
            }
            searchButton.setAlpha(alpha);
        } else {
            searchButton.setAlpha(1);
        }
        // The cast requires the button's parent to give it margin-based layout params;
        // requestLayout applies the new top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchButton.getLayoutParams();
        params.setMargins(0, y, 0, 0);
        searchButton.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        setStyle(0, R.style.BottomSheetDialog);
        // Without arguments the fragment dismisses itself, and betType, games and time stay unset.
        if (getArguments() == null) {
            this.dismiss();
            return;
        }
        this.betType = getArguments().getString("type");
        // getInt yields 0 when "games" or "time" is absent.
        this.games = getArguments().getInt("games");
        this.time = getArguments().getInt("time");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(logTag, "onCreateDialog");
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_winslips_search, null);
        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams rootParam = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The content root is fixed at 308 dp, the same value used for the peek height and in
        // updateSearchButtonForSlide, so the collapsed sheet shows all of its content. The cast
        // assumes rootLayout's parent is a LinearLayout.
        rootParam.height = CommonUtils.dpToPx(308, getContext());
        rootLayout.setLayoutParams(rootParam);
        dialog.setContentView(view);

        typePicker = view.findViewById(R.id.typePicker);
        betPicker = view.findViewById(R.id.betPicker);
        gamesPicker = view.findViewById(R.id.gamesPicker);
        timePicker = view.findViewById(R.id.timePicker);

        searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new MenuClickListener(this));

        // setContentView must run first, because the behavior is read from the view's parent, the
        // sheet container the dialog wraps around the content.
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from((View)view.getParent());
        bottomSheetBehavior = sheetBehavior;
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(CommonUtils.dpToPx(308, getContext()));
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        // Places the button for the collapsed state before any drag: y = 249 dp at full opacity.
        updateSearchButtonForSlide(0);

        typePicker.setDisplayedValues(new String[]{
                CommonUtils.getLocalizedString("Side", getContext()),
                CommonUtils.getLocalizedString("Goals", getContext()),
                CommonUtils.getLocalizedString("Exclusive", getContext())
        });
        typePicker.setMaxValue(typeOptions.length - 1);
        typePicker.setWrapSelectorWheel(false);
        // An empty betType only moves typePicker to Goals; betPicker is left as it is.
        if (betType.equals("")) {
            typePicker.setValue(1);
        } else if(betType.equals("Side")){
            typePicker.setValue(0);
            betPicker.setDisplayedValues(new String[]{
                    CommonUtils.getLocalizedString("ft1",  getContext()),
                    CommonUtils.getLocalizedString("ft2", getContext()),
                    CommonUtils.getLocalizedString("dc1x", getContext()),
                    CommonUtils.getLocalizedString("dcx2", getContext()),
                    CommonUtils.getLocalizedString("All", getContext())
            });
            betPicker.setMaxValue(sideBetOptions.length - 1);
            betPicker.setWrapSelectorWheel(false);
            betPicker.setValue(sideBetOptions.length - 1);
        } else if(betType.equals("Goals")) {
            typePicker.setValue(1);
            betPicker.setDisplayedValues(new String[]{
                    CommonUtils.getLocalizedString("over15", getContext()),
                    CommonUtils.getLocalizedString("under15", getContext()),
                    CommonUtils.getLocalizedString("over25", getContext()),
                    CommonUtils.getLocalizedString("under25", getContext()),
                    CommonUtils.getLocalizedString("ht_over05", getContext()),
                    CommonUtils.getLocalizedString("ht_over15", getContext()),
                    CommonUtils.getLocalizedString("ht_under15", getContext()),
                    CommonUtils.getLocalizedString("btts_yes", getContext()),
                    CommonUtils.getLocalizedString("Home", getContext()),
                    CommonUtils.getLocalizedString("Away", getContext()),
                    CommonUtils.getLocalizedString("All", getContext()),
            });
            betPicker.setMaxValue(goalBetOptions.length - 1);
            betPicker.setWrapSelectorWheel(false);
            betPicker.setValue(goalBetOptions.length - 1);
        } else if (!betType.equals("Exclusive")){
            for (int i = 0; i < sideBetOptions.length; i++) {
                if (betType.equals(sideBetOptions[i])) {
                    typePicker.setValue(0);
                    betPicker.setDisplayedValues(new String[]{
                            CommonUtils.getLocalizedString("ft1", getContext()),
                            CommonUtils.getLocalizedString("ft2", getContext()),
                            CommonUtils.getLocalizedString("dc1x", getContext()),
                            CommonUtils.getLocalizedString("dcx2", getContext()),
                            CommonUtils.getLocalizedString("All", getContext())
                    });
                    betPicker.setMaxValue(sideBetOptions.length - 1);
                    betPicker.setWrapSelectorWheel(false);
                    betPicker.setValue(i);
                    break;
                }
            }
            for (int i = 0; i < goalBetOptions.length; i++) {
                if (betType.equals(goalBetOptions[i])) {
                    typePicker.setValue(1);
                    betPicker.setDisplayedValues(new String[]{
                            CommonUtils.getLocalizedString("over15", getContext()),
                            CommonUtils.getLocalizedString("under15", getContext()),
                            CommonUtils.getLocalizedString("over25", getContext()),
                            CommonUtils.getLocalizedString("under25", getContext()),
                            CommonUtils.getLocalizedString("ht_over05", getContext()),
                            CommonUtils.getLocalizedString("ht_over15", getContext()),
                            CommonUtils.getLocalizedString("ht_under15", getContext()),
                            CommonUtils.getLocalizedString("btts_yes", getContext()),
                            CommonUtils.getLocalizedString("Home", getContext()),
                            CommonUtils.getLocalizedString("Away", getContext()),
                            CommonUtils.getLocalizedString("All", getContext()),
                    });
                    betPicker.setMaxValue(goalBetOptions.length - 1);
                    betPicker.setWrapSelectorWheel(false);
                    betPicker.setValue(i);
                    break;
                }
            }
        } else {
            typePicker.setValue(2);
            betPicker.setDisplayedValues(new String[]{"-", "-"});
            betPicker.setMaxValue(0);
            betPicker.setWrapSelectorWheel(false);
            betPicker.setValue(0);
        }

        // The displayed values are the option strings themselves. The starting index is the
        // position of games written as text, e.g. games 3 gives "3" at index 2.
        gamesPicker.setDisplayedValues(gamesOptions);
        gamesPicker.setMaxValue(gamesOptions.length - 1);
        gamesPicker.setWrapSelectorWheel(false);
        gamesPicker.setValue(Arrays.asList(gamesOptions).indexOf(String.valueOf(games)));

        timePicker.setDisplayedValues(timeOptions);
        timePicker.setMaxValue(timeOptions.length - 1);
        timePicker.setWrapSelectorWheel(false);
        // time 12 becomes "+12", which is found at index 3.
        timePicker.setValue(Arrays.asList(timeOptions).indexOf("+" + time));

        // Attached after the initial values are set, so from here on each category change replaces
        // the bet list through betTypeListener.
        typePicker.setOnValueChangedListener(betTypeListener);
        return dialog;
    }
}
