/*
 * Connects views of RallaniaFragment2 to that fragment's static toggleFilter method; each instance
 * keeps the fragment it acts on and a kind number, and passes the clicked view through.
 */
package app.rallania;

import android.view.View;

public final class TabToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final RallaniaFragment2 fragment;

    public TabToggleClickListener(RallaniaFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every kind value reaches RallaniaFragment2.toggleFilter with the clicked view.
        switch (kind) {
            default:
                RallaniaFragment2.toggleFilter(fragment, view);
                return;
        }
    }
}
