/*
 * Click handler that toggles a favorite-team screen's search between shown and hidden; mode 0 can
 * only hide it, and any other mode toggles it both ways.
 */
package app.ui.settings;

import android.view.View;

import com.zenrolia.win2win.ui.account.FavoriteTeamFragment;

public final class FavoriteTeamClickListener implements View.OnClickListener {

    public final int mode;
    public final FavoriteTeamFragment fragment;

    public FavoriteTeamClickListener(FavoriteTeamFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (mode)  {

            case 0:
                // only closes the search when it is open
                if (fragment.searchVisible) {

                    fragment.searchVisible = !fragment.searchVisible;
                    if (fragment.searchVisible)
                        fragment.showSearch();
                    else
                        fragment.hideSearch();
                }
                break;

            default:

                // The flag is flipped first and then showSearch or hideSearch follows its new
                // value, keeping the flag and the view in step.
                fragment.searchVisible = !fragment.searchVisible;
                if (fragment.searchVisible)
                    fragment.showSearch();
                else
                    fragment.hideSearch();
                break;

        }

    }
}
