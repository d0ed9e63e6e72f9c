/*
 * A holder, not a RealmObject, that pairs a JSONObject with a last-modified Date. Both are stored
 * and returned by reference with no null checks.
 */
package com.bridabex.subtemp.realm.pojos;

import java.util.Date;

import org.json.JSONObject;

public class SettingsResultObject {

    private JSONObject json;
    private Date lastModifiedDate;

    public SettingsResultObject(JSONObject json, Date lastModifiedDate) {
        this.json = json;
        this.lastModifiedDate = lastModifiedDate;
    }

    public JSONObject getJson() {
        return json;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }
}
