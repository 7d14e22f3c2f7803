/*
 * Forwards a tap on any period button to RallaniaFragment.toggleFilter; kind is stored per button
 * (0 to 3), but every value takes the same path.
 */
package app.rallania;

import android.view.View;

public final class FilterToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final RallaniaFragment filter;

    public FilterToggleClickListener(RallaniaFragment filter, int kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                RallaniaFragment.toggleFilter(filter, view);
                return;
        }
    }
}
