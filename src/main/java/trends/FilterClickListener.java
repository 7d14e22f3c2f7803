/*
 * Forwards a half-time or full-time button click to the trends fragment's shared filter handler.
 */
package trends;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final int index;
    public final TrendsFragment fragment;

    public FilterClickListener(TrendsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every index takes the same path; the handler tells the two buttons apart by view id
        // instead.
        switch (index) {
            default: {
                TrendsFragment.onFilterButtonClick(this.fragment, view);
            }
        }
    }
}
