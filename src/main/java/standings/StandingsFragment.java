/*
 * Shows one standings table (Overall, Home or Away) for a match. newInstance writes the Match as
 * JSON into the arguments along with the title. onCreateView decodes these, finds the views, sets
 * the empty-state text and then attaches an adapter over the array matching the title. The
 * inflated view is kept in rootView, so later onCreateView calls return it without loading again.
 */
package standings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class StandingsFragment extends Fragment {

    public View rootView;
    public static String TAG = StandingsFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public ConstraintLayout emptyDataView;
    public ImageView emptyDataIconImage;
    public TextView emptyDataTitleText;
    public TextView emptyDataBodyText;

    public Match match;
    public String title;

    /**
     * The Match is stored as a Gson JSON string, so it must be read back with the same Gson
     * mapping in onCreateView.
     */
    public static StandingsFragment newInstance(Match match, String title) {
        StandingsFragment standingsFragment = new StandingsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("match", new Gson().toJson(match));
        bundle.putString("title", title);
        standingsFragment.setArguments(bundle);

        return standingsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null)
            return rootView;

        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_standings, container, false);

        // Without arguments there is nothing to show, so the fragment pops itself off the
        // navigation back stack and returns the bare layout without setting up views.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();

            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        title = getArguments().getString("title");

        // The order matters: initViews must find the views before configureViews and loadData use
        // them.
        initViews();
        configureViews();
        loadData();

        return rootView;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyDataView = rootView.findViewById(R.id.emptyDataView);
        emptyDataIconImage = rootView.findViewById(R.id.emptyDataIconImage);
        emptyDataTitleText = rootView.findViewById(R.id.emptyDataTitleText);
        emptyDataBodyText = rootView.findViewById(R.id.emptyDataBodyText);
    }

    private void configureViews() {
        emptyDataIconImage.setImageResource(R.drawable.empty_data_standings);
        emptyDataTitleText.setText(getString(R.string.no_data_found));
        emptyDataBodyText.setText(getString(R.string.standings_information_is_currently_unavailable));
        // The empty state starts hidden; loadData shows it only when the match has no standings at
        // all.
        emptyDataView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadData() {
        // Present but empty arrays still get an adapter showing a header and a footer rather than
        // the empty state. Any title other than Overall or Home selects the away table.
        if (match.analysis.standings != null) {
            if (title.equals("Overall"))
                recyclerView.setAdapter(new StandingsAdapter(match, match.analysis.standings.overall, title, getContext()));
            else if (title.equals("Home"))
                recyclerView.setAdapter(new StandingsAdapter(match, match.analysis.standings.home, title, getContext()));
            else
                recyclerView.setAdapter(new StandingsAdapter(match, match.analysis.standings.away, title, getContext()));
        }
        else
            emptyDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
