/*
 * Shows a bottom sheet where the user picks which leagues to show and whether the played switch is
 * on. onCreate reads the leagues, flag and selected ids from the arguments and sorts the leagues.
 * onCreateDialog builds the view, wires the reset and filter buttons, sets the peek height and
 * attaches the adapter. While the sheet is dragged, the drag callback moves the filter button and
 * fades it out near the bottom. The adapter and its holders, the button listeners and liveFragment
 * all work on this sheet's leagues, played and filters fields.
 */
package app.live;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.ui.live.LiveFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LiveFilterSheet extends BottomSheetDialogFragment {
    public static String TAG = LiveFilterSheet.class.getSimpleName();
    public RecyclerView recyclerView;
    public LeagueFilterAdapter adapter;
    public League[] leagues;
    public boolean played;
    public ArrayList<String> filters;
    public Button filterButton;
    public LiveFragment liveFragment;
    public BottomSheetBehavior<View> behavior;
    public Button resetButton;
    /**
     * Moves and fades the filter button while the sheet is dragged, and calls dismiss() once the sheet
     * reaches the hidden state.
     */
    public final BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float v) {
            LiveFilterSheet.this.updateButtonMargin(v);
        }

        @Override
        public void onStateChanged(View view, int i) {
            switch (i) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    LiveFilterSheet.this.dismiss();
                    break;
            }
        }
    };

    public final void updateButtonMargin(float v) {
        // Half of the display height minus 24dp; this is the same value used as the peek height in
        // onCreateDialog.
        int eachPartHeight = (CommonUtils.getDisplaySize(getContext()).y - CommonUtils.dpToPx(24, getContext())) / 2;
        // v is the slide offset from the bottom sheet behavior. Example with a 2000px screen at
        // density 3: eachPartHeight = (2000 - 72) / 2 = 964, so at v = 0 the margin is 964 - 177 =
        // 787px.
        int margin = Math.round((1 + v) * eachPartHeight - CommonUtils.dpToPx(59, getContext()));
        int minBottom = CommonUtils.dpToPx(150, getContext());
        // Below 150dp the alpha falls linearly from 1 at minBottom to 0 at minBottom / 2. With
        // minBottom = 450px and margin = 305px: (305 - 225) / 225 ≈ 0.36.
        if (margin < minBottom) {
            // 1 iken opak, 0 iken saydam olacak
            float opaqueFloat = (margin - (minBottom / 2.0f));
            if (opaqueFloat < 0)// saydam
                opaqueFloat = 0;
            else// opak
                opaqueFloat = opaqueFloat / (minBottom / 2.0f);
            filterButton.setAlpha(opaqueFloat);
        } else {
            filterButton.setAlpha(1);
        }
        // The cast requires the button's parent to give it margin layout params; the top margin
        // then places the button margin pixels from the top.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) filterButton.getLayoutParams();
        layoutParams.setMargins(0, margin, 0, 0);
        filterButton.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);

        Bundle arguments = getArguments();
        // Without arguments the sheet dismisses itself and returns before leagues, played or
        // filters are set.
        if (arguments == null) {
            dismiss();
            return;
        }

        leagues = (League[]) arguments.getSerializable("leagues");
        played = arguments.getBoolean("isPlayed");
        filters = arguments.getStringArrayList("filters");

        Collator collator = Collator.getInstance(Locale.getDefault());
        // Sorts by descending order, breaking ties by name under the default locale, before the
        // adapter is created.
        Arrays.sort(leagues, new LeagueOrderComparator(collator, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        // BottomSheetDialogFragment's super call yields a BottomSheetDialog, which the cast relies
        // on.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View dialogView = View.inflate(getContext(), R.layout.fragment_live_filter, null);

        LinearLayout rootView = dialogView.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Sizing the root to the full screen height gives the sheet room to expand beyond its peek
        // height.
        params.height = displayMetrics.heightPixels;
        rootView.setLayoutParams(params);

        dialog.setContentView(dialogView);

        ConstraintLayout constraintLayout = dialogView.findViewById(R.id.constraintLayout);
        resetButton = dialogView.findViewById(R.id.resetButton);
        recyclerView = dialogView.findViewById(R.id.recyclerView);
        filterButton = dialogView.findViewById(R.id.filterButton);

        resetButton.setOnClickListener(new FilterButtonListener(this, 0));
        filterButton.setOnClickListener(new FilterButtonListener(this, 1));

        // The inflated view gets its parent only after setContentView, so this lookup must come
        // after that call.
        behavior = BottomSheetBehavior.from((View) dialogView.getParent());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        int heightPx = (CommonUtils.getDisplaySize(getContext()).y - CommonUtils.dpToPx(24, getContext())) / 2;
        // With the peek height equal to eachPartHeight, offset 0 in updateButtonMargin lines up
        // with the collapsed sheet.
        behavior.setPeekHeight(heightPx);
        behavior.addBottomSheetCallback(behaviorCallback);
        // Places the button for the collapsed state before any slide event arrives.
        updateButtonMargin(0);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets the same filters list the reset button clears, so its checkboxes
        // reflect that clear once the rows are redrawn.
        adapter = new LeagueFilterAdapter(leagues, played, filters, this, getContext());
        recyclerView.setAdapter(adapter);
        return dialog;
    }
}
