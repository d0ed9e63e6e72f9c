/*
 * Lets the user pick a country and returns its code to the caller. onCreate adds the action bar
 * and loads the supported countries through LocalNotificationRulesClient. It binds them to a
 * ListView whose item click puts the chosen code into the result intent and finishes.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.adapter.SelectCountryAdapter;
import com.bridabex.subtemp.settings.notifications.model.Country;
import com.bridabex.subtemp.settings.notifications.util.LocalNotificationRulesClient;
import com.bridabex.subtemp.widget.ActionBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class SelectCountryActivity extends BaseNotificationsSetupActivity {
    private ListView countriesListView;
    private SelectCountryAdapter adapter;
    private ArrayList<Country> countries;
    private ActionBar actionBar;
    private LinearLayout parentView;

    /**
     * Key under which the picked country's code is returned in the result intent.
     */
    public static final String EXTRA_COUNTY_CODE = "country_id";

    /**
     * Back cancels, and the logo finishes with the go-home result code defined by
     * NotificationRulesActivity.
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
        setContentView(R.layout.activity_select_country);
        parentView = findViewById(R.id.parentView);
        initActionBar();

        countriesListView = findViewById(R.id.country_listview);

        // Loading can throw IOException or JSONException. If it does, the adapter and click
        // listener are never set and the ListView shows nothing.
        try {
            countries = LocalNotificationRulesClient.Companion.getSupportedCountries(this);
            adapter = new SelectCountryAdapter(countries);

            countriesListView.setAdapter(adapter);
            countriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent countryIntent = new Intent();
                    // Looks up by position in the same countries list the adapter was given. For
                    // example, tapping row 2 returns countries.get(2).getCode().
                    countryIntent.putExtra(EXTRA_COUNTY_CODE, countries.get(position).getCode());
                    setResult(RESULT_OK, countryIntent);
                    SelectCountryActivity.this.finish();
                }
            });

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

}
