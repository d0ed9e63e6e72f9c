/*
 * Stores a distribution center with its key, names, update token and time, contact strings and
 * time zone. Its items are not a stored list: getItems looks up the DistCenterItems that link here
 * each time it is called. Deletion is routed through a DeleteRulesVisitor, and the field accessors
 * use realmGet$/realmSet$ pairs.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * A distribution center that supplies stores; its items are the DistCenterItems linking to it.
 */
public class DistCenter extends RealmObject implements DeleteRules {
    /**
     * The caller-assigned int primary key. getItems matches items against this value, so changing
     * an id after items link here leaves them matched by link, not by the old number.
     */
    @PrimaryKey
    private int id;
    private String key;
    private String name;
    private String exportName;
    private String updateToken;
    private Date updatedOn;
    /**
     * Emails and phone numbers are each one String. Any separator inside them is set by whoever
     * writes them, not by this class.
     */
    private String emails;
    private String phoneNumbers;
    /**
     * The time zone is kept as text; nothing here parses or checks it.
     */
    private String timeZone;

    /**
     * Hands this center to the visitor's DistCenter overload, which decides what happens to items
     * and cutoffs that point at it.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    // The items are the DistCenterItems whose distCenter link is this one.
    public RealmList<DistCenterItem> getItems() {
        // Each call runs a fresh lookup through RealmService on the field path distCenter.id,
        // matched against getId(), so callers in a loop should keep the result. The match goes
        // through each item's distCenter link. An item that has only its int distCenter_id set,
        // with a null link, is not found.
        return RealmService.getInstance().findAllAndConvert("distCenter.id", getId(), DistCenterItem.class);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public String getExportName() {
        return realmGet$exportName();
    }

    public void setExportName(String value) {
        realmSet$exportName(value);
    }

    public String getUpdateToken() {
        return realmGet$updateToken();
    }

    public void setUpdateToken(String value) {
        realmSet$updateToken(value);
    }

    public Date getUpdatedOn() {
        return realmGet$updatedOn();
    }

    public void setUpdatedOn(Date value) {
        realmSet$updatedOn(value);
    }

    public String getEmails() {
        return realmGet$emails();
    }

    public void setEmails(String value) {
        realmSet$emails(value);
    }

    public String getPhoneNumbers() {
        return realmGet$phoneNumbers();
    }

    public void setPhoneNumbers(String value) {
        realmSet$phoneNumbers(value);
    }

    public String getTimeZone() {
        return realmGet$timeZone();
    }

    public void setTimeZone(String value) {
        realmSet$timeZone(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public String realmGet$exportName() {
        return exportName;
    }

    public void realmSet$exportName(String value) {
        this.exportName = value;
    }

    public String realmGet$updateToken() {
        return updateToken;
    }

    public void realmSet$updateToken(String value) {
        this.updateToken = value;
    }

    public Date realmGet$updatedOn() {
        return updatedOn;
    }

    public void realmSet$updatedOn(Date value) {
        this.updatedOn = value;
    }

    public String realmGet$emails() {
        return emails;
    }

    public void realmSet$emails(String value) {
        this.emails = value;
    }

    public String realmGet$phoneNumbers() {
        return phoneNumbers;
    }

    public void realmSet$phoneNumbers(String value) {
        this.phoneNumbers = value;
    }

    public String realmGet$timeZone() {
        return timeZone;
    }

    public void realmSet$timeZone(String value) {
        this.timeZone = value;
    }
}
