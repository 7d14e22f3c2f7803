/*
 * Handles both row taps and the save result for the odds-format dialog. onItemClick moves the
 * selection in the dialog and in its adapter. onResult reads a Boolean result: on true it stores
 * the chosen format on the account, posts a RefreshAccount event and closes the dialog.
 */
package app.ui.settings;

import android.view.View;
import android.widget.ProgressBar;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import app.api.Callback;
import dialog.DialogHelper;
import common.ItemClickListener;
import events.MatchEvent;

public final class OddsFormatSelectionListener implements ItemClickListener,
    Callback {
    public final OddsFormatDialog owner;

    @Override
    public void onItemClick(int pos, View view) {
        final OddsFormatDialog dialog = owner;
        dialog.selectedIndex = pos;
        OddsFormatAdapter adapter = dialog.adapter;
        Integer oldIndex = adapter.selectedIndex;
        // Only the old and new rows are redrawn. With no previous selection only the new row is
        // redrawn, and tapping the checked row again refreshes it twice.
        if(oldIndex != null) {
            adapter.selectedIndex = pos;
            adapter.notifyItemChanged(oldIndex);
            adapter.notifyItemChanged(adapter.selectedIndex);
        }else {
            adapter.selectedIndex = pos;
            adapter.notifyItemChanged(adapter.selectedIndex);
        }
    }


    @Override
    public void onResult(Object object, int responseCode) {
        final OddsFormatDialog dialog = owner;
        Boolean isResultOk = (Boolean) object;
        // A detached dialog returns here before touching any view, so its button is not
        // re-enabled.
        if(dialog.getActivity() == null) {
            return;
        }
        if (isResultOk != null && isResultOk) {
            // Reads the format at the last tapped position from dialog.formats.
            App.getAccount().oddsFormat = dialog.formats[dialog.selectedIndex];
            org.greenrobot.eventbus.EventBus.getDefault().post(new MatchEvent("RefreshAccount"));
            dialog.dismiss();
        } else if (responseCode == 500) {
            DialogHelper.showAlert(dialog.getString(R.string.warning), dialog.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), dialog.getContext());
        }
        // Reached on success, on a 500 and on any other code: the save button is re-enabled and
        // its progress bar hidden.
        OddsFormatDialog target = dialog;

        target.saveButton.setEnabled(true);
        ProgressBar progressBar = target.saveProgress;
        progressBar.setVisibility( View.GONE);
    }

    public OddsFormatSelectionListener(OddsFormatDialog owner, int kind) {
        this.owner = owner;
    }
}
