/*
 * Reports the outcome of the save request started from WinSlipsFragment and restores the save
 * screen afterwards.
 */
package app.fendetec;

import app.api.Callback;
import dialog.DialogHelper;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.winslips.WinSlipsFragment;

public class SaveCallback implements Callback {

    public final WinSlipsFragment fragment;

    public SaveCallback(WinSlipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object arg, int code) {
        Boolean success = (Boolean) arg;
        if (this.fragment.getActivity() != null) {
            // Any non-null result, true or false, shows the success dialog; a null result shows a
            // warning only for code 500 and nothing for other codes.
            if (success != null) {
                DialogHelper.show("Successful!", "FendeTec saved", this.fragment.getContext());
            } else if (code == 500) {
                DialogHelper.show(this.fragment.getContext().getString(R.string.warning),
                        this.fragment.getContext().getString(R.string.an_error_occurred_while_saving_fendetec_please_try_again),
                        this.fragment.getContext());
            }
            // Whatever the outcome, this ends the request and re-enables the save button that
            // WinSlipsClickListener disabled before sending, but only while the fragment is
            // attached.
            this.fragment.finishRequest();
            this.fragment.saveButton.setEnabled(true);
        }
    }
}
