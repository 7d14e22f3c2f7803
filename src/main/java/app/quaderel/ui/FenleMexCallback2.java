/*
 * Receives the server's answer to a FenleMex delete or add request started from a row's action
 * button, and updates that row. On success it changes the fenlemex reference of the row's QuadeRel
 * and swaps the button icon. On a known failure status it shows a warning dialog through the
 * holder's context. The mode set by MenuClickListener decides how data is read: as a Boolean for
 * deletions, or as a FenleMex for additions.
 */
package app.quaderel.ui;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;

import app.api.Callback;
import dialog.DialogHelper;

/**
 * Applies a FenleMex add or remove result to one row holder.
 */
public final class FenleMexCallback2 implements Callback<Object> {

    public final QuadeRelViewHolder2 holder;
    public final int mode;

    public FenleMexCallback2(QuadeRelViewHolder2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    // Mode 0 handles a removal from FenleMex, any other mode an addition
    @Override
    public final void onResult(Object data, int status) {
        switch (mode) {
            case 0: {
                QuadeRelViewHolder2 h = holder;
                // Any non-null Boolean counts as success, false included; a value of another type
                // makes this cast throw ClassCastException.
                Boolean success = (Boolean) data;

                if (success != null) {
                    h.quadeRel.fenlemex = null;
                    h.actionButton.setImageResource(R.drawable.quaderel_add);
                }
                else if (status == 500) {
                    DialogHelper.showAlert(
                            h.context.getString(R.string.warning),
                            h.context.getString(R.string.an_error_occurred_while_deleting_a_game_from_fenlemex_please_try_again),
                            h.context);
                }

                break;
            }
            default: {
                QuadeRelViewHolder2 h = holder;
                // Data must be a FenleMex or null, or the cast throws.
                FenleMex nb = (FenleMex) data;

                if (nb != null) {
                    // Storing the returned entry lets the next tap send its id to the delete call.
                    h.quadeRel.fenlemex = nb;
                    h.actionButton.setImageResource(R.drawable.quaderel_check);
                }
                else if (status == 400) {
                    DialogHelper.showAlert(
                            h.context.getString(R.string.warning),
                            h.context.getString(R.string.the_game_has_started),
                            h.context);
                }
                else if (status == 500) {
                    DialogHelper.showAlert(
                            h.context.getString(R.string.warning),
                            h.context.getString(R.string.an_error_occurred_while_adding_a_game_to_fenlemex_please_try_again),
                            h.context);
                }
            }
        }
    }
}
