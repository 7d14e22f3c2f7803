/*
 * Shows a bottom sheet as tall as the screen that lists one country's leagues, with the account's
 * favorite league pre-checked. onCreateDialog parses the country from JSON under the "country"
 * argument with Gson, then wires the save button, the sheet callback and a LeagueAdapter whose
 * clicks go to a CallbackDispatcher. The sheet peeks at half the screen height. Drags reposition
 * and fade the save button through adjustSheetLayout, and hiding the sheet dismisses the fragment.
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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import app.device.CommonUtils;

public class LeagueDialogFragment extends BottomSheetDialogFragment {

    public static String TAG = LeagueDialogFragment.class.getSimpleName();

    public Button saveButton;
    public Country country;
    public BottomSheetBehavior<View> behavior;
    public TextView titleText;
    public RecyclerView recyclerView;
    public LeagueAdapter adapter;
    public ProgressBar progressBar;

    /**
     * Position in country.leagues of the account's favorite league. It is null when there is no
     * favorite or no id matches.
     */
    public Integer selectedIndex;

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                LeagueDialogFragment.this.dismiss();
            }
        }

        @Override
        public void onSlide(View view, float slideOffset) {
            // Drag updates pass false and, like the first call, use half the screen, the peek
            // height.
            adjustSheetLayout(slideOffset, false);
        }
    };

    // Keeps the save button at the bottom of the sheet and fades it out when the sheet gets too low
    public final void adjustSheetLayout(float slideOffset, boolean extended) {

        // Every call uses half the screen height in pixels, the peek height, whatever the league
        // count.
        int extendedHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;

        // Trace on a 2000-pixel screen: extendedHeight is 1000, so at slideOffset 0 the margin is
        // 1000 minus dpToPx(59). At -0.5 it is 500 minus dpToPx(59).
        int buttonMargin = Math.round((1 + slideOffset) * extendedHeight - CommonUtils.dpToPx(59, getContext()));

        int maxMargin = CommonUtils.dpToPx(150, getContext());
        if(buttonMargin < maxMargin) {
            // Alpha stays 0 up to half of maxMargin and climbs linearly to 1 at maxMargin. At or
            // above maxMargin the button is fully opaque.
            float alpha = buttonMargin - maxMargin / 2f < 0 ? 0 : (buttonMargin - maxMargin / 2f) / (maxMargin / 2f);
            saveButton.setAlpha(alpha);
        }else {
            saveButton.setAlpha(1);
        }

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
        View view = View.inflate(getContext(), R.layout.fragment_choose_country, null);

        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The content is as tall as the whole screen while the peek height is half of it, so
        // dragging up reveals the rest of the list.
        rootParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        rootLayout.setLayoutParams(rootParams);

        dialog.setContentView(view);

        // Without arguments there is no country to show. The sheet is dismissed and the bare
        // dialog is returned before any view, field or sheet callback is set up.
        if(getArguments() == null) {
            dismiss();
            return dialog;
        }

        // Gson builds the Country, including the leagues array the adapter shows, from the JSON
        // string.
        country = new Gson().fromJson(getArguments().getString("country"), Country.class);

        titleText = view.findViewById(R.id.titleText);
        recyclerView = view.findViewById(R.id.recyclerView);
        saveButton = view.findViewById(R.id.saveButton);
        progressBar = view.findViewById(R.id.saveButtonProgressBar);

        saveButton.setOnClickListener(new ClickHandler(this));

        // view.getParent() is the sheet container only after setContentView above, which is why
        // the behavior lookup comes after it.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 2);
        behavior.addBottomSheetCallback(sheetCallback);
        // Places the button for the half-screen peek height set above.
        adjustSheetLayout(0, true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        titleText.setText(country.name);

        // Without a favorite league the loop is skipped and selectedIndex stays null. Otherwise
        // the first league with the same id becomes the checked row.
        if(App.getAccount().favoriteLeague != null) {
            for(int i = 0; i < country.leagues.length; i++) {
                if(country.leagues[i].id == App.getAccount().favoriteLeague.id) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        adapter = new LeagueAdapter(country.leagues, selectedIndex, getContext());
        adapter.listener = new CallbackDispatcher(this);
        recyclerView.setAdapter(adapter);

        return dialog;
    }

}
