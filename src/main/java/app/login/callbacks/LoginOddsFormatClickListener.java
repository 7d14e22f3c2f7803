/*
 * Drives the odds-format step of sign-in. Mode 0 is the save button, and the other modes are the
 * six option views, which toggle their own selection through the fragment. Saving reads the
 * selected option and sends it to the server. On success it stores the format in the local account
 * and restarts into MainActivity as a new task.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.login.LoginOddsFormatFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import app.api.AccountRegistrationApi;
import app.api.Callback;
import dialog.DialogHelper;

/**
 * mode values:
 * 0 = save the selected odds format, then open MainActivity in place of the login screens
 * 1 to 6 = toggle decimal, fractional, american, hong kong, indonesian, malay
 */
public final class LoginOddsFormatClickListener implements View.OnClickListener {
    // Same order and values as OddsFormatDialog.formats, which CommonUtils.formatOdds reads.
    private static final String[] FORMATS = {"decimal", "fractional", "american", "hong kong", "indonesian", "malay"};

    private final LoginOddsFormatFragment fragment;
    private final int mode;

    public LoginOddsFormatClickListener(LoginOddsFormatFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode != 0) {
            LoginOddsFormatFragment.toggleSelection(fragment, v);
            return;
        }
        // The order must match FORMATS so that items[i] maps to FORMATS[i]; for example, a
        // selected hongKongView at index 3 gives "hong kong".
        TextView[] items = {fragment.decimalView, fragment.fractionalView, fragment.americanView, fragment.hongKongView, fragment.indonesianView, fragment.malayView};
        String format = null;
        // There is no break, so if more than one view is selected, the last one in this order
        // wins.
        for (int i = 0; i < items.length; i++) {
            if (items[i].isSelected()) {
                format = FORMATS[i];
            }
        }
        // Nothing is sent while no format is selected.
        if (format == null) {
            return;
        }
        // The button stays disabled while the request is in flight, so repeated taps send nothing
        // more.
        fragment.saveButton.setEnabled(false);
        fragment.saveProgressBar.setVisibility(View.VISIBLE);
        final String oddsFormat = format;
        AccountRegistrationApi.updateOddsFormat(oddsFormat, (Callback<Boolean>) (result, statusCode) -> {
            // A fragment detached before the answer arrives has no activity, and the handler
            // returns without touching any view.
            if (fragment.getActivity() == null) {
                return;
            }
            if (result != null && result) {
                App.getAccount().oddsFormat = oddsFormat;
                App.setUser(App.getAccount());
                Intent intent = new Intent(fragment.getContext(), MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the login activities from the back
                // stack, so going back from MainActivity does not return to sign-in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
            } else if (statusCode == 500) {
                // Only a 500 shows this warning; a false or null result with any other status just
                // re-enables the button.
                DialogHelper.showDialog(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), fragment.getContext());
            }
            // These two lines also run on success, after finish(), so the button and progress bar
            // are restored on every path that reaches here.
            fragment.saveButton.setEnabled(true);
            fragment.saveProgressBar.setVisibility(View.GONE);
        });
    }
}
