/*
 * Routes clicks from the account editing screen to EditAccountFragment, with the caller's id
 * picking the action: clearing input focus, opening the country picker, opening a year picker,
 * toggling the terms checkbox, opening the agreement or privacy page in a browser, or validating
 * and submitting. Any id outside 0 to 6 falls through to submit.
 */
package app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.account.EditAccountFragment;

import common.YearPickerDialog;

public final class EditAccountClickListener implements View.OnClickListener {
    public final int id;
    public final EditAccountFragment fragment;

    /**
     * Unlike the other listeners here, id is supplied by the caller, so each view's constructor
     * call decides which branch its click takes.
     */
    public EditAccountClickListener(EditAccountFragment editAccountFragment, int i) {
        this.id = i;
        this.fragment = editAccountFragment;
    }

    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                EditAccountFragment editAccountFragment = this.fragment;
                int i = EditAccountFragment.INITIAL_VALUE;
                editAccountFragment.clearInputFocus();
                return;
            case 1:
                EditAccountFragment editAccountFragment2 = this.fragment;
                int i2 = EditAccountFragment.INITIAL_VALUE;
                editAccountFragment2.clearInputFocus();
                return;
            case 2:
                EditAccountFragment editAccountFragment3 = this.fragment;
                int i3 = EditAccountFragment.INITIAL_VALUE;
                editAccountFragment3.showCountryPicker();
                return;
            case 3:
                EditAccountFragment editAccountFragment4 = this.fragment;
                int i4 = EditAccountFragment.INITIAL_VALUE;
                editAccountFragment4.clearInputFocus();
                // Without a saved birth year the picker starts at 2020; otherwise it starts at the
                // saved year.
                int i5 = App.getAccount().birthYear == null ? 2020 : App.getAccount().birthYear.intValue();
                YearPickerDialog dialog = new YearPickerDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("year", i5);
                dialog.setArguments(bundle);
                // A DatePickerListener built with this fragment writes the picked year into
                // birthYearInput.
                dialog.onDateSetListener = new DatePickerListener(editAccountFragment4);
                // Shown through the parent fragment manager, with the dialog's own tag as its
                // name.
                dialog.show(editAccountFragment4.getParentFragmentManager(), dialog.getTag());
                return;
            case 4:
                EditAccountFragment editAccountFragment5 = this.fragment;
                int i6 = EditAccountFragment.INITIAL_VALUE;
                editAccountFragment5.toggleTermsCheckbox();
                return;
            case 5:
                EditAccountFragment editAccountFragment6 = this.fragment;
                int i7 = EditAccountFragment.INITIAL_VALUE;
                String C = editAccountFragment6.getString(R.string.lang);
                // The page address depends on whether the lang string resource equals "tr"; any
                // other value opens the second address.
                editAccountFragment6.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(C.equals("tr") ? "https://site.example/kullanici-sozlesmesi" : "https://site.example/user-agreement")));
                return;
            case 6:
                EditAccountFragment editAccountFragment7 = this.fragment;
                int i8 = EditAccountFragment.INITIAL_VALUE;
                String C2 = editAccountFragment7.getString(R.string.lang);
                editAccountFragment7.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(C2.equals("tr") ? "https://site.example/gizlilik-politikasi" : "https://site.example/privacy-policy")));
                return;
            default:
                EditAccountFragment editAccountFragment8 = this.fragment;
                int i9 = EditAccountFragment.INITIAL_VALUE;
                // Reached for id 7 and for any unexpected id.
                editAccountFragment8.validateAndSubmit();
                return;
        }
    }
}
