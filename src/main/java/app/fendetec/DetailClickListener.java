/*
 * Click handler for the slip detail screen that calls the fragment's reloadSlip for whichever
 * index it was built with, so the index only tells instances apart.
 */
package app.fendetec;

import android.view.View;

import com.zenrolia.win2win.ui.winslips.FendeTecDetailFragment;

/**
 * Every index does the same thing: it asks the fragment to delete the slip.
 */
public final class DetailClickListener implements View.OnClickListener {

    public final int index;
    public final FendeTecDetailFragment fragment;

    public DetailClickListener(FendeTecDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        // Both branches run the same call; a new index value needs its own case here before it can
        // behave differently.
        switch (this.index) {
            case 0: {
                int count = FendeTecDetailFragment.EMPTY_COUNT;
                this.fragment.reloadSlip();
                break;
            }
            default: {
                int count = FendeTecDetailFragment.EMPTY_COUNT;
                this.fragment.reloadSlip();
                break;
            }
        }
    }
}
