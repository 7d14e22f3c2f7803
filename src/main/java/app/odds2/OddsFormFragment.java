/*
 * Shows the odds-form list for one side of a match inside a navigation host. newInstance stores
 * the match as Gson JSON and the side under "title" in the arguments bundle. onCreateView reads
 * both back and hands them to an OddsFormAdapter in a vertical LinearLayoutManager list. The
 * inflated view is cached in rootView and returned on later calls, so the list is built only once
 * per fragment instance.
 */
package app.odds2;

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

public class OddsFormFragment extends Fragment {
    public static String TAG = OddsFormFragment.class.getSimpleName();

    public static OddsFormFragment newInstance(Match match, String side) {
        OddsFormFragment fragment = new OddsFormFragment();
        Bundle args = new Bundle();
        args.putString("match", new Gson().toJson(match));
        args.putString("title", side);
        fragment.setArguments(args);
        return fragment;
    }

    public View rootView;
    public Match match;
    public String title;

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Returning the cached view skips re-reading the arguments and keeps the adapter already
        // attached to the list.
        if(rootView!=null)
            return rootView;

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_odds_form, container, false);

        // Without arguments there is no match to show, so the fragment pops itself off the back
        // stack and returns the empty inflated layout.
        if(getArguments()==null){
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        // The side label is stored under "title"; OddsFormAdapter compares it with "Home" to
        // choose the home or away data.
        title = getArguments().getString("title");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        OddsFormAdapter adapter = new OddsFormAdapter(match, title, getContext());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
