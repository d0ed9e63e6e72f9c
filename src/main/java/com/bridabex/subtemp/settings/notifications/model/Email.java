/*
 * Wraps a single email address as a Realm object keyed by the address itself, so it can be stored
 * and also passed between Android components as a Parcelable or through Java serialization.
 */
package com.bridabex.subtemp.settings.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Email extends RealmObject implements Parcelable, Serializable {

    /**
     * Because the address is the primary key, storing the same address twice refers to the same
     * Realm record.
     */
    @PrimaryKey
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Email() {
    }

    public Email(String email) {
        this.email = email;
    }

    /**
     * Reads back the one string that writeToParcel writes.
     */
    protected Email(Parcel in) {
        email = in.readString();
    }

    public static final Creator<Email> CREATOR = new Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel in) {
            return new Email(in);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
    }
}
