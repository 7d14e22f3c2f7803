/*
 * Shows one coach list for a match in a scrolling RecyclerView, with an empty-state panel for a
 * match that has no coach data. newInstance stores the match as JSON, plus a title, in the
 * fragment arguments. onCreateView rebuilds the match from that JSON and hands it, with the title,
 * to MatchListAdapter. The inflated view is cached in rootView, so a later onCreateView on the
 * same instance returns it without reading the arguments again.
 */
package app.coach;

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

public class CoachListFragment extends Fragment {
    public static String TAG = CoachListFragment.class.getSimpleName();
    public Match match;
    public String title;

    public RecyclerView recyclerView;

    public View rootView;
    public ConstraintLayout emptyDataView;
    public ImageView emptyDataIcon;
    public TextView emptyDataTitle;
    public TextView emptyDataBody;

    public static CoachListFragment newInstance(Match match, String title) {
        CoachListFragment fragment = new CoachListFragment();

        Bundle data = new Bundle();
        // A Bundle cannot hold a Match directly, so it is carried as a JSON string. Gson builds a
        // new Match from it in onCreateView, so changes made there do not reach the caller's
        // object.
        data.putString("match", new Gson().toJson(match));
        data.putString("title", title);
        fragment.setArguments(data);

        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so the match and title
     * must travel through the arguments that newInstance sets.
     */
    public CoachListFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // When the view is requested again, the whole existing tree is reused, including its
        // adapter and its empty-state visibility.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_coach, container, false);

        Bundle bundle = getArguments();
        // Without arguments there is no match to show, so the fragment pops itself off the
        // navigation back stack and returns the inflated view unconfigured.
        if (bundle == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }
        Gson gson = new Gson();
        match = gson.fromJson(bundle.getString("match"), Match.class);
        title = bundle.getString("title");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyDataView = rootView.findViewById(R.id.emptyDataView);
        emptyDataIcon = rootView.findViewById(R.id.emptyDataIconImage);
        emptyDataTitle = rootView.findViewById(R.id.emptyDataTitleText);
        emptyDataBody = rootView.findViewById(R.id.emptyDataBodyText);

        emptyDataIcon.setImageResource(R.drawable.empty_data_manager);
        emptyDataTitle.setText(getString(R.string.no_data_found));
        emptyDataBody.setText(getString(R.string.there_is_no_information_available_on_the_coaches));
        // The panel starts hidden and is shown only by the coach-data check below.
        emptyDataView.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The title is "Head2Head", "Home", "Away" or "" as chosen by CoachPagerAdapter, and it
        // tells the adapter which list to present.
        MatchListAdapter adapter = new MatchListAdapter(match, title, getContext());
        recyclerView.setAdapter(adapter);

        // The adapter stays attached either way; the empty-state panel is shown only when the
        // analysis has no coach data at all.
        if (match.analysis.coaches == null) {
            emptyDataView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
