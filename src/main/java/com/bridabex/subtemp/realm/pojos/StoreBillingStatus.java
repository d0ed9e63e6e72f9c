/*
 * Holds one store's billing state as a Realm object keyed by storeId: card digits and expiry text,
 * renewal date, plan length, an issue flag, issue code and failure count. Deletion goes through
 * the DeleteRules visitor. Each public getter and setter delegates to a realmGet$ or realmSet$
 * method, which a Realm proxy subclass overrides, while an unmanaged instance just uses its
 * fields.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.StoreBillingStatusRealmInterface;
import java.util.Date;

/**
 * Stored StoreBillingStatus; the fields follow its Realm proxy's schema.
 */
public class StoreBillingStatus extends RealmObject implements DeleteRules, StoreBillingStatusRealmInterface {
    /**
     * Primary key, so there is one record per store id, and Realm rejects a change to it once the
     * object is managed.
     */
    @PrimaryKey
    private int storeId;
    private String lastFourDigits;
    private String expiry;
    private Date renewalDate;
    private int planMonths;
    /**
     * Boxed, so null is a third state besides true and false, while the int fields default to 0
     * instead.
     */
    private Boolean hasBillingIssue;
    private int issueCode;
    private int failureCount;

    /**
     * Passes itself to the visitor so that overload resolution picks the StoreBillingStatus rules,
     * and a null visitor throws NullPointerException here.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public int getStoreId() {
        return realmGet$storeId();
    }

    public void setStoreId(int value) {
        realmSet$storeId(value);
    }

    public String getLastFourDigits() {
        return realmGet$lastFourDigits();
    }

    public void setLastFourDigits(String value) {
        realmSet$lastFourDigits(value);
    }

    public String getExpiry() {
        return realmGet$expiry();
    }

    public void setExpiry(String value) {
        realmSet$expiry(value);
    }

    public Date getRenewalDate() {
        return realmGet$renewalDate();
    }

    public void setRenewalDate(Date value) {
        realmSet$renewalDate(value);
    }

    public int getPlanMonths() {
        return realmGet$planMonths();
    }

    public void setPlanMonths(int value) {
        realmSet$planMonths(value);
    }

    /**
     * Returns the boxed value, and assigning it to a boolean when it is null throws.
     */
    public Boolean getHasBillingIssue() {
        return realmGet$hasBillingIssue();
    }

    public void setHasBillingIssue(Boolean value) {
        realmSet$hasBillingIssue(value);
    }

    public int getIssueCode() {
        return realmGet$issueCode();
    }

    public void setIssueCode(int value) {
        realmSet$issueCode(value);
    }

    public int getFailureCount() {
        return realmGet$failureCount();
    }

    public void setFailureCount(int value) {
        realmSet$failureCount(value);
    }

    /**
     * The realmGet$/realmSet$ pairs below read and write only the fields, so an unmanaged instance
     * keeps its values in memory until it is stored.
     */
    public int realmGet$storeId() {
        return storeId;
    }

    public void realmSet$storeId(int value) {
        this.storeId = value;
    }

    public String realmGet$lastFourDigits() {
        return lastFourDigits;
    }

    public void realmSet$lastFourDigits(String value) {
        this.lastFourDigits = value;
    }

    public String realmGet$expiry() {
        return expiry;
    }

    public void realmSet$expiry(String value) {
        this.expiry = value;
    }

    public Date realmGet$renewalDate() {
        return renewalDate;
    }

    public void realmSet$renewalDate(Date value) {
        this.renewalDate = value;
    }

    public int realmGet$planMonths() {
        return planMonths;
    }

    public void realmSet$planMonths(int value) {
        this.planMonths = value;
    }

    public Boolean realmGet$hasBillingIssue() {
        return hasBillingIssue;
    }

    public void realmSet$hasBillingIssue(Boolean value) {
        this.hasBillingIssue = value;
    }

    public int realmGet$issueCode() {
        return issueCode;
    }

    public void realmSet$issueCode(int value) {
        this.issueCode = value;
    }

    public int realmGet$failureCount() {
        return failureCount;
    }

    public void realmSet$failureCount(int value) {
        this.failureCount = value;
    }
}
