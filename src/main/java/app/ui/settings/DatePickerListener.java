/*
 * Receives the date chosen in a picker and writes only its year, as text, into the birth year
 * field of whichever fragment the listener was built with. Each constructor fixes id so onDateSet
 * knows which fragment type to cast target to.
 */
package app.ui.settings;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zenrolia.win2win.ui.account.EditAccountFragment;
import com.zenrolia.win2win.ui.login.RegisterFragment;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int id;
    public final Object target;

    public DatePickerListener(EditAccountFragment editAccountFragment) {
        this.id = 0;
        this.target = editAccountFragment;
    }

    public DatePickerListener(RegisterFragment registerFragment) {
        this.id = 1;
        this.target = registerFragment;
    }

    /**
     * i is the year; the month and day in i2 and i3 are not used.
     */
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.id) {
            case 0:
                ((EditAccountFragment) this.target).birthYearInput.setText(String.valueOf(i));
                return;
            default:
                ((RegisterFragment) this.target).birthYearText.setText(String.valueOf(i));
                return;
        }
    }
}
