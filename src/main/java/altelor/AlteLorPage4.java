package altelor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quaderel.ui.QuadeRelAdapter;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class AlteLorPage4 extends Fragment
{
    public static String logTag = AlteLorPage4.class.getSimpleName();
    public View rootView;
    public RecyclerView recyclerView;
    public QuadeRelAdapter listAdapter;
    public ArrayList<Object> items = new ArrayList<Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later call returns the view already built, so inflating, parsing and filling the list
        // happen only once per fragment instance.
        if (rootView != null) { return rootView; }
        Log.d(logTag, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_quaderel_tutorial4, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        Button filterButton = rootView.findViewById(R.id.filterButton);

        // Improve performance: true if changes in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new QuadeRelAdapter(items, getContext());
        recyclerView.setAdapter(listAdapter);

        // This page reads the same TUTORIAL_QUADEREL_1 string as the other pages. It is parsed after
        // the adapter is attached, so setItems below passes the filled list. Malformed JSON makes
        // fromJson throw.
        String jsonData = getString(R.string.TUTORIAL_QUADEREL_1);
        Gson gson = new Gson();
        QuadeRel[] winExs = gson.fromJson(jsonData, QuadeRel[].class);

        // Clearing first keeps items equal to the parsed array.
        items.clear();
        Collections.addAll(items, winExs);
        listAdapter.setItems(items);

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
