/*
 * Lets the user pick how to be notified, from a list of methods handed in by the caller. Methods
 * that need no further input finish at once, with the method and the value true. Emails and text
 * messages first open SelectEmailActivity or SelectPhoneNumberActivity, passing along the
 * addresses or numbers to exclude. onActivityResult turns the picker's answer into the same result
 * shape through returnNotificationMethod, and forwards the go-home code up the stack.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.adapter.ChooseNotificationMethodAdapter;
import com.bridabex.subtemp.settings.notifications.model.Email;
import com.bridabex.subtemp.settings.notifications.model.NotificationMethod;
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber;
import com.bridabex.subtemp.widget.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectNotificationMethodActivity extends BaseNotificationsSetupActivity {

    /**
     * Result keys: EXTRA_SELECTED_METHOD holds the chosen method, and EXTRA_SELECTED_VALUE holds
     * its value (true, an email string or a PhoneNumber). The other keys are input extras read in
     * onCreate. EXTRA_EXCLUDED_EMAILS is also read by SelectEmailActivity.
     */
    public static final String EXTRA_SELECTED_VALUE = "selected_value";
    public static final String EXTRA_NOTIFICATION_METHODS = "notification_methods";
    public static final String EXTRA_EXCLUDED_EMAILS = "excluded_emails";
    public static final String EXTRA_SELECTED_METHOD = "selected_method";
    public static final String EXTRA_EXCLUDED_PONE_NUMBERS = "excluded_numbers";

    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    public static final int REQUEST_CODE_SELECT_EMAIL = 0;
    public static final int REQUEST_CODE_SELECT_PHONE = 1;

    private ListView notificationMethodsListview;

    private ChooseNotificationMethodAdapter adapter;

    /**
     * These defaults are replaced in onCreate by the values the intent's extras carry.
     */
    private ArrayList<NotificationMethod> notificationMethods = new ArrayList<NotificationMethod>();

    private ArrayList<Email> excludedEmails = new ArrayList<>();
    private ArrayList<PhoneNumber> excludedPhoneNumbers = new ArrayList<>();

    private ActionBar actionBar;

    private LinearLayout parentView;

    /**
     * Passes the exclusion list on, so the picker hides addresses already in use.
     */
    private void gotoSelectEmailsActivity(){
        final Intent selectEmailIntent = new Intent(this, SelectEmailActivity.class);
        selectEmailIntent.putParcelableArrayListExtra(EXTRA_EXCLUDED_EMAILS, this.excludedEmails);
        startActivityForResult(selectEmailIntent, REQUEST_CODE_SELECT_EMAIL);
    }

    private void gotoSelectPhoneActivity(){
        final Intent selectPhoneIntent = new Intent(this, SelectPhoneNumberActivity.class);
        selectPhoneIntent.putParcelableArrayListExtra(EXTRA_EXCLUDED_PONE_NUMBERS, this.excludedPhoneNumbers);
        startActivityForResult(selectPhoneIntent, REQUEST_CODE_SELECT_PHONE);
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

    /**
     * The method is cast to Parcelable, so NotificationMethod must implement it. The value goes in
     * as a Serializable, which covers the Boolean, String and PhoneNumber passed here.
     */
    private void returnNotificationMethod(NotificationMethod method, Serializable extra){
        final Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_SELECTED_METHOD, (Parcelable) method);
        returnIntent.putExtra(EXTRA_SELECTED_VALUE, extra);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A go-home code from either picker is passed straight on to this activity's own caller.
        if(resultCode == NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME()){
            setResult(NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME());
            finish();
        }

        // Request code 0 is REQUEST_CODE_SELECT_EMAIL. The email picker returns the address as a
        // String under EXTRA_EMAIL.
        if(requestCode == 0 && resultCode == RESULT_OK){
            final String email = data.getStringExtra(SelectEmailActivity.EXTRA_EMAIL);
            returnNotificationMethod(NotificationMethod.EMAILS, email);
        }

        // The phone picker returns a PhoneNumber parcelable, which becomes the result value as it
        // is.
        if(requestCode == REQUEST_CODE_SELECT_PHONE && resultCode == RESULT_OK){
            final PhoneNumber selectedNumber = data.getParcelableExtra(SelectPhoneNumberActivity.EXTRA_SELECTED_PHONE_NUMBER);
            returnNotificationMethod(NotificationMethod.TEXT_MESSAGES, selectedNumber);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_section_header_with_list);


        //---------------------
        //Extracting data
        //---------------------
        notificationMethods = getIntent().getParcelableArrayListExtra(EXTRA_NOTIFICATION_METHODS);
        this.excludedEmails = getIntent().getParcelableArrayListExtra(EXTRA_EXCLUDED_EMAILS);
        this.excludedPhoneNumbers = getIntent().getParcelableArrayListExtra(EXTRA_EXCLUDED_PONE_NUMBERS);


        //---------------------
        //Initializing members
        //---------------------
        this.adapter = new ChooseNotificationMethodAdapter(this.notificationMethods);
        this.parentView = findViewById(R.id.parentView);
        this.notificationMethodsListview = findViewById(R.id.listview);

        TextView headerTxt = findViewById(R.id.header);
        headerTxt.setText(R.string.notify_me_by);

        //---------------------
        //Config screen
        //---------------------
        this.notificationMethodsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes notificationMethods, the same list the adapter was built from.
                final NotificationMethod method = notificationMethods.get(position);
                switch (method){
                    // These three methods need no further choice, so they return at once with true
                    // as the value.
                    case STORE_PN:
                    case OWNER_PN_KEY:
                    case POS:
                        returnNotificationMethod(method, true);
                        break;
                    // Email and text messages need a specific target, so a picker opens and its
                    // answer arrives in onActivityResult.
                    case EMAILS:
                        gotoSelectEmailsActivity();
                        break;
                    case TEXT_MESSAGES:
                        gotoSelectPhoneActivity();
                        break;
                }
            }
        });
        this.notificationMethodsListview.setAdapter(this.adapter);

        initActionBar();
    }
}
