/*
 * Shows a vertical list built by FormAdapter from a match and a title. newInstance packs both into
 * the fragment arguments, with the match serialized to JSON, and onCreateView unpacks them and
 * builds the list once. The inflated view is kept in rootView and reused on later calls.
 */
package app.form;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class MatchFormFragment extends Fragment {
    public static String TAG = MatchFormFragment.class.getSimpleName();

    public String title;

    public View rootView;
    public RecyclerView recyclerView;

    public Match match;

    public MatchFormFragment() {
        // Required empty public constructor
    }

    /**
     * The match is stored as a JSON string so the bundle holds only plain strings; onCreateView
     * parses it back with Gson under the same "match" key.
     */
    public static MatchFormFragment newInstance(Match match, String title) {
        MatchFormFragment fragment = new MatchFormFragment();
        Bundle args = new Bundle();
        String jsonMatch = new Gson().toJson(match);
        args.putString("match", jsonMatch);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // An already inflated view is returned as is, so a second call keeps the existing list and
        // does not read the arguments again.
        if (rootView != null) {
            return rootView;
        }

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_form, container, false);

        // Without arguments there is no match to show, so the fragment pops the back stack and
        // returns the bare layout, leaving match and recyclerView null.
        if(getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        } else {
            match = new Gson().fromJson(getArguments().getString("match"), Match.class);
            title = getArguments().getString("title");
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Fixed size tells the list that its own dimensions do not depend on adapter content, so
        // changes to the items do not trigger a re-layout of the list itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        FormAdapter adapter = new FormAdapter(match, title, getContext());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

}
