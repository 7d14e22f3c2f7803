/*
 * Serves the operator sheet in two roles. As the row listener, it moves the selection in both the
 * sheet and its adapter. As the update callback, it stores the saved operator on the account,
 * posts a RefreshAccount event and closes the sheet, or shows an alert on a 500 error.
 */
package app.ui.settings;

import android.view.View;

import app.api.Callback;
import dialog.DialogHelper;
import common.ItemClickListener;
import events.MatchEvent;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

public final class FavoriteOperatorListener implements ItemClickListener, Callback
{
    public final OperatorSheet sheet;

    public FavoriteOperatorListener(OperatorSheet sheet, int kind)
    {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(int position, View v)
    {

        // Update selection
        sheet.selectedIndex = position;
        OperatorAdapter adapter = sheet.adapter;
        Integer previousIndex = adapter.selectedIndex;
        // With an earlier selection, both the old and new rows are rebound so one check mark
        // clears and the other appears; with none, only the new row changes.
        if (previousIndex != null)
        {
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(previousIndex);
            adapter.notifyItemChanged(adapter.selectedIndex);
        }
        else
        {
            adapter.notifyItemChanged(adapter.selectedIndex = position);
        }
    }

    @Override
    public void onResult(Object object, int errorCode)
    {
        OperatorSheet s = sheet;
        Boolean result = (Boolean) object;
        // Check if this fragment is attached to Activity
        if (s.getActivity() == null)
            return;

        // A null or false result keeps the sheet open; only errorCode 500 shows the alert, and
        // other failures just restore the button.
        if (result != null && result)
        {
            App.getAccount().favoriteOperator = s.operators.get(s.selectedIndex).name;

            org.greenrobot.eventbus.EventBus.getDefault().post(new MatchEvent("RefreshAccount"));

            s.dismiss();
        }
        else
        {
            if (errorCode == 500)
                DialogHelper.showAlert(s.getString(R.string.warning),
                        s.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again),
                        s.getContext());
        }

        s.saveButton.setEnabled(true);
        s.saveButtonProgressBar.setVisibility(View.GONE);
    }
}
