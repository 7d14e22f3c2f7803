/*
 * Shows the QuadeRel list parsed from the TUTORIAL_QUADEREL_1 JSON array in a RecyclerView, as the
 * other list pages do. It also schedules a LiveRunnable on the main thread, given this fragment,
 * to run 1250 after the view is built. onCreateView fills the items list after the adapter is
 * attached and hands it over with setItems. The view is cached in rootView, so a reused view
 * neither parses again nor posts a second LiveRunnable.
 */
package altelor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.LiveRunnable;
import app.quaderel.ui.QuadeRelAdapter;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class AlteLorPage6 extends Fragment
{
    public static String logTag = AlteLorPage6.class.getSimpleName();
    public View rootView;
    public RecyclerView recyclerView;
    public QuadeRelAdapter listAdapter;
    public ArrayList<Object> items = new ArrayList<Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning early also means the delayed LiveRunnable is posted only once per fragment
        // instance.
        if (rootView != null) { return rootView; }
        Log.d(logTag, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_quaderel_tutorial6, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        Button filterButton = rootView.findViewById(R.id.filterButton);

        // Improve performance: true if changes in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new QuadeRelAdapter(items, getContext());
        recyclerView.setAdapter(listAdapter);

        String jsonData = getString(R.string.TUTORIAL_QUADEREL_1);
        Gson gson = new Gson();
        // fromJson throws on malformed JSON, which stops onCreateView before anything is
        // scheduled.
        QuadeRel[] winExs = gson.fromJson(jsonData, QuadeRel[].class);

        items.clear();
        Collections.addAll(items, winExs);
        listAdapter.setItems(items);

        // A Handler on the main looper makes the runnable run on the UI thread.
        Handler mHandler = new Handler(Looper.getMainLooper());

        // Nothing in this class removes the post, so it still runs after the delay if the fragment
        // is destroyed before then.
        mHandler.postDelayed(new LiveRunnable(this), 1250);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

}
