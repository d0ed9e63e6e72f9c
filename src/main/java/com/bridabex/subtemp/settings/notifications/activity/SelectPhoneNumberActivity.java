/*
 * Shows the stored phone numbers, except those passed in the "excluded_numbers" extra, and returns
 * the one the user taps to the caller with RESULT_OK. The number is sent as a Parcelable under
 * EXTRA_SELECTED_PHONE_NUMBER. onCreate reads the exclusions before the first query, so
 * getPhoneNumbersExcludingSelected applies them on first load and again after a number is added.
 * The adapter's add button starts AddPhoneNumberActivity, and on its RESULT_OK the list is queried
 * again and pushed into the same adapter. The back button returns RESULT_CANCELED, while the logo,
 * or a go-home result from the child screen, passes the go-home code to this activity's caller.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.settings.notifications.adapter.PhoneNumberRecyclerAdapter;
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber;
import com.bridabex.subtemp.widget.ActionBar;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneNumberActivity extends BaseNotificationsSetupActivity {

    private LinearLayout parentView;
    private RecyclerView phonesListview;
    /**
     * The adapter receives this same list, so a selected adapter position indexes straight into
     * it; both are replaced together after a reload.
     */
    private List<PhoneNumber> phoneNumbers = new ArrayList<>();
    private PhoneNumberRecyclerAdapter adapter;
    /**
     * Numbers the caller wants hidden; replaced in onCreate by the intent extra before any query
     * runs.
     */
    private ArrayList<PhoneNumber> excludedPhoneNumbers = new ArrayList<>();

    /**
     * Matched in onActivityResult to recognise the result coming back from the add-number screen.
     */
    public static final int REQUEST_CODE_ADD_PHONE_NUMBER = 0;
    public static String EXTRA_SELECTED_PHONE_NUMBER = "selected_phone_number";
    private ActionBar actionBar;

    /**
     * Builds one Realm query over every stored PhoneNumber and chains one notEqualTo on "id" per
     * excluded number, and chained conditions are ANDed. For example, excluding ids 3 and 7
     * returns every row whose id is neither 3 nor 7; with no exclusions the whole table comes
     * back.
     */
    private List<PhoneNumber> getPhoneNumbersExcludingSelected() {
        RealmQuery<PhoneNumber> query = RealmService.getInstance().findAll(PhoneNumber.class).where();
        for (PhoneNumber number : this.excludedPhoneNumbers) {
            query = query.notEqualTo("id", number.getId());
        }

        return query.findAll();
    }

    private void gotoAddPhoneActivity() {
        Intent intent = new Intent(this, AddPhoneNumberActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD_PHONE_NUMBER);
    }

    private void initActionBar() {
        this.actionBar = new ActionBar(this);
        this.actionBar.setLeftButton(getString(R.string.back_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        this.actionBar.setLogoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the go-home code up instead of a cancel, so the caller can tell the two
                // exits apart.
                setResult(NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME());
                finish();
            }
        });
        // Index 0 makes the action bar the first child of the parent view, above the header and
        // list.
        this.parentView.addView(this.actionBar, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Go-home is checked before RESULT_OK and whatever the request code, so the code is handed
        // on to this activity's caller whichever child sent it.
        if (resultCode == NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME()) {
            setResult(NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME());
            finish();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_PHONE_NUMBER) {
                data.getStringExtra("phone_number_id");
                // Runs the query again so a newly added number shows up unless it is excluded,
                // then swaps the adapter's list and redraws it.
                this.phoneNumbers = getPhoneNumbersExcludingSelected();
                this.adapter.setPhoneNumbers(phoneNumbers);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_screen_header_with_recycler_view);

        this.parentView = this.findViewById(R.id.parentView);
        initActionBar();

        this.phonesListview = this.findViewById(R.id.recyclerView);
        this.phonesListview.setLayoutManager(new LinearLayoutManager(this));
        TextView headerTextView = this.findViewById(R.id.header);
        headerTextView.setText(R.string.please_choose_a_phone_number);

        // Must run before the first query below, which reads these exclusions.
        this.excludedPhoneNumbers = this.getIntent().getParcelableArrayListExtra("excluded_numbers");
        this.phoneNumbers = getPhoneNumbersExcludingSelected();
        this.adapter = new PhoneNumberRecyclerAdapter(this.phonesListview, this.phoneNumbers, true, false);
        this.adapter.setListener(new PhoneNumberRecyclerAdapter.Listener() {
            @Override
            public void onAddPhoneBtnClicked() {
                gotoAddPhoneActivity();
            }

            @Override
            public void onPhoneNumberSelected(int position) {
                Intent data = new Intent();
                // The cast requires PhoneNumber to be Parcelable at runtime, or it throws
                // ClassCastException.
                data.putExtra(EXTRA_SELECTED_PHONE_NUMBER, (Parcelable) phoneNumbers.get(position));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onPhoneNumberDelete(int position) {
            }
        });

        this.phonesListview.setAdapter(this.adapter);
    }
}
