/*
 * Wires the add-email dialog's buttons once the dialog is showing, and passes itself so that both
 * button listeners share the activity, dialog and input field it holds.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

class AddEmailDialogShowListener implements android.content.DialogInterface.OnShowListener{
    final SelectEmailActivity activity;
    final AlertDialog dialog;
    final EditText text;

    AddEmailDialogShowListener(SelectEmailActivity activity, AlertDialog dialog, EditText text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons exist only once the dialog is shown. Replacing their listeners
        // removes the automatic dismiss, so closing is left to the listeners.
        View ok_btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View cancel_btn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        ok_btn.setOnClickListener(new AddEmailConfirmClickListener(this));

        cancel_btn.setOnClickListener(new AddEmailCancelClickListener(this));
    }
}
