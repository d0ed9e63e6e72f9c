/*
 * Handles the add-email dialog's cancel button: it sets the activity's dialog-dismiss flag, then
 * closes the dialog held by the shared show listener.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.view.View;

class AddEmailCancelClickListener implements android.view.View.OnClickListener {
    final AddEmailDialogShowListener listener;

    AddEmailCancelClickListener(AddEmailDialogShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.shouldDismissEmailDialog = true;
        listener.dialog.dismiss();
    }
}
