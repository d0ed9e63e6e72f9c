/*
 * Collects a phone number, its owner's name and a country for a notification contact. The
 * supported country list is loaded in onAttach. onCreateView then defaults the country to one
 * whose name contains "united states" and sets the input mask. Tapping the country field opens
 * SelectCountryActivity, whose result updates the country, its dialing code and the mask. A
 * TextWatcher on both fields tells the listener whether name and number are both present, and
 * passes the country code, raw number and name when they are; onAttach has to run before
 * onCreateView, which walks supportedCountries.
 */
package com.bridabex.subtemp.settings.notifications.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.activity.SelectCountryActivity;
import com.bridabex.subtemp.settings.notifications.model.Country;
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber;
import com.bridabex.subtemp.settings.notifications.util.LocalNotificationRulesClient;
import com.bridabex.subtemp.widget.maskedEditText.MaskedEditText;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class EnterPhoneFragment extends Fragment {

    /**
     * Request code used to recognise the country picker's result in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_COUNTRY = 0;

    private ArrayList<Country> supportedCountries;
    private Country country;
    private PhoneNumber phoneNumber;

    private EditText edtName;
    private View selectCountryView;
    private TextView txtCountry;
    private TextView txtCountryCode;
    private MaskedEditText edtNumber;

    private EnterPhoneFragmentListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SELECT_COUNTRY && Activity.RESULT_OK == resultCode) {
            // Codes are compared ignoring case and the last match wins; if none matches, the
            // earlier country stays selected and is shown again.
            String countryId = data.getStringExtra("country_id");
            for (Country country: supportedCountries) {
                if (country.getCode().equalsIgnoreCase(countryId)) {
                    this.country = country;
                }
            }

            txtCountry.setText(this.country.getName());
            txtCountryCode.setText(this.country.getPhoneCode());
            updateMask();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Loads the list through LocalNotificationRulesClient; on IOException or JSONException
            // the stack trace is printed and the list stays null.
            supportedCountries = LocalNotificationRulesClient.Companion.getSupportedCountries(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_phone, container, false);

        edtName = view.findViewById(R.id.edt_name);
        edtNumber = view.findViewById(R.id.edt_number);
        selectCountryView = view.findViewById(R.id.select_country);
        txtCountry = view.findViewById(R.id.txt_country);
        txtCountryCode = view.findViewById(R.id.txt_country_code);

        for (Country country : supportedCountries) {
            // The name is lowercased before matching, so "United States" matches; if several names
            // contain the phrase, the last one is kept.
            if (country.getName().toLowerCase().contains("united states")) {
                this.country = country;
            }
        }

        // Only the name is shown here; the dialing code label is filled in when a country is
        // picked.
        txtCountry.setText(this.country.getName());
        updateMask();

        selectCountryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectCountryActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTRY);
            }
        });

        edtName.addTextChangedListener(infoAvailableWatcher);
        edtNumber.addTextChangedListener(infoAvailableWatcher);

        return view;
    }

    private void updateMask() {
        // Only the country with code "US" gets the US mask; every other country shares one generic
        // mask and a hint padded with trailing spaces.
        if (country.getCode().equalsIgnoreCase("US")) {
            edtNumber.setMask(getString(R.string.us_phone_mask));
            edtNumber.setHint(R.string.phone_number_mask_hint);
        }
        else {
            edtNumber.setHint(getString(R.string.phone_number_mask_hint).concat("                 "));
            edtNumber.setMask(getString(R.string.other_phone_mask));
        }
    }

    private TextWatcher infoAvailableWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                // Both fields have to be non-empty; the number is checked through getRawText, the
                // same value that is sent to the listener.
                if (!edtName.getText().toString().isEmpty() && !edtNumber.getRawText().isEmpty()) {
                    // The country code is read on each edit, so it is the country that was
                    // selected at the time of the latest keystroke.
                    listener.onInfoAvailable(country.getCode(), edtNumber.getRawText(), edtName.getText().toString());
                }
                else {
                    listener.onInfoNotAvailable();
                }
            }
        }
    };

    public void setListener(EnterPhoneFragmentListener listener) {
        this.listener = listener;
    }

    public interface EnterPhoneFragmentListener {
        void onInfoAvailable(String countryCode, String phoneNumber, String ownerName);
        void onInfoNotAvailable();
    }
}
