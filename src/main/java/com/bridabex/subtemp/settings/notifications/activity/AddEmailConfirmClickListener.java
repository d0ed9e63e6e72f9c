/*
 * Validates and stores an address typed into the add-email dialog, reaching the activity, dialog
 * and text field through the show listener it was built with. Empty input, or an address already
 * in Realm, closes the dialog with a toast. A malformed address keeps the dialog open with a field
 * error. A new address is saved and the list is refreshed.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.view.View;
import android.widget.Toast;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.settings.notifications.model.Email;

class AddEmailConfirmClickListener implements android.view.View.OnClickListener {
    final AddEmailDialogShowListener listener;

    AddEmailConfirmClickListener(AddEmailDialogShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        String email_str = listener.text.getText().toString().toLowerCase();

        if(email_str.isEmpty()) {
            Toast.makeText(
                    listener.activity,
                    listener.activity.getString(R.string.check_fields),
                    Toast.LENGTH_SHORT
            ).show();

            listener.text.setError(null);
            listener.dialog.dismiss();

            return;
        }

        // Returning here without dismissing keeps the dialog open, so the user can correct the
        // text that now shows the error.
        if(!email_str.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")){
            listener.text.setError(listener.activity.getString(R.string.email_not_valid));
            return;
        }

        Email email = new Email(email_str);

        Email storeEmail = RealmService.getmRealm().where(Email.class)
                .equalTo("email", email.getEmail())
                .findFirst();
        if(storeEmail != null) {
            Toast.makeText(listener.activity, listener.activity.getString(R.string.email_already_exists), Toast.LENGTH_SHORT).show();
            listener.text.setError(null);
            listener.dialog.dismiss();
            return;
        }

        RealmService.getInstance().insertOrUpdate(email);
        // Reloads the list through the exclusion filter, so the new address appears and the
        // addresses already selected stay hidden.
        listener.activity.emails = listener.activity.getEmailsExcludingSelected();
        listener.activity.adapter.setEmails(listener.activity.emails);
        listener.activity.shouldDismissEmailDialog = true;
        listener.text.setError(null);
        listener.dialog.dismiss();


    }
}
