/*
 * Bottom-sheet fragment for choosing match filters: two flags and a list of selected league
 * strings, read from its arguments in onCreate, where the leagues are also sorted. onCreateDialog
 * builds the sheet, wires the reset and filter buttons to FilterDialogClickListener modes 0 and 1,
 * and gives the leagues and current state to a LeagueFilterAdapter. While the sheet is dragged,
 * updateButtonPosition keeps the filter button's margin and alpha in step. matchesFragment must be
 * set before show, because applying writes back into it.
 */
package matches.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;
import app.live.LeagueOrderComparator;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.ui.matches.MatchesFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MatchFilterDialog extends BottomSheetDialogFragment {

    public boolean todayOnly; // isToday
    public boolean playedOnly; // isPlayed
    /**
     * Selected league strings. The reset button clears this same list, and the filter button hands
     * this list object to MatchesFragment.searchHistory.
     */
    public ArrayList<String> filters;
    public League[] leagues;
    public BottomSheetBehavior<View> behavior;
    public static String TAG = MatchFilterDialog.class.getSimpleName();
    public MatchesFragment matchesFragment;
    public LeagueFilterAdapter adapter;
    public Button resetButton;
    public Button filterButton;
    public RecyclerView recyclerView;

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float f) {
            MatchFilterDialog.this.updateButtonPosition(f);
        }

        @Override
        public void onStateChanged(View view, int i) {
            // 5: the sheet was hidden
            if (i == 5) {
                MatchFilterDialog.this.dismiss();
            }
        }
    };

    /**
     * Places the filter button from the slide offset f. The top margin is (f + 1) times half of
     * (display height minus 24dp, integer-divided), less 59dp. With that half at 900px and 59dp at
     * 177px, f = 0 (peek) gives 723px and f = 1 gives 1623px. Negative offsets while dragging down
     * shrink the margin further.
     */
    public final void updateButtonPosition(float f) {
        int margin = Math.round((f + 1.0F) * ((CommonUtils.getDisplaySize(this.getContext()).y - CommonUtils.dpToPx(24, this.getContext())) / 2) - CommonUtils.dpToPx(59, this.getContext()));
        int fadeLimit = CommonUtils.dpToPx(150, this.getContext());
        // Below 150dp the button fades linearly, from alpha 1 at 150dp down to 0 at half that. For
        // example, with a 450px limit, a 300px margin gives (300 - 225) / 225 ≈ 0.33, and any
        // margin at or under 225px gives 0.
        if (margin < fadeLimit) {
            // fade the button out as it moves towards the top
            float alpha = margin - fadeLimit / 2.0F;
            float minAlpha = !(alpha < 0.0F) ? alpha / (fadeLimit / 2.0F) : 0.0F;
            this.filterButton.setAlpha(minAlpha);
        } else {
            this.filterButton.setAlpha(1.0F);
        }
        ((ViewGroup.MarginLayoutParams) this.filterButton.getLayoutParams()).setMargins(0, margin, 0, 0);
        this.filterButton.requestLayout();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(TAG, "onCreate");
        this.setStyle(0, R.style.BottomSheetDialog);
        if (this.getArguments() == null) {
            this.dismiss();
        } else {
            this.leagues = (League[])this.getArguments().getSerializable("leagues");
            this.todayOnly = this.getArguments().getBoolean("isToday");
            this.playedOnly = this.getArguments().getBoolean("isPlayed");
            this.filters = this.getArguments().getStringArrayList("filters");
            Collator collator = Collator.getInstance(Locale.getDefault());
            // The array is sorted in place here, before onCreateDialog builds the adapter from it,
            // so this fixes the league row order. The comparator is given a Collator for the
            // default locale.
            Arrays.sort(this.leagues, new LeagueOrderComparator(collator, 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Log.d(TAG, "onCreateDialog");
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        View constraintLayout = View.inflate(this.getContext(), R.layout.fragment_match_filter, null);
        LinearLayout rootLayout = (LinearLayout) constraintLayout.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        int parentHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        params.height = parentHeight;
        rootLayout.setLayoutParams(params);
        bottomSheetDialog.setContentView(constraintLayout);
        ConstraintLayout parentView = (ConstraintLayout) constraintLayout.findViewById(R.id.constraintLayout);
        this.resetButton = (Button) constraintLayout.findViewById(R.id.resetButton);
        this.recyclerView = (RecyclerView) constraintLayout.findViewById(R.id.recyclerView);
        this.filterButton = (Button) constraintLayout.findViewById(R.id.filterButton);
        this.resetButton.setOnClickListener(new FilterDialogClickListener(this, 0));
        this.filterButton.setOnClickListener(new FilterDialogClickListener(this, 1));
        // The sheet container is the content view's parent, which exists only after setContentView
        // above, so this lookup must come after it.
        this.behavior = BottomSheetBehavior.from((View)constraintLayout.getParent());
        this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        int availableHeight = (CommonUtils.getDisplaySize(this.getContext())).y - CommonUtils.dpToPx(24, this.getContext());
        // Peek height is half of the display height less 24dp, the same half that
        // updateButtonPosition uses. At offset 0, the button margin therefore equals this peek
        // height minus 59dp.
        this.behavior.setPeekHeight(availableHeight / 2);
        this.behavior.addBottomSheetCallback(sheetCallback);
        this.updateButtonPosition(0.0F);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LeagueFilterAdapter leagueFilterAdapter = new LeagueFilterAdapter(this.leagues, this.todayOnly, this.playedOnly, this.filters, this, this.getContext());
        this.adapter = leagueFilterAdapter;
        this.recyclerView.setAdapter(leagueFilterAdapter);
        return (Dialog)bottomSheetDialog;
    }

}
