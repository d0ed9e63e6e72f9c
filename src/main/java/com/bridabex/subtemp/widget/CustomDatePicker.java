package com.bridabex.subtemp.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.R;

import java.util.Calendar;

/**
 * DatePicker fragment using the custom date picker dialog theme
 *
 */
public class CustomDatePicker extends DatePickerFragment {
    private String message;
    private String title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), which is the form DatePickerDialog expects,
        // so no adjustment is needed.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialogTheme, this, year, month, day);
        // Title and message are read only when the dialog is built, so setTitle and setMessage
        // must be called before it is shown; later calls do not change an open dialog.
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * Set the message shown in the date picker dialog
     * @param message
     * @return
     */
    public DatePickerFragment setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the title shown in the date picker dialog
     * @param title
     * @return
     */
    public DatePickerFragment setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }
}
