/*
 * Shows a bottom sheet with a selectable list of countries and a save button that moves with the
 * sheet. onCreateDialog builds the view, sets up the behavior and adapter, and starts the country
 * load. CountryPickerCallbacks then fills countries and selectedIndex on this fragment and mirrors
 * them into adapter. While the sheet slides, bottomSheetCallback repositions and fades the save
 * button, and the fragment dismisses itself when the behavior reports state 5.
 */
package app.ui.settings;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.api.CountryLoader;
import app.device.CommonUtils;

public class CountryPickerSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Starts empty so the adapter can be built before the load answers.
     */
    public Country[] countries = new Country[0];
    /**
     * Index into countries of the checked row, or null when nothing is chosen yet.
     */
    public Integer selectedIndex;
    public Button saveButton;
    public ProgressBar saveProgressBar;
    public static String TAG = CountryPickerSheet.class.getSimpleName();
    public RecyclerView recyclerView;
    public CountryListAdapter adapter;
    public BottomSheetBehavior<View> behavior;

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float offset) {
            CountryPickerSheet.this.updateSaveButtonPosition(offset, false);
        }

        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == 5) {
                CountryPickerSheet.this.dismiss();
            }
        }
    };

    // Moves the save button with the sheet and fades it out when it gets close to the top
    public final void updateSaveButtonPosition(float offset, boolean fullExpanded) {
        float alpha;
        int newMaxHeight;
        // Every call uses half the display height, the peek height, whatever the country count.
        newMaxHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        // Example at 1 px per dp on a 1600 px display: height is 800. Offset 0 gives a margin of
        // 741, and offset -0.7825 gives 174 - 59 = 115.
        int newMargin = Math.round((offset + 1.0f) * newMaxHeight - CommonUtils.dpToPx(59, getContext()));
        int thresholdHeight = CommonUtils.dpToPx(150, getContext());
        // Below 150 dp the button fades: alpha is (margin - 75 dp) / 75 dp, floored at 0. At 1 px
        // per dp, a margin of 115 gives 40 / 75 ≈ 0.53, and any margin under 75 gives 0.
        if (newMargin < thresholdHeight) {
            float halfRange = newMargin - (thresholdHeight / 2.0f);
            if (halfRange < 0.0f) {
                alpha = 0.0f;
            } else {
                alpha = halfRange / (thresholdHeight / 2.0f);
            }
            saveButton.setAlpha(alpha);
        } else {
            saveButton.setAlpha(1.0f);
        }

        ((ViewGroup.MarginLayoutParams) saveButton.getLayoutParams()).setMargins(0, newMargin, 0, 0);
        saveButton.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The style must be set here, before the dialog is created in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_choose_country, null);
        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The root takes the full display height so the sheet can be dragged up to fill the
        // screen, while the peek height below holds it at half.
        layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        rootLayout.setLayoutParams(layoutParams);
        dialog.setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        saveButton = view.findViewById(R.id.saveButton);
        saveProgressBar = view.findViewById(R.id.saveButtonProgressBar);
        saveButton.setOnClickListener(new ClickHandler(this));
        // The behavior is taken from the content view's parent, which exists only after the
        // setContentView call above.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2);
        behavior.addBottomSheetCallback(this.bottomSheetCallback);
        // Places the button before any countries exist.
        updateSaveButtonPosition(0.0f, true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the still-empty array; the load callback later swaps in the loaded
        // array and calls notifyDataSetChanged.
        adapter = new CountryListAdapter(this.countries, this.selectedIndex, getContext());
        adapter.clickListener = new CountryPickerCallbacks(this, 0);
        recyclerView.setAdapter(this.adapter);
        // A separate callback object: the one above handles row clicks, and this one receives the
        // loaded countries.
        CountryLoader.loadCountries(new CountryPickerCallbacks(this, 1));
        return dialog;
    }
}
