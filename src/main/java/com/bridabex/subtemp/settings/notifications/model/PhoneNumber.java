/*
 * Stores a text message recipient as a Realm object keyed by id, with a line number, an owner
 * name, a validity flag and its Country. initCountry can restore the country by looking up the
 * stored countryCode in the country resource table. getFormattedLineNumber needs country to be
 * set: it prefixes the country's phone code to the line number as formatted by Android's
 * PhoneNumberUtils for that country code.
 */
package com.bridabex.subtemp.settings.notifications.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class PhoneNumber extends RealmObject implements Parcelable, Serializable {
    @PrimaryKey
    private String id;
    private String countryCode;
    private String lineNumber;
    /**
     * initCountry fills this from countryCode; setCountry and the four-argument constructor set it
     * directly and leave countryCode as it is.
     */
    private Country country;
    private String ownerName;
    private String countryPhoneCode;
    private boolean isValid;

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };

    public Country getCountry() {
        return this.country;
    }

    public String getFormattedLineNumber() {
        // Throws NullPointerException if country is null, for example when initCountry found no
        // matching code. The result is the phone code, a space, then the formatted line number.
        return country.getPhoneCode() + " " + PhoneNumberUtils.formatNumber(lineNumber, country.getCode());
    }

    public String getId() {
        return id;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void initCountry(Context context) {
        // Leaves country null when no entry in the resource has this code.
        this.country = Country.getCountryFromCountryCode(context, this.countryCode);
    }

    public boolean isPhoneNumberValid() {
        return isValid;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public PhoneNumber() {
    }

    public PhoneNumber(String id, String lineNumber, Country country, String ownerName) {
        this.id = id;
        this.lineNumber = lineNumber;
        this.country = country;
        this.ownerName = ownerName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the validity flag travels as a
     * byte, and any nonzero value reads as true.
     */
    protected PhoneNumber(Parcel in) {
        id = in.readString();
        lineNumber = in.readString();
        country = in.readParcelable(Country.class.getClassLoader());
        ownerName = in.readString();
        isValid = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lineNumber);
        // The Country is nested as its own Parcelable and read back with Country's class loader.
        dest.writeParcelable(country, flags);
        dest.writeString(ownerName);
        dest.writeByte((byte) (isValid ? 1 : 0));
    }
}
