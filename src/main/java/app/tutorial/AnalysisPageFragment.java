/*
 * Shows one page of live analysis for a match in a RecyclerView. It reads the match and the
 * analysis as Gson JSON strings, along with the page index and count, from its arguments. It picks
 * a tab name from the analysis type and passes everything to LiveAnalysisAdapter. The inflated
 * view is cached in rootView, so a later onCreateView on the same instance returns it without
 * rebuilding.
 */
package app.tutorial;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.LiveAnalysisAdapter;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class AnalysisPageFragment extends Fragment {
    public static String TAG = AnalysisPageFragment.class.getSimpleName();
    public View rootView;
    public Match match;
    public LiveAnalysis analysis;
    public int index;
    public int count;
    public String tabName = "Home";
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips reading the arguments and building the adapter again.
        if (rootView != null) return rootView;
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_live_tutorial3, container, false);
        // Without arguments, the fragment pops itself off the navigation back stack and still
        // returns the bare layout.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        // A JSON "null" string, as MatchPagerAdapter writes for a page with no analysis, gives a
        // null analysis, and tabName stays "Home".
        analysis = new Gson().fromJson(getArguments().getString("analysis"), LiveAnalysis.class);
        index =getArguments().getInt("index");
        count = getArguments().getInt("count");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        if(analysis!=null){
            // "away" anywhere in the type takes priority; for example, a type containing both
            // "away" and "head2head" gives "Away". "ft_next_goal" must match exactly, while the
            // other checks are substring matches.
            if(analysis.type.contains("away")){
                tabName = "Away";
            }
            else if(analysis.type.contains("head2head") || analysis.type.equals("ft_next_goal")){
                tabName = "Head2Head";
            }
        }


        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(recyclerLayoutManager);
        LiveAnalysisAdapter recyclerViewAdapter = new LiveAnalysisAdapter(match, analysis, tabName, index, count, getContext());

        recyclerView.setAdapter(recyclerViewAdapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
