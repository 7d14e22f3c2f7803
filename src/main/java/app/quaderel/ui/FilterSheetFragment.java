/*
 * Bottom sheet that lets the user pick a market filter and a sort order from two radio groups. The
 * choices start from the "filter" and "sort" arguments. Tapping a button only updates the
 * selectedFilter or selectedSort field. The choice takes effect when the sheet's button, handled
 * by MenuClickListener, is pressed.
 */
package app.quaderel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenrolia.win2win.R;

import java.util.Objects;

import app.device.CommonUtils;
import app.menu.MenuClickListener;

/**
 * Bottom sheet of the QuadeRel page: one filter (bet market) and one sort order, preset from the
 * "filter" / "sort" arguments. Its button (MenuClickListener 17) hands both to parentFragment and
 * reloads it. A null value means no filter / the server's own order.
 */
public class FilterSheetFragment extends BottomSheetDialogFragment {
    public static String TAG = FilterSheetFragment.class.getSimpleName();
    /**
     * Entry i pairs with label i in onCreateView; the leading null is shown as "All" for filters
     * and as the date label for sorts.
     */
    public static final String[] FILTERS = {null, "Side", "Goals"};
    public static final String[] SORTS = {null, "success", "percentage"};

    public QuadeRelFragment parentFragment;
    public String selectedFilter;
    public String selectedSort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment's style has to be in place before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        // Without arguments both fields stay null, so the first option of each group starts
        // checked.
        if (getArguments() != null) {
            selectedFilter = getArguments().getString("filter");
            selectedSort = getArguments().getString("sort");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quaderel_filter, container, false);
        String[] filterLabels = {CommonUtils.getLocalizedString("All", getContext()), CommonUtils.getLocalizedString("Side", getContext()),
                CommonUtils.getLocalizedString("Goals", getContext())};
        String[] sortLabels = {getString(R.string.lt_sort_date), getString(R.string.lt_sort_success), getString(R.string.lt_sort_percentage)};
        addOptions(view.findViewById(R.id.filterGroup), FILTERS, filterLabels, true);
        addOptions(view.findViewById(R.id.sortGroup), SORTS, sortLabels, false);
        view.findViewById(R.id.filterButton).setOnClickListener(new MenuClickListener(this));
        return view;
    }

    /** One radio button per value; the one matching the current choice starts checked. */
    public final void addOptions(RadioGroup group, String[] values, String[] labels, boolean filter) {
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            RadioButton button = new RadioButton(getContext());
            // group.check works by id, so each button made at run time needs a unique one.
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            group.addView(button);
            // Objects.equals treats two nulls as equal, which is how a null choice checks the
            // first button. For example, a selectedSort of "percentage" checks the third sort
            // button.
            if (Objects.equals(value, filter ? selectedFilter : selectedSort)) {
                group.check(button.getId());
            }
            // value and filter are captured per button, and a tap only records the choice in a
            // field.
            button.setOnClickListener(v -> {
                if (filter) selectedFilter = value;
                else selectedSort = value;
            });
        }
    }
}
