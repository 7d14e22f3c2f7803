/*
 * Shows a bet's choices in a bottom sheet dialog that opens at half the screen height and can be
 * dragged up to the full height. onCreateDialog reads a Bet from the JSON string argument "bet"
 * and sets up the sheet behavior and the list. It also finds the index of the choice equal to the
 * account's favorite bet and hands it to the adapter. The sheet's slide callback and the first
 * setup both call updateButtonPosition, which sets the save button's top margin and opacity from
 * the slide offset. Dragging the sheet to the hidden state dismisses the fragment.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Bet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

public class BetSheetDialog extends BottomSheetDialogFragment {

    public static String TAG = BetSheetDialog.class.getSimpleName();
    public Bet bet;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ChoiceAdapter2 adapter;
    public Button saveButton;
    public ProgressBar saveProgressBar;
    /**
     * Index into bet.bets of the entry equal to the account's favorite bet; it stays null when
     * there is no favorite or no entry matches, and is passed to the adapter as is.
     */
    public Integer favoriteIndex;

    public BottomSheetBehavior<View> behavior;
    /**
     * Registered in onCreateDialog; it moves the save button with the sheet while dragging and
     * dismisses the fragment once the sheet is swiped fully down.
     */
    public final BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            updateButtonPosition(slideOffset, false);
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    // Keeps the save button at the bottom of the visible sheet and fades it out when the sheet gets low
    public final void updateButtonPosition(float slideOffset, boolean initial) {
        // Every call uses half the screen height, the peek height, whatever the bet count.
        int sheetHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        // The top margin is the visible sheet height minus 59 dp. With a 2000 px screen
        // (sheetHeight 1000) and a 1:1 dp conversion, slideOffset 0 gives 941, while -1, the
        // hidden end of the collapsed range, gives -59.
        int marginOffset = Math.round((slideOffset + 1.0f) * (sheetHeight) - CommonUtils.dpToPx(59, getContext()));
        int hideOffset = CommonUtils.dpToPx(150, getContext());
        if (marginOffset < hideOffset) {
            // Below 150 dp of margin the button fades linearly, reaching 0 at 75 dp: with a 1:1
            // conversion a margin of 112 gives (112 - 75) / 75 ≈ 0.49, and anything under 75 is
            // fully transparent.
            float fadeOffset = marginOffset - hideOffset / 2.0f;
            float buttonOpacity = fadeOffset >= 0 ? fadeOffset / (hideOffset / 2.0f) : 0;
            saveButton.setAlpha(buttonOpacity);
        } else {
            saveButton.setAlpha(1);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) saveButton.getLayoutParams();
        layoutParams.setMargins(0, marginOffset, 0, 0);

        saveButton.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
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

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_choose_country, null);
        LinearLayout rootLayout = contentView.findViewById(R.id.rootLayout);

        android.widget.LinearLayout.LayoutParams coordinatorLayoutParams = (android.widget.LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The root is made as tall as the whole screen so the sheet can expand past the
        // half-height peek.
        coordinatorLayoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels; // height - in pixels;
        rootLayout.setLayoutParams(coordinatorLayoutParams);

        // The content is set before the argument check, so even a dialog dismissed right away has
        // a view.
        dialog.setContentView(contentView);

        if (getArguments() == null || getContext() == null) {
            dismiss();
            return dialog;
        }

        bet = new Gson().fromJson(getArguments().getString("bet"), Bet.class);

        titleView = contentView.findViewById(R.id.titleText);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        saveButton = contentView.findViewById(R.id.saveButton);
        saveProgressBar = contentView.findViewById(R.id.saveButtonProgressBar);

        saveButton.setOnClickListener(new ClickHandler(this));

        // Only after setContentView does the inflated view have a parent, the sheet container
        // whose behavior is fetched here.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());

        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2);

        behavior.addBottomSheetCallback(behaviorCallback);

        // Offset 0 matches the collapsed state set above, so the button starts at the peek line
        // before any drag.
        updateButtonPosition(0, true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A title not listed here leaves whatever text the layout provides.
        switch (bet.title) {
            case "Game Results":
                titleView.setText(getContext().getString(R.string.game_results));
                break;
            case "Bet_Goals":
                titleView.setText(getContext().getString(R.string.Bet_Goals));
                break;
            case "Score":
                titleView.setText(getContext().getString(R.string.Score));
                break;
            case "Events":
                titleView.setText(getContext().getString(R.string.Events));
                break;
            case "Over / Under":
                titleView.setText(getContext().getString(R.string.over_under));
                break;
        }

        // The favorite check sits in the loop condition, so no comparison runs without a favorite;
        // the first equal entry wins.
        for (int i = 0; App.getAccount().favoriteBet != null && i < bet.bets.length; i++) {
            if (bet.bets[i].equals(App.getAccount().favoriteBet)) {
                favoriteIndex = i;
                break;
            }
        }

        adapter = new ChoiceAdapter2(bet.bets, favoriteIndex, getContext());
        adapter.clickListener = new CallbackDispatcher(this);
        recyclerView.setAdapter(adapter);

        return dialog;
    }
}
