/*
 * Shows a match's odds markets in a dialog. newInstance stores the match both as a Gson JSON
 * argument and directly on the fragment. onCreateView prefers the direct reference and otherwise
 * rebuilds the match from the JSON, then requests the odds with OddsHelper. OddsRowListener
 * receives the rows, stores them on the match and attaches an OddsAdapter. expandedRows lives here
 * so that expansion state is kept when that adapter is replaced. onResume sizes the dialog window.
 */
package app.odds;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OddsHelper;
import app.device.CommonUtils;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

import java.util.ArrayList;

public class OddsFragment extends DialogFragment {

    public static String TAG = OddsFragment.class.getSimpleName();
    public View rootView;
    public RecyclerView recyclerView;
    public OddsAdapter adapter;
    public Match match;
    /**
     * This list is shared by reference with every OddsAdapter and OddsRowListener built for this
     * fragment.
     */
    public ArrayList<Integer> expandedRows = new ArrayList<>();

    public static OddsFragment newInstance(Match match) {
        OddsFragment f = new OddsFragment();

        Bundle args = new Bundle();
        args.putString("match", new Gson().toJson(match));
        f.setArguments(args);
        // The sheet works on the screen's own match, so a FenleMex it adds reaches the tip cards.
        f.match = match;

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call on the same instance returns the existing view and does not fetch the odds
        // again.
        if (rootView != null) return rootView;
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_odds, container, false);
        Bundle bundle = getArguments();
        // Without arguments there is no match to show, so the dialog closes and the empty inflated
        // view is returned.
        if (bundle == null) {
            dismiss();
            return rootView;
        }
        // A fragment recreated by the system loses its fields but keeps its arguments, so the JSON
        // copy is the fallback.
        if (match == null) match = new Gson().fromJson(bundle.getString("match"), Match.class);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Recycler view parameters
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Fetch odds
        OddsHelper.fetchOdds(match.id, new OddsRowListener(this, 0));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_secondary_background_7dp_radius);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Width is the full display width minus 32dp. Height is 65% of the display height, so
            // a display 2000px tall gives a window 1300px tall.
            layoutParams.width = CommonUtils.getRealDisplaySize(getContext()).x - CommonUtils.dpToPx(32, getContext());
            layoutParams.height = (int) (CommonUtils.getRealDisplaySize(getContext()).y * 0.65);
            dialog.getWindow().setAttributes(layoutParams);
        }
    }
}
