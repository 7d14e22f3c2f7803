/*
 * Shows the odds format choices as a bottom sheet: onCreateDialog inflates the layout, sizes it
 * for the formats, wires the save button, preselects the account's current format and attaches an
 * OddsFormatAdapter. As the sheet slides, sheetCallback passes the offset to applySlideOffset,
 * which moves the save button with the sheet and fades it near the bottom; hiding the sheet
 * dismisses the dialog.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OddsFormatDialog extends BottomSheetDialogFragment {
    public static String TAG = OddsFormatDialog.class.getSimpleName();

    public Button saveButton;
    public BottomSheetBehavior<View> behavior;
    public RecyclerView recyclerView;
    public OddsFormatAdapter adapter;
    public ProgressBar saveProgress;
    /**
     * Stays null when the account's odds format matches none of the entries in formats.
     */
    public Integer selectedIndex;
    /**
     * Order sets each format's index in the list; entries are compared to the account's oddsFormat
     * with exact, case-sensitive equals.
     */
    public String[] formats = {"decimal", "fractional", "american", "hong kong", "indonesian", "malay"};


    public OddsFormatDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // setStyle has to run before the dialog is built in onCreateDialog for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_choose_odds_format, null);

        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // 140 dp plus 44 dp per format: six formats give 140 + 264 = 404 dp, the same value later
        // used as the peek height.
        layoutParams.height = CommonUtils.dpToPx(140 + formats.length * 44, getContext());
        rootLayout.setLayoutParams(layoutParams);

        dialog.setContentView(view);

        recyclerView = view.findViewById(R.id.recyclerView);
        saveButton = view.findViewById(R.id.saveButton);
        saveProgress = view.findViewById(R.id.saveButtonProgressBar);
        saveButton.setOnClickListener(new ClickHandler(this));

        // Done after setContentView, because only then does the view have the sheet container as
        // its parent.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight(CommonUtils.dpToPx(140 + formats.length * 44, getContext()));
        // sheetCallback is a field initializer, so it already exists here even though it is
        // declared below.
        behavior.addBottomSheetCallback(sheetCallback);

        applySlideOffset(0.0f);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        for (int i = 0; i < formats.length; ++i) {
            if (formats[i].equals(App.getAccount().oddsFormat)) {
                selectedIndex = i;
                break;
            }
        }

        adapter = new OddsFormatAdapter(formats, selectedIndex, getContext());
        adapter.listener = new OddsFormatSelectionListener(this, 0);
        recyclerView.setAdapter(adapter);

        return dialog;
    }

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
            applySlideOffset(slideOffset);
        }

        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Swiping the sheet fully down removes the fragment as well as the dialog.
                dismiss();
            }
        }
    };

    // Moves the save button with the sheet and fades it out near the bottom
    public final void applySlideOffset(float slideOffset) {
        int collapsedHeight = 59;
        int saveBottom = 150;

        int maxHeight = CommonUtils.dpToPx(140 + (formats.length * 44), getContext());

        // The height used for positioning is capped at half the screen height in pixels.
        if (maxHeight > Resources.getSystem().getDisplayMetrics().heightPixels / 2) {
            maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        }

        // Material bottom sheets report offsets from -1 (hidden) through 0 (collapsed) to 1
        // (expanded), so the factor runs from 0 to 2. If dpToPx doubles its input on a
        // 2000-pixel-high screen, maxHeight is 808 and 59 dp is 118, so offset 0 gives 690 and
        // offset -0.5 gives 286.
        int botY = Math.round(maxHeight * (slideOffset + 1) - CommonUtils.dpToPx(collapsedHeight, getContext()));

        float alpha;
        // With the same doubling, stopY is 300, so botY 690 keeps full opacity while botY 286
        // gives (286 - 150) / 150, about 0.91.
        int stopY = CommonUtils.dpToPx(saveBottom, getContext());
        if (botY < stopY) {
            // Alpha is 0 up to half of stopY and then rises to 1 at stopY. With stopY 300 it is 0
            // at botY 150 and 1 at 300. Only negative values are clamped.
            alpha = (botY - stopY / 2.0f) / (stopY / 2.0f);
            if (alpha < 0) alpha = 0;
            saveButton.setAlpha(alpha);
        } else {
            saveButton.setAlpha(1.0f);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) saveButton.getLayoutParams();
        params.setMargins(0, botY, 0, 0);
        saveButton.requestLayout();
    }
}
