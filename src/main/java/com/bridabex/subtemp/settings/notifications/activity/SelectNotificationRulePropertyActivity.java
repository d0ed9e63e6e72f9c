/*
 * Shows a list of string values supplied by the caller under a header, marks one as currently
 * selected, and returns the position the user picks. onCreate reads the values, header text and
 * selected index from the intent. It wraps each value with its index in a NotificationRuleProperty
 * and binds them to a ListView through NotificationRulesPropertiesAdapter.
 */
package com.bridabex.subtemp.settings.notifications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.adapter.NotificationRulesPropertiesAdapter;
import com.bridabex.subtemp.settings.notifications.model.NotificationRuleProperty;
import com.bridabex.subtemp.widget.ActionBar;

import java.util.ArrayList;

public class SelectNotificationRulePropertyActivity extends BaseNotificationsSetupActivity {
    /**
     * EXTRA_VALUES, EXTRA_HEADER_TEXT and EXTRA_SELECTED_INDEX are inputs. EXTRA_PROPERTY_KEY
     * carries the chosen position back as an int.
     */
    public static final String EXTRA_VALUES = "values";
    public static final String EXTRA_HEADER_TEXT = "header_text";
    public static final String EXTRA_SELECTED_INDEX = "selected_index";
    public static final String EXTRA_PROPERTY_KEY = "property_key";

    private ListView propertiesListview;
    private ArrayList<NotificationRuleProperty> properties = new ArrayList<>();
    private NotificationRulesPropertiesAdapter adapter;
    private String headerString;
    private int selectedValueIndex;
    private ArrayList<String> values;
    private TextView headerTxt;

    private ActionBar actionBar;

    private LinearLayout parentView;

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
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_section_header_with_list);
        final Intent intent = getIntent();

        //Initializing views
        this.propertiesListview = this.findViewById(R.id.listview);
        this.headerTxt = this.findViewById(R.id.header);
        // parentView must be found before initActionBar, which inserts the action bar into it.
        this.parentView = findViewById(R.id.parentView);

        //Init action bar
        initActionBar();

        //Extracting data
        this.values = getIntent().getStringArrayListExtra(EXTRA_VALUES);
        this.headerTxt.setText(getIntent().getStringExtra(EXTRA_HEADER_TEXT));
        // Defaults to -1 when the caller sends no index. The value is handed to the adapter as the
        // pre-selected one.
        this.selectedValueIndex = getIntent().getIntExtra(EXTRA_SELECTED_INDEX, -1);

        //Creating a properties array
        for(int i = 0; i< values.size(); i++){
            // Each property keeps its position in values, so ["Daily", "Weekly"] becomes (Daily,
            // 0) and (Weekly, 1). values must be present, because size() is called on it.
            final String value = values.get(i);
            this.properties.add(new NotificationRuleProperty(value, i));
        }

        //Creating and Binding the properties adapter
        this.adapter = new NotificationRulesPropertiesAdapter(this.properties, this.selectedValueIndex);
        this.adapter.setOnPropertySelectedListener(new NotificationRulesPropertiesAdapter.OnPropertySelectedListener() {
            @Override
            public void onPropertySelected(int position) {
                final Intent returnIntent = new Intent();
                // The caller gets the position the adapter reports and can map it back to
                // EXTRA_VALUES.
                returnIntent.putExtra(EXTRA_PROPERTY_KEY, position);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        this.propertiesListview.setAdapter(this.adapter);
    }

}
