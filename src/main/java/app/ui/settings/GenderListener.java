/*
 * Serves the gender dialog in two roles. As the row listener, it keeps the dialog's and the
 * ChoiceAdapter's selectedIndex in step. As the update callback, on success it writes the chosen
 * gender to the account, posts RefreshAccount and dismisses the dialog.
 */
package app.ui.settings;

import android.view.View;

import app.api.Callback;
import dialog.DialogHelper;
import common.ItemClickListener;
import events.MatchEvent;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

public final class GenderListener implements ItemClickListener, Callback
{

    public final GenderDialogFragment sheet;

    public GenderListener(GenderDialogFragment sheet, int kind)
    {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        // Update selection
        sheet.selectedIndex = position;
        ChoiceAdapter adapter = sheet.adapter;
        // Rebinding the previous row as well as the new one clears its check mark; tapping the
        // checked row again just rebinds that row twice.
        Integer previousIndex = adapter.selectedIndex;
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
        GenderDialogFragment s = sheet;
        Boolean result = (Boolean) object;

        final String TAG = GenderDialogFragment.TAG;

        // Check if this fragment is attached to Activity
        if (s.getActivity() == null)
            return;

        if (result != null && result)
        {
            // The gender is read from selectedIndex when the result arrives, not taken from the
            // value that was sent.
            App.getAccount().gender = s.genders[s.selectedIndex];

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

        // Reached on every result that arrives while attached, so the button and progress bar are
        // reset after success and failure alike.
        s.saveButton.setEnabled(true);
        s.progressBar.setVisibility(View.GONE);
    }
}
