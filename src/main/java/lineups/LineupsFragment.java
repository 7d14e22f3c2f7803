/*
 * Shows one team's lineup. On first view creation it decodes a JSON match and a title from its
 * arguments and fills a linear RecyclerView with a LineupsAdapter over the match's live lineups.
 * Without arguments it pops itself off the navigation back stack.
 */
package lineups;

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

public class LineupsFragment extends Fragment {

    public static String TAG = LineupsFragment.class.getSimpleName();

    public View rootView;
    public Match match;
    public RecyclerView recyclerView;
    public String title;

    public LineupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned again when the view is recreated, so
        // the list and adapter are built once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_lineups_team, container, false);

        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }
        Gson gson = new Gson();
        match = gson.fromJson(getArguments().getString("match"), Match.class);
        // The title becomes the adapter's team selector, so it must be exactly "Home" to list home
        // players; any other value lists the away side.
        title = getArguments().getString("title");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LineupsAdapter lineupsAdapter = new LineupsAdapter(match.live.lineups, title, getContext());
        recyclerView.setAdapter(lineupsAdapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }
}
