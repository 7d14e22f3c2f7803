/*
 * Shows the QuadeRel list parsed from the TUTORIAL_QUADEREL_1 JSON array, but through
 * QuadeRelAdapter2 and without a filter button. onCreateView inflates the layout once and attaches
 * the adapter over the items list. It then refills that list from the parsed array, writes it into
 * the adapter's items field and signals the change itself. The cached rootView makes later calls
 * return the same view with its existing data.
 */
package altelor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quaderel.ui.QuadeRelAdapter2;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class AlteLorPage8 extends Fragment
{
    public static String logTag = AlteLorPage8.class.getSimpleName();
    public View rootView;
    public RecyclerView recyclerView;
    public QuadeRelAdapter2 listAdapter;
    /**
     * The same list instance is held both here and by the adapter, so changes to it show up in the
     * adapter.
     */
    public ArrayList<Object> items = new ArrayList<Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reusing the cached view skips parsing, so the adapter keeps the list it already has.
        if (rootView != null) { return rootView; }
        Log.d(logTag, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_quaderel_tutorial8, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Improve performance: true if changes in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // QuadeRelAdapter2 is given the list through its items field rather than through a setter.
        listAdapter = new QuadeRelAdapter2(items, getContext());
        recyclerView.setAdapter(listAdapter);

        String jsonData = getString(R.string.TUTORIAL_QUADEREL_1);
        Gson gson = new Gson();
        // Malformed JSON makes fromJson throw before the list is touched.
        QuadeRel[] winExs = gson.fromJson(jsonData, QuadeRel[].class);

        items.clear();
        Collections.addAll(items, winExs);
        // A plain field write does not tell the RecyclerView anything, so the notify call below is
        // what makes it redraw the rows.
        listAdapter.items = items;
        // Notify the adapter's observers that the data changed
        listAdapter.notifyDataSetChanged();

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
