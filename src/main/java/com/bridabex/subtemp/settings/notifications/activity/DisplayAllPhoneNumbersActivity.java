/*
 * Shows every stored phone number in a RecyclerView. onCreate inflates the layout, inserts the
 * shared action bar at the top of the parent layout, then binds an adapter over the Realm query
 * result. This screen handles none of the adapter's callbacks.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.settings.notifications.adapter.PhoneNumberRecyclerAdapter;
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber;
import com.bridabex.subtemp.widget.ActionBar;

import io.realm.RealmResults;

import java.util.List;

public class DisplayAllPhoneNumbersActivity extends BaseNotificationsSetupActivity {
    private RecyclerView numbersList;

    private PhoneNumberRecyclerAdapter adapter;
    private List<PhoneNumber> phoneNumbers;

    private ActionBar actionBar;
    private LinearLayout parentView;

    /**
     * Back returns RESULT_CANCELED. The logo returns the go-home code from
     * NotificationRulesActivity for the caller to act on. The bar goes in at index 0, so it sits
     * above the list.
     */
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_display_notification_phone_numbers);
        numbersList = findViewById(R.id.numbers_listview);
        parentView = findViewById(R.id.parentView);

        initActionBar();

        numbersList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes a RealmResults, so the list from findAll is cast below. A list of any
        // other type would throw ClassCastException there.
        phoneNumbers = RealmService.getInstance().findAll(PhoneNumber.class);
        adapter = new PhoneNumberRecyclerAdapter(
                numbersList,
                (RealmResults<PhoneNumber>) phoneNumbers,
                false,
                false
        );

        // Selection, delete and add events from the adapter are all ignored on this screen.
        adapter.setListener(new PhoneNumberRecyclerAdapter.Listener() {
            @Override
            public void onPhoneNumberSelected(int pos) {

            }

            @Override
            public void onPhoneNumberDelete(int pos) {

            }

            @Override
            public void onAddPhoneBtnClicked() {

            }
        });
        numbersList.setAdapter(adapter);

    }
}
