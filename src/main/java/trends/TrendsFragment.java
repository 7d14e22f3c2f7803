/*
 * Screen showing one trends category as a list with a half-time and full-time toggle. onCreateView
 * reads the match and category from JSON arguments and starts the adapter on the Full Time
 * section. FilterClickListener routes both buttons into onFilterButtonClick, which opens the
 * filter on one click and applies the chosen section on the next; filterSelected carries that
 * state between the two clicks.
 */
package trends;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Category;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Row;
import com.zenrolia.win2win.model.Section;
import com.google.gson.Gson;

public class TrendsFragment extends Fragment {

    public static String TAG = TrendsFragment.class.getSimpleName();
    public Match match;
    public Button halfTimeButton, fullTimeButton;
    public View filterView;
    public Category categoryData;
    public RecyclerView recyclerView;
    public boolean filterSelected = false;
    public TrendsAdapter adapter;
    public View rootView;

    /**
     * Works as a two-step toggle: when no filter is open, a click greys out both buttons and shows
     * filterView; the next click highlights the clicked button, hides filterView and loads the
     * section matching it.
     */
    public static void onFilterButtonClick(TrendsFragment fragment, View view) {
        // A detached fragment has no context to resolve colors from, so the click is ignored.
        if (fragment.getContext() == null) return;
        Button button = (Button) view;
        if (!fragment.filterSelected) {
            fragment.filterSelected = true;
            fragment.halfTimeButton.setElevation(0);
            fragment.halfTimeButton.setBackgroundResource(R.drawable.background_lighter_gray_16dp_radius);
            fragment.halfTimeButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));
            fragment.fullTimeButton.setElevation(0);
            fragment.fullTimeButton.setBackgroundResource(R.drawable.background_lighter_gray_16dp_radius);
            fragment.fullTimeButton.setTextColor(fragment.getContext().getColor(R.color.colorGray));
            fragment.filterView.setVisibility(View.VISIBLE);
        } else {
            fragment.filterSelected = false;
            button.setBackgroundResource(R.drawable.primary_button_rounded);
            button.setTextColor(fragment.getContext().getColor(R.color.white));
            button.setElevation(5);
            fragment.filterView.setVisibility(View.GONE);
            // Buttons are told apart by view id; a click on anything other than the half-time
            // button loads Full Time.
            if (button.getId() == fragment.halfTimeButton.getId()) {
                for (Section section: fragment.categoryData.sections) {
                    if (section.title.equals("Half Time")) { fragment.adapter.setRows(section.rows); return; }
                }
            } else {
                for (Section section: fragment.categoryData.sections) {
                    if (section.title.equals("Full Time")) { fragment.adapter.setRows(section.rows); return; }
                }
            }
            // If no section carries the chosen title, the list falls back to empty, which for
            // operator 1 hides even the header and footer.
            fragment.adapter.rows = new Row[]{};
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as is, so arguments are parsed and the
        // adapter built only once per fragment instance.
        if (this.rootView != null) { return this.rootView; }
        Log.d(TAG, "onCreateView");

        this.rootView = inflater.inflate(R.layout.fragment_trends, container, false);

        Bundle arguments = this.getArguments();
        // Without arguments there is nothing to show, so the fragment pops itself off the back
        // stack and returns the bare inflated layout.
        if (arguments == null) { NavHostFragment.findNavController(this).popBackStack(); return this.rootView; }

        // Both values arrive as JSON strings under the keys match and category and are parsed with
        // Gson into model objects.
        this.match = new Gson().fromJson(arguments.getString("match"), Match.class);
        this.categoryData = new Gson().fromJson(arguments.getString("category"), Category.class);

        recyclerView   = (RecyclerView)         this.rootView.findViewById(R.id.recyclerView);
        ConstraintLayout filterLayout = (ConstraintLayout) this.rootView.findViewById(R.id.filterLayout);
        halfTimeButton =                  (Button) this.rootView.findViewById(R.id.halfTimeButton);
        fullTimeButton =                  (Button) this.rootView.findViewById(R.id.fullTimeButton);
        filterView     =                  (View)   this.rootView.findViewById(R.id.filterView);

        halfTimeButton.setOnClickListener(new FilterClickListener(this, 0));
        fullTimeButton.setOnClickListener(new FilterClickListener(this, 1));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only the Full Time section is shown at start. If no section has that title, adapter
        // starts with an empty list.
        for (Section section: categoryData.sections) {
            if (section.title.equals("Full Time")) {
                adapter = new TrendsAdapter(match, categoryData, section.rows, getContext());
                break;
            }
        }

        if (adapter == null) { adapter = new TrendsAdapter(match, categoryData, new Row[]{}, getContext()); }
        recyclerView.setAdapter(adapter);

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
