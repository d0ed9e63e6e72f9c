/*
 * Holds the map, activity, row index, out-of-range parameter, label view, parameter set and
 * callback given at construction. On each click it passes all of them, plus the clicked view, to
 * SenseNotificationTypeParameters.handleOutOfRangeLabelClick, so the click handling lives in that
 * static method.
 */
package com.bridabex.subtemp.settings.notifications.model;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import callbacks.NoArgCallback;

public final class OutOfRangeLabelClickListener implements View.OnClickListener {
    public final HashMap map;
    public final Activity activity;
    public final int rowIndex;
    public final SenseNotificationTypeParameters.OutOfRangeParameter parameter;
    public final TextView textView;
    public final SenseNotificationTypeParameters parameters;
    public final NoArgCallback callback;

    public OutOfRangeLabelClickListener(HashMap map, Activity activity, int rowIndex, SenseNotificationTypeParameters.OutOfRangeParameter parameter, TextView textView, SenseNotificationTypeParameters parameters, NoArgCallback callback) {
        this.map = map;
        this.activity = activity;
        this.rowIndex = rowIndex;
        this.parameter = parameter;
        this.textView = textView;
        this.parameters = parameters;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The TextView comes before the parameters object here, which is the reverse of the order
        // used by the text-click listener.
        SenseNotificationTypeParameters.handleOutOfRangeLabelClick(this.map, this.activity, this.rowIndex, this.parameter, this.textView, this.parameters, this.callback, v);
    }
}
