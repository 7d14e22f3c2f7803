/*
 * Shows the referee list for one side of a match, rebuilt from fragment arguments. newInstance
 * stores the match as Gson JSON together with a title. onCreateView parses both and builds the
 * list with a RefereeAdapter whose side is that title, then reveals an empty-data view when the
 * match has no referee. The root view is kept in a field and built only once, so later
 * onCreateView calls return that same view without reading the arguments again.
 */
package app.referee;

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

public class RefereeFragment extends Fragment {

    public static String TAG = RefereeFragment.class.getSimpleName();

    public String title;
    public Match match;

    public View rootView;

    public RecyclerView refereeList;

    public ConstraintLayout emptyDataView;
    public ImageView emptyDataIcon;
    public TextView emptyDataTitle;
    public TextView emptyDataBody;

    public RefereeFragment() {
        // Required empty public constructor
    }

    public static RefereeFragment newInstance(Match match, String title) {

        RefereeFragment fragment = new RefereeFragment();

        Bundle args = new Bundle();
        // The match is stored as a JSON string and parsed back into a separate Match object in
        // onCreateView.
        args.putString("match", new Gson().toJson(match));
        // The title also serves as the adapter's side, so a "Home" title selects the home data and
        // any other title selects the away data.
        args.putString("title", title);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            Log.d(TAG, "onCreateView");

            // This guarded block runs only while rootView is null, so the list and adapter are set
            // up once per fragment instance.
            rootView = inflater.inflate(R.layout.fragment_referee, container, false);

            if (getArguments() != null) {

                match = new Gson().fromJson(getArguments().getString("match"), Match.class);
                title = getArguments().getString("title");

                refereeList = rootView.findViewById(R.id.recyclerView);

                emptyDataView = rootView.findViewById(R.id.emptyDataView);
                emptyDataIcon = rootView.findViewById(R.id.emptyDataIconImage);
                emptyDataTitle = rootView.findViewById(R.id.emptyDataTitleText);
                emptyDataBody = rootView.findViewById(R.id.emptyDataBodyText);

                emptyDataIcon.setImageResource(R.drawable.empty_data_referee);
                emptyDataTitle.setText(getString(R.string.no_data_found));
                emptyDataBody.setText(getString(R.string.there_is_no_information_available_on_the_referee));

                // The empty view starts hidden and is shown only when the match has no referee.
                // The adapter is attached in either case, so its rows still come from the referee
                // match arrays.
                emptyDataView.setVisibility(View.GONE);

                // setHasFixedSize tells the RecyclerView that item changes won't change its own
                // size.
                refereeList.setHasFixedSize(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                refereeList.setLayoutManager(layoutManager);

                RefereeAdapter adapter = new RefereeAdapter(match, title, getContext());
                refereeList.setAdapter(adapter);

                if (match.referee == null) {
                    emptyDataView.setVisibility(View.VISIBLE);
                }

            } else {
                // Without arguments there is nothing to show, so the fragment pops itself off the
                // navigation back stack, and rootView is still returned inflated but unfilled.
                NavHostFragment.findNavController(this).popBackStack();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }
}
