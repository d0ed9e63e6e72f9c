/*
 * Represents a country as a Realm-stored, parcelable record with a code key, a display name and a
 * phone code, and builds such records from the country_codes string array resource.
 * getCountryCodesArray splits each resource entry on commas into a three-column table. The two
 * lookup methods re-read and re-parse that table on every call, scan it in resource order and pass
 * the first matching row to buildCountryFromArray, which reorders the columns into constructor
 * arguments.
 */
package com.bridabex.subtemp.settings.notifications.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bridabex.subtemp.R;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Country extends RealmObject implements Parcelable, Serializable {
    /**
     * code is the Realm primary key, so two Country records with the same code map to one stored
     * object.
     */
    @PrimaryKey
    private String code;
    private String name;
    private String phoneCode;

    /**
     * Rebuilds a Country through the Parcel constructor, which reads the three strings in the
     * order writeToParcel wrote them.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /**
     * Realm requires a no-argument constructor to create managed instances.
     */
    public Country() {
    }

    public Country(String code, String name, String phoneCode) {
        this.code = code;
        this.name = name;
        this.phoneCode = phoneCode;
    }

    /**
     * Reads code, name and phoneCode in the order writeToParcel writes them; changing one side
     * without the other would shuffle the fields.
     */
    protected Country(Parcel in) {
        code = in.readString();
        name = in.readString();
        phoneCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(phoneCode);
    }

    // each entry is "name,code,phoneCode"
    private static Country buildCountryFromArray(String[] item) {
        // The columns are reordered for the constructor: a row {"A","B","C"} gives code "B", name
        // "A" and phoneCode "C".
        return new Country(item[1], item[0], item[2]);
    }

    public static String[][] getCountryCodesArray(Context context) {
        String[] countryCodes = context.getResources().getStringArray(R.array.country_codes);
        // Each row has exactly three columns: parts after the third are dropped, and an entry with
        // fewer than three comma-separated parts throws ArrayIndexOutOfBoundsException.
        String[][] countryCodesArray = new String[countryCodes.length][3];

        for (int i = 0; i < countryCodes.length; i++) {
            String[] split = countryCodes[i].split(",");
            for (int j = 0; j < 3; j++) {
                countryCodesArray[i][j] = split[j];
            }
        }

        return countryCodesArray;
    }

    public static Country getCountryFromCountryCode(Context context, String codeToSearch) {
        String[][] countryCodes = getCountryCodesArray(context);

        // Compares column 1 (the code) exactly and case-sensitively; returns the first match, or
        // null when no row matches.
        for (String[] item : countryCodes) {
            if (item[1].equals(codeToSearch)) {
                return buildCountryFromArray(item);
            }
        }

        return null;
    }

    public static Country getCountryFromCountryPhoneCode(Context context, String codeToSearch) {
        String[][] countryCodes = getCountryCodesArray(context);

        // Several rows can share a phone code; only the first one in resource order is returned.
        for (String[] item : countryCodes) {
            if (item[2].equals(codeToSearch)) {
                return buildCountryFromArray(item);
            }
        }

        return null;
    }
}
