/*
 * Shows the favorite-operator choice as a bottom sheet: a fixed operator list with the account's
 * current favorite pre-checked, and a save button that ClickHandler turns into an account update.
 * The sheet's height comes from the number of operators. As the sheet slides, applySheetOffset
 * moves the save button with it and fades it near the bottom. Row taps and the save result both go
 * through FavoriteOperatorListener.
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
import com.zenrolia.win2win.model.Operator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class OperatorSheet extends BottomSheetDialogFragment {

    public static String TAG = OperatorSheet.class.getSimpleName();

    public RecyclerView recyclerView;
    public Button saveButton;
    public ProgressBar saveButtonProgressBar;

    public BottomSheetBehavior<View> behavior;

    public OperatorAdapter adapter;
    /**
     * Null until a row is chosen or the account's favorite matches a list entry; ClickHandler
     * ignores save taps while it is null.
     */
    public Integer selectedIndex;

    /**
     * These names are sent as the update value and compared with the account's stored favorite
     * operator using equals.
     */
    public ArrayList<Operator> operators = new ArrayList<>(Arrays.asList(
            new Operator("Nesine", R.drawable.nesine),
            new Operator("Bilyoner", R.drawable.bilyoner),
            new Operator("Misli", R.drawable.misli),
            new Operator("Tuttur", R.drawable.tuttur),
            new Operator("Oley", R.drawable.oley),
            new Operator("Birebin", R.drawable.birebin)
    ));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // The style has to be set before onCreateDialog runs, which is why it is set in onCreate.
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
        View contentView = View.inflate(getContext(), R.layout.fragment_choose_favorite_operator, null);

        LinearLayout rootLayout = contentView.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The height is 44dp per operator plus a fixed 96+44dp; six operators give 404dp, the same
        // figure used for the peek height and in applySheetOffset.
        rootLayoutParams.height = CommonUtils.dpToPx(operators.size() * 44 + 96 + 44, getContext());
        rootLayout.setLayoutParams(rootLayoutParams);

        dialog.setContentView(contentView);

        recyclerView = contentView.findViewById(R.id.recyclerView);

        saveButton = contentView.findViewById(R.id.saveButton);
        saveButtonProgressBar = contentView.findViewById(R.id.saveButtonProgressBar);

        saveButton.setOnClickListener(new ClickHandler(this));

        // The behavior is taken from the content view's parent, so this step must follow
        // setContentView.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight(CommonUtils.dpToPx(operators.size() * 44 + 96 + 44, getContext()));
        behavior.addBottomSheetCallback(sheetCallback);

        // Places the button for the collapsed state before any slide event arrives.
        applySheetOffset(0.0F);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // If no operator name equals the stored favorite, selectedIndex stays null and no row is
        // checked.
        if (App.getAccount().favoriteOperator != null)
        {
            for (int i = 0; i < operators.size(); i++)
            {
                Operator operator = operators.get(i);

                if (operator.name.equals(App.getAccount().favoriteOperator))
                {
                    selectedIndex = i;
                    break;
                }
            }
        }

        adapter = new OperatorAdapter(operators, selectedIndex, getContext());
        adapter.itemListener = new FavoriteOperatorListener(this, 0);

        recyclerView.setAdapter(adapter);

        return dialog;
    }

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback
            = new BottomSheetBehavior.BottomSheetCallback()
    {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState)
        {
            // Dismissing on STATE_HIDDEN removes the fragment when the sheet is swiped away.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
            {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset)
        {
            // BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed) to 1
            // (expanded), and the button position follows them.
            applySheetOffset(slideOffset);
        }
    };

    public final void applySheetOffset(float slideOffset)
    {
        int bottomSheetHeight = CommonUtils.dpToPx(operators.size() * 44 + 96 + 44, getContext());

        // The height is capped at half the screen height in pixels.
        if (bottomSheetHeight > (Resources.getSystem().getDisplayMetrics().heightPixels / 2))
        {
            bottomSheetHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        }

        // The top margin is the visible sheet height minus 59dp. At density 1 on an 800px screen,
        // the 404px height is capped at 400. At offset 0 the margin is 400-59 = 341px with full
        // alpha; at offset -0.5 it is 200-59 = 141px, below the 150px minimum, so alpha drops to
        // 0.88.
        int saveButtonMarginTop = (int) (Math.round(bottomSheetHeight * (slideOffset + 1))
                - CommonUtils.dpToPx( 59, getContext()));

        int minimumMarginTop = CommonUtils.dpToPx(150, getContext());

        if (saveButtonMarginTop < minimumMarginTop)
        {
            // The fade runs over the upper half of the 150dp minimum, in pixels. At
            // density 1, a 120px margin gives (120-75)/75 = 0.6, and margins of 75px or less give
            // 0.
            float alpha = (saveButtonMarginTop - minimumMarginTop / 2.0F) / (minimumMarginTop / 2.0F);

            if (alpha < 0)
            {
                alpha = 0;
            }

            saveButton.setAlpha(alpha);
        }
        else
        {
            saveButton.setAlpha(1.0F);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) saveButton.getLayoutParams();
        layoutParams.setMargins(0, saveButtonMarginTop, 0, 0);
        saveButton.requestLayout();
    }

}
