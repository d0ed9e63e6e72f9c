/*
 * Describes when a notification fires, as a signed number of minutes relative to an anchor named
 * "start", "end" or "event". getDescription picks a text template by anchor and by the sign of
 * minutes, localizes it and fills in the absolute minute count. equals compares minutes and
 * anchor.
 */
package com.bridabex.subtemp.settings.notifications.model;

import com.google.gson.annotations.SerializedName;
import com.bridabex.localization.LocalizeKt;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationTime implements Serializable {
    private int minutes;
    @SerializedName("relativeTo")
    private String relativelyTo;
    @SerializedName("default")
    private boolean isDefault = false;

    public NotificationTime(int minutes, String relativelyTo) {
        this.minutes = minutes;
        this.relativelyTo = relativelyTo;
    }

    public String getDescription(ArrayList<TimeDescription> timeDescriptions) {
        TimeDescription description = null;

        // Builds the lookup key from the anchor and the sign of minutes: relative to "start", -15
        // looks up "start-", 0 looks up "start0" and 30 looks up "start+". Both the anchor test
        // and the key match ignore case.
        if (relativelyTo.equalsIgnoreCase("start")) {
            if (minutes > 0) {
                description = findDescriptionByKey("start+", timeDescriptions);
            } else if (minutes == 0) {
                description = findDescriptionByKey("start0", timeDescriptions);
            } else {
                description = findDescriptionByKey("start-", timeDescriptions);
            }
        } else if (relativelyTo.equalsIgnoreCase("end")) {
            if (minutes > 0) {
                description = findDescriptionByKey("end+", timeDescriptions);
            } else if (minutes == 0) {
                description = findDescriptionByKey("end0", timeDescriptions);
            } else {
                description = findDescriptionByKey("end-", timeDescriptions);
            }
        } else if (relativelyTo.equalsIgnoreCase("event")) {
            if (minutes > 0) {
                description = findDescriptionByKey("event+", timeDescriptions);
            } else if (minutes == 0) {
                description = findDescriptionByKey("event0", timeDescriptions);
            } else {
                description = findDescriptionByKey("event-", timeDescriptions);
            }
        }

        // An anchor outside the three, or no description with the key, gives an empty string.
        // Otherwise the localized template is formatted with the absolute value, so -15 fills in
        // 15 and the chosen template carries the sign.
        return description != null ? String.format(LocalizeKt.getLocalized(description.getDescription()), Math.abs(minutes)) : "";
    }

    public int getMinutes() {
        return minutes;
    }

    public String getRelativelyTo() {
        return relativelyTo;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Returns the first description whose key matches, ignoring case, or null when none does.
     */
    private static TimeDescription findDescriptionByKey(String key, ArrayList<TimeDescription> descriptions) {
        for (TimeDescription description : descriptions) {
            if (description.getKey().equalsIgnoreCase(key)) {
                return description;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NotificationTime)) {
            return false;
        }

        NotificationTime notificationTime = (NotificationTime) obj;
        // The default flag is not compared, and the anchor comparison here is case-sensitive,
        // unlike the one in getDescription.
        return notificationTime.minutes == this.minutes && notificationTime.relativelyTo.equals(this.relativelyTo);
    }
}
