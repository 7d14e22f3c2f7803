/*
 * Handles the two buttons of the league filter sheet. Kind 0 resets the sheet's played flag and
 * league selections and redraws only the rows that changed. Any other kind dismisses the sheet,
 * hands its selections to the live fragment and reloads that fragment.
 */
package app.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.ui.live.LiveFragment;

public final class FilterButtonListener implements View.OnClickListener {
    public final int kind;
    public final LiveFilterSheet sheet;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {// reset button
                LiveFilterSheet sheet = this.sheet;
                if (sheet.played) {
                    sheet.played = false;
                    sheet.adapter.notifyItemChanged(0);
                }

                // Skips the notify when nothing is selected, so a second reset on an already empty
                // sheet redraws nothing.
                if (sheet.filters.size() > 0) {
                    sheet.filters.clear();
                    RecyclerView.Adapter adapter = sheet.adapter;
                    // Row 0 is the header, so league rows run from 1 to leagues.length; with 5
                    // leagues this redraws rows 1 to 5 as unchecked.
                    adapter.notifyItemRangeChanged(1, sheet.leagues.length);
                }
                return;
            }

            default: {// filter button
                LiveFilterSheet sheet = this.sheet;
                sheet.dismiss();
                LiveFragment fragment = sheet.liveFragment;
                // The fragment now holds the sheet's own list instance, so later changes through
                // either reference are seen by both.
                fragment.recentQueries = sheet.filters;
                fragment.pendingFlag = sheet.played;
                fragment.reload();
            }
        }
    }

    public FilterButtonListener(LiveFilterSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }
}
