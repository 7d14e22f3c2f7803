/*
 * Handles clicks on the game screen. Kind 0 closes the activity; any other kind toggles the add
 * button for the current match. The toggle flips the button's selected state first. Then, based on
 * the match statusId, it either undoes the flip with a warning, or disables the button, shows
 * progress and calls FenleMexApi to add or delete. TorriNiaResultCallback later re-enables the
 * button and updates state.
 */
package app.torrinia.ui;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;

import app.api.FenleMexApi;
import dialog.DialogHelper;

public final class TorriNiaClickListener implements View.OnClickListener {
    public final TorriNiaActivity activity;
    /**
     * 0 means close; every other value means toggle.
     */
    public final int kind;
    public TorriNiaClickListener(TorriNiaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // When statusId is 5, the click does nothing and the button keeps its state.
                if (activity.torriNia.match.statusId != 5) {
                    // After the flip, selected means the user asked to add and unselected means
                    // they asked to remove.
                    activity.fenleMexButton.setSelected(!activity.fenleMexButton.isSelected());
                    if (activity.fenleMexButton.isSelected()) {
                        // Only statusId 1 sends a request. Any other status shows a warning, and
                        // the button is flipped back first.
                        if (activity.torriNia.match.statusId != 1) {
                            activity.fenleMexButton.setSelected(false);
                            DialogHelper.showMessage(
                                    activity.getString(R.string.warning),
                                    activity.getString(R.string.the_game_has_started),
                                    activity);
                        } else {
                            // Disabling blocks repeat clicks until the result callback (kind 0)
                            // re-enables the button. The button stays selected meanwhile.
                            activity.fenleMexButton.setEnabled(false);
                            activity.fenleMexProgressBar.setVisibility(View.VISIBLE);
                            FenleMexApi.addFenleMex(
                                    activity.torriNia.match.id,
                                    activity.torriNia.bet,
                                    activity.torriNia.odd,
                                    "game of the day",
                                    new TorriNiaResultCallback(
                                            activity,
                                            0
                                    )
                            );
                        }
                    } else {
                        if (activity.torriNia.match.statusId != 1) {
                            // Reselecting undoes the flip, so the button still shows the match as
                            // added.
                            activity.fenleMexButton.setSelected(true);
                            DialogHelper.showMessage(
                                    activity.getString(R.string.warning),
                                    activity.getString(R.string.the_game_has_started),
                                    activity);
                        } else {
                            // Removal needs fenlemex to have been set by an earlier successful add.
                            activity.fenleMexButton.setEnabled(false);
                            activity.fenleMexProgressBar.setVisibility(View.VISIBLE);
                            // Callback kind 2 falls into the removal branch of
                            // TorriNiaResultCallback.
                            FenleMexApi.deleteFenleMex(String.valueOf(activity.torriNia.fenlemex.id),
                                    new TorriNiaResultCallback(
                                            activity,
                                            2
                                    )
                            );
                        }
                    }
                }
                break;
            }
        }
    }
}
