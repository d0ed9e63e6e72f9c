package com.bridabex.subtemp.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A dialog fragment that lets the user pick a date (today at first): the picked date goes to the
 * date-set listener, a cancel to the cancel callback.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerDialog.OnDateSetListener onDateSetListener;
    private Runnable onCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener and cancel callback are not saved, so a picker rebuilt with its activity
        // closes instead of dropping the date; the screen that opened it can open it again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public DatePickerFragment setOnDataSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.onDateSetListener = listener;
        return this;
    }

    public DatePickerFragment setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(view, year, month, dayOfMonth);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
