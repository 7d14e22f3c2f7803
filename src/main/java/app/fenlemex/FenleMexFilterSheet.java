/*
 * Shows the filter choices as a bottom sheet. onCreate reads the current filters and success flag
 * from the arguments, and onCreateDialog builds a list bound to FenleMexFilterAdapter plus a
 * filter button. The bottom sheet callback keeps that button placed while the sheet slides. The
 * adapter's switches edit selectedFilters and successOnly on this object directly.
 */
package app.fenlemex;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.fenlemex.FenleMexFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.device.CommonUtils;
import app.menu.MenuClickListener;

import java.util.ArrayList;

public class FenleMexFilterSheet extends BottomSheetDialogFragment {
    /**
     * Row order of the list; its length also sets the height of the sheet and its peek height
     * below.
     */
    public String[] filterOptions = {"win2win", "quaderel", "user"};
    public ArrayList<String> selectedFilters;
    public boolean successOnly;
    public FenleMexFragment hostFragment;
    public RecyclerView recyclerView;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public Button filterButton;
    public static String TAG = FenleMexFilterSheet.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setStyle(0, R.style.BottomSheetDialog);
        Bundle args = getArguments();
        // Without arguments the sheet dismisses itself and leaves selectedFilters null.
        if (args == null) {
            dismiss();
            return;
        }

        selectedFilters = args.getStringArrayList("filters");
        successOnly = getArguments().getBoolean("isSuccess");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));

        View sheetView = View.inflate(getContext(), R.layout.fragment_fenlemex_filter, null);
        LinearLayout layout = sheetView.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // The height fits every row plus fixed room: (3 + 1) * 44 + 140 = 316 dp, the same value
        // used as the peek height and in applySlideOffset.
        layoutParams.height = CommonUtils.dpToPx((filterOptions.length + 1) * 44 + 140, getContext());
        layout.setLayoutParams(layoutParams);

        dialog.setContentView(sheetView);

        recyclerView = sheetView.findViewById(R.id.recyclerView);

        filterButton = sheetView.findViewById(R.id.filterButton);
        filterButton.setOnClickListener(new MenuClickListener(this));

        // The behavior is taken from the parent that dialog.setContentView placed the view in, so
        // this must come after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(CommonUtils.dpToPx((filterOptions.length + 1) * 44 + 140, getContext()));
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        // Places the button for the collapsed state before any slide; this must run after
        // filterButton is found, since applySlideOffset uses it.
        applySlideOffset(0f);

        // set layoutManager of recyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Switch changes reach this sheet's fields through each holder's sheet reference rather
        // than through the adapter.
        FenleMexFilterAdapter adapter = new FenleMexFilterAdapter(filterOptions, selectedFilters, successOnly, this, getContext());
        recyclerView.setAdapter(adapter);

        return dialog;
    }

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dragging the sheet down until it is hidden ends the dialog fragment.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            applySlideOffset(slideOffset);
        }
    };

    // Keeps the filter button at the bottom of the sheet and fades it out near the collapsed edge.
    public final void applySlideOffset(float slideOffset) {
        // slideOffset is below 0 between hidden and collapsed. At 0 the margin is 316 - 59 = 257
        // dp, above the 150 dp zone, so alpha is 1. At -0.5 it is 158 - 59 = 99 dp, giving alpha
        // (99 - 75) / 75 = 0.32, and at 75 dp or less the button is fully transparent.
        int originTop = CommonUtils.dpToPx((filterOptions.length + 1) * 44 + 140, getContext());
        int addedMargin = Math.round((slideOffset + 1) * originTop - CommonUtils.dpToPx(59, getContext()));
        int protectedZone = CommonUtils.dpToPx(150, getContext());
        if (addedMargin < protectedZone) {
            float alpha = addedMargin - protectedZone / 2f < 0 ? 0 : (addedMargin - protectedZone / 2f) / (protectedZone / 2f);
            filterButton.setAlpha(alpha);
        } else {
            filterButton.setAlpha(1f);
        }

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) filterButton.getLayoutParams();
        mlp.setMargins(0, addedMargin, 0, 0);
        filterButton.requestLayout();
    }
}
