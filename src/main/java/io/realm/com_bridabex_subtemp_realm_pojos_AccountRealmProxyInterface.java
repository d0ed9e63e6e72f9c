/*
 * Declares a matching realmGet$ and realmSet$ pair for each of the 19 Account fields, with each
 * getter's return type equal to its setter's parameter type, so both sides read and write every
 * field through the same names.
 */
package io.realm;

import java.util.Date;

/**
 * Field accessors of Account, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_realm_pojos_AccountRealmProxyInterface {
    /**
     * The getters come first, sorted alphabetically by field name.
     */
    public int realmGet$actionNotTakenFranchiseeAlert();
    public long realmGet$autoSignOutIdlePeriod();
    public boolean realmGet$autoSignOutWhenIdle();
    public int realmGet$extendTimeframe();
    /**
     * This getter returns a boxed Boolean, so it can return null, unlike the primitive boolean
     * getters.
     */
    public Boolean realmGet$hideProductImage();
    public int realmGet$id();
    /**
     * The String and Date getters return references, so they can return null; the int, long, float
     * and boolean getters cannot.
     */
    public String realmGet$key();
    public Date realmGet$lastModifiedDate();
    public boolean realmGet$modified();
    public String realmGet$phoneNumberNotifications();
    public float realmGet$ppmIllogicalThreshold();
    public boolean realmGet$receiveDailyReports();
    public boolean realmGet$receiveWeeklyReports();
    public int realmGet$removeMeasurementsAfter();
    public String realmGet$reportsEmailRecipients();
    public boolean realmGet$showIllogicalMeasurementAlert();
    public boolean realmGet$showUseProbeWarningForHotItems();
    public float realmGet$temperatureIllogicalThreshold();
    public int realmGet$willMissTimeFrameFranchiseeAlert();
    /**
     * The setters repeat the getters' alphabetical order, one per field.
     */
    public void realmSet$actionNotTakenFranchiseeAlert(int actionNotTakenFranchiseeAlert);
    public void realmSet$autoSignOutIdlePeriod(long autoSignOutIdlePeriod);
    public void realmSet$autoSignOutWhenIdle(boolean autoSignOutWhenIdle);
    public void realmSet$extendTimeframe(int extendTimeframe);
    /**
     * This setter's parameter is a boxed Boolean, so null is a valid argument here, unlike the
     * other boolean setters.
     */
    public void realmSet$hideProductImage(Boolean hideProductImage);
    public void realmSet$id(int id);
    public void realmSet$key(String key);
    public void realmSet$lastModifiedDate(Date lastModifiedDate);
    public void realmSet$modified(boolean modified);
    public void realmSet$phoneNumberNotifications(String phoneNumberNotifications);
    public void realmSet$ppmIllogicalThreshold(float ppmIllogicalThreshold);
    public void realmSet$receiveDailyReports(boolean receiveDailyReports);
    public void realmSet$receiveWeeklyReports(boolean receiveWeeklyReports);
    public void realmSet$removeMeasurementsAfter(int removeMeasurementsAfter);
    public void realmSet$reportsEmailRecipients(String reportsEmailRecipients);
    public void realmSet$showIllogicalMeasurementAlert(boolean showIllogicalMeasurementAlert);
    public void realmSet$showUseProbeWarningForHotItems(boolean showUseProbeWarningForHotItems);
    public void realmSet$temperatureIllogicalThreshold(float temperatureIllogicalThreshold);
    public void realmSet$willMissTimeFrameFranchiseeAlert(int willMissTimeFrameFranchiseeAlert);
}
