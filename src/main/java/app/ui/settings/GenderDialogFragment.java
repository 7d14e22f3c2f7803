/*
 * Shows a bottom sheet for picking a gender from a fixed three-item list, with the account's
 * current gender pre-checked. onCreateDialog sizes the sheet, wires the save button, registers
 * sheetCallback and builds a ChoiceAdapter. After that, each drag calls adjustSheetLayout to move
 * and fade the save button, and hiding the sheet dismisses the fragment. The same value,
 * genders.length * 44 + 140 passed to dpToPx, sizes the root layout, the peek height and the
 * button position, so changing the list length resizes all three together.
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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.device.CommonUtils;

public class GenderDialogFragment extends BottomSheetDialogFragment {

    public static String TAG = GenderDialogFragment.class.getSimpleName();

    public Button saveButton;
    public BottomSheetBehavior<View> behavior;
    public RecyclerView recyclerView;
    public ChoiceAdapter adapter;
    public ProgressBar progressBar;

    public String[] genders = new String[]{"Male", "Female", "Other"};
    public Integer selectedIndex;

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                GenderDialogFragment.this.dismiss();
            }
        }

        @Override
        public void onSlide(View view, float slideOffset) {
            adjustSheetLayout(slideOffset);
        }
    };

    // Keeps the save button at the bottom of the sheet and fades it out when the sheet gets too low
    public final void adjustSheetLayout(float slideOffset) {

        // For three genders this is dpToPx(272). It is then capped at half the screen height in
        // pixels, so on a 2000-pixel screen any larger result becomes 1000.
        int extendedHeight = CommonUtils.dpToPx(genders.length * 44 + 140, getContext());
        extendedHeight = extendedHeight > Resources.getSystem().getDisplayMetrics().heightPixels / 2 ? Resources.getSystem().getDisplayMetrics().heightPixels / 2 : extendedHeight;

        // The margin is the sheet's visible height minus dpToPx(59). At slideOffset 0, the peek
        // position, it is extendedHeight minus that amount. Negative offsets while hiding shrink
        // it, down to minus dpToPx(59) at offset -1.
        int buttonMargin = Math.round((1 + slideOffset) * extendedHeight - CommonUtils.dpToPx(59, getContext()));

        int maxMargin = CommonUtils.dpToPx(150, getContext());
        if(buttonMargin < maxMargin) {
            // Alpha is 0 until the margin passes half of maxMargin M, then rises linearly to 1 at
            // M. For example, a margin of 0.75M gives (0.75M - 0.5M) / 0.5M = 0.5.
            float alpha = buttonMargin - maxMargin / 2f < 0 ? 0 : (buttonMargin - maxMargin / 2f) / (maxMargin / 2f);
            saveButton.setAlpha(alpha);
        }else {
            saveButton.setAlpha(1);
        }

        // Only the top margin is set, which moves the button down inside its parent. requestLayout
        // makes the change take effect.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) saveButton.getLayoutParams();
        marginParams.setMargins(0, buttonMargin, 0, 0);
        saveButton.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_choose_gender, null);

        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The content is given the same height as the peek height. Unlike in adjustSheetLayout,
        // this value is not capped at half the screen.
        rootParams.height = CommonUtils.dpToPx(genders.length * 44 + 140, getContext());
        rootLayout.setLayoutParams(rootParams);

        dialog.setContentView(view);

        recyclerView = view.findViewById(R.id.recyclerView);
        saveButton = view.findViewById(R.id.saveButton);
        progressBar = view.findViewById(R.id.saveButtonProgressBar);

        saveButton.setOnClickListener(new ClickHandler(this));

        // view.getParent() is the sheet container only after setContentView above, so this lookup
        // has to follow it.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight(CommonUtils.dpToPx(genders.length * 44 + 140, getContext()));
        behavior.addBottomSheetCallback(sheetCallback);
        // Places the button for the resting collapsed position before any drag callback arrives.
        adjustSheetLayout(0);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A case-sensitive match against the account gender. A null or unknown gender leaves
        // selectedIndex null, and the adapter receives null.
        for(int i = 0; i < genders.length; i++) {
            if(genders[i].equals(App.getAccount().gender)) {
                selectedIndex = i;
                break;
            }
        }

        adapter = new ChoiceAdapter(genders, selectedIndex, getContext());
        adapter.listener = new GenderListener(this, 0);
        recyclerView.setAdapter(adapter);

        return dialog;
    }

}
