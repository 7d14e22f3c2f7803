/*
 * Shows a single year wheel in an alert dialog and, on OK, passes the chosen year to
 * onDateSetListener in the shape of a date-picker answer; cancel and dismiss report nothing.
 */
package common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Birth-year picker. It starts at the "year" argument and answers onDateSetListener with the
 * chosen year (month 0, day 1; no DatePicker view).
 */
public class YearPickerDialog extends DialogFragment {
    public DatePickerDialog.OnDateSetListener onDateSetListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the wheel starts at the current year.
        int year = getArguments() != null ? getArguments().getInt("year") : Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(1900);
        // The top is the larger of the start year and the current year, so a start year in the
        // future (say 2030) still fits on the wheel.
        picker.setMaxValue(Math.max(year, Calendar.getInstance().get(Calendar.YEAR)));
        picker.setValue(year);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onDateSetListener != null) {
                        // No DatePicker view exists, so the view is null; month 0 is January in
                        // Calendar numbering.
                        onDateSetListener.onDateSet(null, picker.getValue(), 0, 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
