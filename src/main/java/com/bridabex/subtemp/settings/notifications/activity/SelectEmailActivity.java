/*
 * Lets the user choose one stored email address, or add a new one, while hiding addresses the
 * caller already uses. The caller's excluded list arrives as an intent extra, and
 * getEmailsExcludingSelected filters the Realm emails against it for the adapter. Choosing a row
 * returns its address. The add action opens a dialog whose show listener wires confirm and cancel
 * handlers. Those handlers reach back into emails, adapter and shouldDismissEmailDialog through
 * package-private access.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.rxfeedback.ResourcesUtilsKt;
import com.bridabex.subtemp.settings.notifications.adapter.SelectEmailAdapter;
import com.bridabex.subtemp.settings.notifications.model.Email;
import com.bridabex.subtemp.widget.ActionBar;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SelectEmailActivity extends BaseNotificationsSetupActivity {
    public static final String EXTRA_EMAIL = "email";
    private ActionBar actionBar;
    private RecyclerView emailsRecyclerView;
    /**
     * Package-private so AddEmailConfirmClickListener can swap in the refreshed list and hand it
     * to the adapter.
     */
    List<Email> emails;
    private LinearLayout parentView;
    SelectEmailAdapter adapter;
    private ArrayList<Email> excludedEmails;

    /**
     * Set to true by the dialog's cancel handler and by a successful confirm, each time just
     * before the dialog is dismissed.
     */
    boolean shouldDismissEmailDialog = false;

    /**
     * Starts from all stored emails and narrows the query once per excluded entry with a
     * notEqualTo on the address. For example, three stored and one excluded leaves two. The result
     * is also written to emails, so callers need not assign it.
     */
    final List<Email> getEmailsExcludingSelected(){
        final RealmResults<Email> emailQuery = RealmService.getInstance().findAll(Email.class);
        RealmResults<Email> result = emailQuery;
        // excludedEmails must be set first. onCreate assigns it from the intent before the first
        // call.
        for(Email email : this.excludedEmails){
            result = result.where().notEqualTo("email", email.getEmail()).findAll();
        }

        this.emails = result.subList(0, result.size());
        return this.emails;
    }

    private void initActionBar(){
        actionBar = new ActionBar(this);
        actionBar.setLeftButton(getString(R.string.back_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        actionBar.setLogoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME());
                finish();
            }
        });
        parentView.addView(actionBar, 0);
    }

    private void showAddEmailDialog(){
        final RelativeLayout parent = new RelativeLayout(this);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.setPadding((int) ResourcesUtilsKt.getDimen(R.dimen.padding_large),
                (int) ResourcesUtilsKt.getDimen(R.dimen.padding_large),
                0,
                (int) ResourcesUtilsKt.getDimen(R.dimen.padding_larger));

        parent.setLayoutParams(lp);

        final EditText text = new EditText(this);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(text, textParams);

        // The dialog is built only while the activity isn't finishing, which avoids showing a
        // window for an activity that is going away.
        if(!isFinishing()){
            // The button handlers are null because the show listener attaches its own click
            // listeners once the buttons exist.
            final AlertDialog emailDialog = new AlertDialog.Builder(this)
                    .setView(parent)
                    .setTitle(R.string.please_enter_email)
                    .setPositiveButton(getString(R.string.ok), null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();

            emailDialog.setOnShowListener(new AddEmailDialogShowListener(this, emailDialog, text));

            emailDialog.show();
            text.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_screen_header_with_recycler_view);
        parentView = findViewById(R.id.parentView);
        emailsRecyclerView = findViewById(R.id.recyclerView);
        TextView header = findViewById(R.id.header);
        header.setText(R.string.please_choose_an_email);

        this.excludedEmails = getIntent().getParcelableArrayListExtra(SelectNotificationMethodActivity.EXTRA_EXCLUDED_EMAILS);
        this.emails = getEmailsExcludingSelected();

        this.adapter = new SelectEmailAdapter(this.emailsRecyclerView, this.emails, true, false);
        this.adapter.setListener(new SelectEmailAdapter.Listener() {
            @Override
            public void onEmailSelected(int pos) {
                final Intent returnIntent = new Intent();
                // pos indexes emails, so emails must be the list the adapter currently shows. The
                // confirm handler keeps the two in step by setting them together.
                returnIntent.putExtra(EXTRA_EMAIL, emails.get(pos).getEmail());
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onEmailDeleted(int pos) {

            }

            @Override
            public void onAddEmailClicked() {
                showAddEmailDialog();
            }
        });

        this.emailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.emailsRecyclerView.setAdapter(adapter);
        // The action bar goes in at index 0 of the parent layout, above the header and the list.
        initActionBar();

    }
}
