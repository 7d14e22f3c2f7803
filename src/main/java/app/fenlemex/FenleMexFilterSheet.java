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

/**
 * Bottom sheet for choosing note-bet filters. The row listeners change selectedFilters and
 * successOnly on this sheet directly.
 */
public class FenleMexFilterSheet extends BottomSheetDialogFragment {
    /**
     * Row count and sheet height both derive from this length.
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
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        Log.d(TAG, "onCreate");
        x0(0, R.style.BottomSheetDialog);
        Bundle args = this.f;
        // Without arguments the filter fields are never read, so the method returns here.
        if (args == null) {
            t0();
            return;
        }

        selectedFilters = args.getStringArrayList("filters");
        successOnly = this.f.getBoolean("isSuccess");
    }

    @Override
    public void N() {
        D = true;
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));

        View sheetView = View.inflate(l(), R.layout.fragment_fenlemex_filter, null);
        LinearLayout layout = sheetView.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Height is rows × 44 + 140 dp; 3 options give 4 × 44 + 140 = 316 dp. It must match the
        // peek height and applySlideOffset.
        layoutParams.height = CommonUtils.dpToPx((filterOptions.length + 1) * 44 + 140, l());
        layout.setLayoutParams(layoutParams);

        dialog.setContentView(sheetView);

        recyclerView = sheetView.findViewById(R.id.recyclerView);

        filterButton = sheetView.findViewById(R.id.filterButton);
        filterButton.setOnClickListener(new MenuClickListener(this));

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.D(4);
        bottomSheetBehavior.C(CommonUtils.dpToPx((filterOptions.length + 1) * 44 + 140, l()));
        bottomSheetBehavior.t(bottomSheetCallback);

        // Positions the button once before any slide event arrives.
        applySlideOffset(0f);

        // set layoutManager of recyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(l()));

        FenleMexFilterAdapter adapter = new FenleMexFilterAdapter(filterOptions, selectedFilters, successOnly, this, l());
        recyclerView.setAdapter(adapter);

        return dialog;
    }

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Reaching the hidden state ends the sheet the same way as missing arguments do.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                t0();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            applySlideOffset(slideOffset);
        }
    };

    // Keeps the filter button at the bottom of the sheet and fades it out near the collapsed edge.
    public final void applySlideOffset(float slideOffset) {
        int originTop = CommonUtils.dpToPx((filterOptions.length + 1) * 44 + 140, l());
        // With density 1 and 3 options: offset 0 gives 316 - 59 = 257, and offset -1 gives -59.
        int addedMargin = Math.round((slideOffset + 1) * originTop - CommonUtils.dpToPx(59, l()));
        int protectedZone = CommonUtils.dpToPx(150, l());
        if (addedMargin < protectedZone) {
            // Below the 150 dp zone, alpha is 0 up to half the zone and then rises by 1/75 per
            // pixel; at density 1 a margin of 112 gives about 0.49.
            float alpha = addedMargin - protectedZone / 2f < 0 ? 0 : (addedMargin - protectedZone / 2f) / 75f;
            filterButton.setAlpha(alpha);
        } else {
            filterButton.setAlpha(1f);
        }

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) filterButton.getLayoutParams();
        mlp.setMargins(0, addedMargin, 0, 0);
        filterButton.requestLayout();
    }
}
