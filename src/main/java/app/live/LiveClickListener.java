/*
 * Dispatches the live screen's button clicks by kind. Kind 0 closes the search bar only if it is
 * open. Kind 1 opens the filter sheet with the current leagues, played flag and selections. Kind 2
 * opens the navigation drawer. Any other kind toggles the search bar whatever its state.
 */
package app.live;

import android.os.Bundle;
import android.view.View;

import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.ui.live.LiveFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import java.util.ArrayList;

public final class LiveClickListener implements View.OnClickListener {
    public final int kind;
    public final LiveFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 :// search bar close
                if (this.fragment.searchOpen) {
                    this.fragment.toggleSearchBar();
                }
                return;
            case 1 :// open filter dialog
                LiveFragment fragment = this.fragment;
                League[] leagues = fragment.leagues;
                boolean played = fragment.pendingFlag;
                ArrayList<String> filters = fragment.recentQueries;
                LiveFilterSheet sheet = new LiveFilterSheet();
                Bundle bundle = new Bundle();
                // These keys, "leagues", "isPlayed" and "filters", must match the ones
                // LiveFilterSheet.onCreate reads back.
                bundle.putSerializable("leagues", leagues);
                bundle.putBoolean("isPlayed", played);
                bundle.putStringArrayList("filters", filters);
                sheet.setArguments(bundle);
                // The fragment reference is set as a field rather than passed in the bundle, so it
                // is not part of the saved arguments.
                sheet.liveFragment = fragment;
                sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
                return;
            case 2 :
                MainActivity activity = (MainActivity) this.fragment.getActivity();
                // The activity is null-checked, along with getSupportActionBar(), before drawerLayout is used.
                if (activity != null && activity.getSupportActionBar() != null) {
                    // 8388611 is Gravity.START
                    activity.drawerLayout.openDrawer(8388611);
                }
                return;
            default :
                // Unlike kind 0, this toggles without checking searchOpen, so it can open the bar
                // as well as close it.
                this.fragment.toggleSearchBar();
        }
    }

    public LiveClickListener(LiveFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
