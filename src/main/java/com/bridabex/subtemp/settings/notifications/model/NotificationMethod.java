/*
 * Lists the channels a notification rule can send through. Each constant carries a wire string
 * equal to its Gson @SerializedName, so JSON and Parcel use the same text. getName maps a constant
 * to a localized label from string resources, and the Parcelable methods write that text and map
 * it back to a constant.
 */
package com.bridabex.subtemp.settings.notifications.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bridabex.subtemp.R;

public enum NotificationMethod implements Parcelable {
    @SerializedName("POS")
    POS("POS"),
    @SerializedName("ownerPN")
    OWNER_PN_KEY("ownerPN"),
    @SerializedName("storePN")
    STORE_PN("storePN"),
    @SerializedName("emails")
    EMAILS("emails"),
    @SerializedName("textMessages")
    TEXT_MESSAGES("textMessages");

    private final String text;

    NotificationMethod(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getName(Context context) {
        // The switch covers all five constants, so the empty fallback below is reached only by a
        // constant that has no case here.
        switch (this) {
            case POS:
                return context.getString(R.string.pos);
            case EMAILS:
                return context.getString(R.string.email);
            case TEXT_MESSAGES:
                return context.getString(R.string.text_mesages);
            case OWNER_PN_KEY:
                return context.getString(R.string.push_notification_to_owner);
            case STORE_PN:
                return context.getString(R.string.push_notification_to_store);
        }
        return "";
    }

    public static final Creator<NotificationMethod> CREATOR = new Creator<NotificationMethod>() {
        @Override
        public NotificationMethod createFromParcel(Parcel in) {
            // Maps the string written by writeToParcel back to a constant; a string matching none
            // of the five cases yields null rather than an exception. A new constant needs a case
            // here as well.
            switch (in.readString()) {
                case "POS":
                    return NotificationMethod.POS;
                case "ownerPN":
                    return NotificationMethod.OWNER_PN_KEY;
                case "storePN":
                    return NotificationMethod.STORE_PN;
                case "emails":
                    return NotificationMethod.EMAILS;
                case "textMessages":
                    return NotificationMethod.TEXT_MESSAGES;
                default:
                    return null;
            }
        }

        @Override
        public NotificationMethod[] newArray(int size) {
            return new NotificationMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the wire text, e.g. "ownerPN" for OWNER_PN_KEY, which createFromParcel reads
        // back.
        dest.writeString(text);
    }

}
