/*
 * Handles keyboard action buttons for two fields on the account editing screen: id 0 opens the
 * country picker on Next, and any other id validates and submits on Go.
 */
package app.ui.settings;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrolia.win2win.ui.account.EditAccountFragment;

import java.util.Objects;

public final class EditAccountEditorListener implements TextView.OnEditorActionListener {

    public final int id;
    public final EditAccountFragment fragment;

    public EditAccountEditorListener(EditAccountFragment editAccountFragment, int i) {
        this.id = i;
        this.fragment = editAccountFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.id) {
            case 0:
                EditAccountFragment editAccountFragment = this.fragment;
                int i2 = EditAccountFragment.INITIAL_VALUE;
                Objects.requireNonNull(editAccountFragment);
                // 5 is EditorInfo.IME_ACTION_NEXT; returning true consumes the action so the
                // keyboard does not also move focus, while false leaves the default handling in
                // place.
                if (i == 5) {
                    editAccountFragment.showCountryPicker();
                    return true;
                }
                return false;
            default:
                EditAccountFragment editAccountFragment2 = this.fragment;
                int i3 = EditAccountFragment.INITIAL_VALUE;
                Objects.requireNonNull(editAccountFragment2);
                // 2 is EditorInfo.IME_ACTION_GO.
                if (i == 2) {
                    editAccountFragment2.validateAndSubmit();
                    return true;
                }
                return false;
        }
    }
}
