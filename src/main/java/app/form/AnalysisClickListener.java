/*
 * Turns a tap on one analysis entry into a navigation action on the form pager fragment, with the
 * destination chosen by the fixed index given at construction.
 */
package app.form;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.form.FormPagerFragment;

public final class AnalysisClickListener implements View.OnClickListener {
    /**
     * Position of the entry this listener belongs to; it is read on every click and never changes
     * after construction.
     */
    public final int index;
    public final FormPagerFragment fragment;

    public AnalysisClickListener(FormPagerFragment formPagerFragment, int i) {
        this.index = i;
        this.fragment = formPagerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 4 each map to one destination; any other value, whether negative or 5 and
        // above, falls through to the referee destination.
        switch (index) {
            case 0:
                this.fragment.navigate(R.id.action_analysisFragment_to_standingsPagerFragment);
                return;
            case 1:
                this.fragment.navigate(R.id.action_analysisFragment_to_head2headFragment);
                return;
            case 2:
                this.fragment.navigate(R.id.action_analysisFragment_to_statsFragment);
                return;
            case 3:
                this.fragment.navigate(R.id.action_analysisFragment_to_trendsPagerFragment);
                return;
            case 4:
                this.fragment.navigate(R.id.action_analysisFragment_to_coachPagerFragment);
                return;
            default:
                this.fragment.navigate(R.id.action_analysisFragment_to_refereePagerFragment);
                return;
        }
    }
}
