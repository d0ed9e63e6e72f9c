/*
 * Holds the map, activity, row index, out-of-range parameter, parameter set, text view and
 * callback given at construction. On each click it passes all of them, plus the clicked view, to
 * SenseNotificationTypeParameters.handleOutOfRangeTextClick, so the click handling lives in that
 * static method.
 */
package com.bridabex.subtemp.settings.notifications.model;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import callbacks.NoArgCallback;

public final class OutOfRangeTextClickListener implements View.OnClickListener {
    public final HashMap map;
    public final Activity activity;
    public final int rowIndex;
    public final SenseNotificationTypeParameters.OutOfRangeParameter parameter;
    public final SenseNotificationTypeParameters parameters;
    public final TextView textView;
    public final NoArgCallback callback;

    public OutOfRangeTextClickListener(HashMap map, Activity activity, int rowIndex, SenseNotificationTypeParameters.OutOfRangeParameter parameter, SenseNotificationTypeParameters parameters, TextView textView, NoArgCallback callback) {
        this.map = map;
        this.activity = activity;
        this.rowIndex = rowIndex;
        this.parameter = parameter;
        this.parameters = parameters;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The parameters object comes before the TextView here, matching this constructor's order,
        // which is the reverse of the label listener's.
        SenseNotificationTypeParameters.handleOutOfRangeTextClick(this.map, this.activity, this.rowIndex, this.parameter, this.parameters, this.textView, this.callback, v);
    }
}
