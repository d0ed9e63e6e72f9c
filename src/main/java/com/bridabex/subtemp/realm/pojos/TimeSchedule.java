/*
 * Groups an ordered RealmList of TimeInterval objects under a uuid primary key, with a key, a
 * default flag and an owning Store.
 */
package com.bridabex.subtemp.realm.pojos;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TimeSchedule extends RealmObject {

    private String key;
    private boolean isDefault;
    private Store store;
    private RealmList<TimeInterval> timeIntervals;
    @PrimaryKey
    private String uuid;

    /**
     * Starting with an empty list lets an unmanaged schedule take intervals before it is stored.
     */
    public TimeSchedule() {
        timeIntervals = new RealmList<>();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public RealmList<TimeInterval> getTimeIntervals() {
        return timeIntervals;
    }

    /**
     * Replaces the whole list rather than merging into it.
     */
    public void setTimeIntervals(RealmList<TimeInterval> timeIntervals) {
        this.timeIntervals = timeIntervals;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
