/*
 * Declares getter and setter pairs for billing status: plan months, store id, expiry text, renewal
 * date, a boxed Boolean issue flag, issue code, last four digits and failure count. Only the
 * Boolean, Date and String getters can return null.
 */
package io.realm;

import java.util.Date;

public interface StoreBillingStatusRealmInterface {

    public int realmGet$planMonths();

    public void realmSet$planMonths(int value);

    public int realmGet$storeId();

    public void realmSet$storeId(int value);

    public String realmGet$expiry();

    public void realmSet$expiry(String value);

    public Date realmGet$renewalDate();

    public void realmSet$renewalDate(Date value);

    public Boolean realmGet$hasBillingIssue();

    public void realmSet$hasBillingIssue(Boolean value);

    public int realmGet$issueCode();

    public void realmSet$issueCode(int value);

    public String realmGet$lastFourDigits();

    public void realmSet$lastFourDigits(String value);

    public int realmGet$failureCount();

    public void realmSet$failureCount(int value);
}
