/*
 * Account is the stored settings record of one account: report and notification preferences, auto
 * sign-out, and thresholds for measurements flagged as illogical. It is a Realm object. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method, so a Realm proxy
 * can read and write the stored row while a plain instance uses its own fields. Related
 * distribution centers and stores are not held in fields. They are queried by this account's id
 * each time they are requested. Identity is the integer id alone, which both equals and hashCode
 * use.
 */
package com.bridabex.subtemp.realm.pojos;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bridabex_subtemp_realm_pojos_AccountRealmProxyInterface;

import java.util.Date;

/**
 * Holds onto all  needed data for the user
 */
public class Account extends RealmObject implements  DeleteRules, com_bridabex_subtemp_realm_pojos_AccountRealmProxyInterface {

    @Expose
    @PrimaryKey
    private int id;

    @Expose
    private String key;

    @Expose
    private Date lastModifiedDate;

    @Expose
    private boolean modified;

    @Expose
    private String phoneNumberNotifications;

    @Expose
    private String reportsEmailRecipients;

    @Expose
    private boolean autoSignOutWhenIdle;// whether the app will auto sign out when idle

    @Expose
    private long autoSignOutIdlePeriod;

    /**
     * Boxed, so it can be null when no value was ever given, which is different from false.
     */
    @Expose
    private Boolean hideProductImage;// Whether to hide the product image

    @Expose
    private boolean receiveDailyReports;// whether the user receives daily reports

    @Expose
    private boolean receiveWeeklyReports;// whether the user receives weekly reports

    /**
     * The constructor sets no value here, so a new account starts at 0, as do the other int alert
     * settings below.
     */
    @Expose
    private int removeMeasurementsAfter;

    @Expose
    private float ppmIllogicalThreshold;

    @Expose
    private float temperatureIllogicalThreshold;

    @Expose
    private boolean showIllogicalMeasurementAlert;// flag whether illogical alerts are shown

    @Expose
    private int extendTimeframe;

    @Expose
    private int willMissTimeFrameFranchiseeAlert;

    @Expose
    private int actionNotTakenFranchiseeAlert;

    @Expose
    private boolean showUseProbeWarningForHotItems;// show a 'pop up' warning to take temperature probe reading for hot items

    public Account(){
        // The defaults below are written through realmSet$ methods, which a proxy overrides, so
        // the object context is injected before any setter runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults apply to every newly built Account, managed or not. Fields not set here
        // keep Java's defaults: false, 0 or null.
        setShowIllogicalMeasurementAlert(true);
        setPpmIllogicalThreshold(150); // default value is 150
        setTemperatureIllogicalThreshold(5); // default value is 5.0
        setExtendTimeframe(60); // default value is 60

    }

    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        // Double dispatch: the visitor receives this object with the static type Account, so Java
        // picks whichever delete overload the visitor declares for that type.
        deleteRulesVisitor.delete(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Two accounts with the same id are equal even if all their other settings differ. Any
        // object that is not an Account falls back to the inherited equals.
        if(obj != null && obj instanceof Account) {
            return ((Account) obj).getId() == getId();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal accounts share a hash. Changing the id of an account that is
        // already in a hash-based collection leaves it under the old hash.
        return getId();
    }

    public int getActionNotTakenFranchiseeAlert() {
        // Reads through realmGet$ instead of the field, so a managed proxy can return the stored
        // value; every getter below follows this pattern.
        return realmGet$actionNotTakenFranchiseeAlert();
    }

    public long getAutoSignOutIdlePeriod() {
        return realmGet$autoSignOutIdlePeriod();
    }

    public RealmList<AccountDistCenter> getDistCenters() {
        // Runs a new query on every call for the rows whose account link has this account's id,
        // which is the link AccountDistCenter.setAccount sets. Nothing is cached on the account.
        return RealmService.getInstance().findAllAndConvert("account.id", getId(), AccountDistCenter.class);
    }


    public int getExtendTimeframe() {
        return realmGet$extendTimeframe();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public Date getLastModifiedDate() {
        return realmGet$lastModifiedDate();
    }

    public String getPhoneNumberNotifications() {
        return realmGet$phoneNumberNotifications();
    }

    public float getPpmIllogicalThreshold() {
        return realmGet$ppmIllogicalThreshold();
    }

    public int getRemoveMeasurementsAfter() {
        return realmGet$removeMeasurementsAfter();
    }

    public String getReportsEmailRecipients() {
        return realmGet$reportsEmailRecipients();
    }

    public RealmList<Store> getStores() {
       // Same lookup as getDistCenters, but for Store rows whose account.id equals this account's
       // id.
       return RealmService.getInstance().findAllAndConvert("account.id", getId(), Store.class);
    }

    public float getTemperatureIllogicalThreshold() {
        return realmGet$temperatureIllogicalThreshold();
    }

    public int getWillMissTimeFrameFranchiseeAlert() {
        return realmGet$willMissTimeFrameFranchiseeAlert();
    }

    public boolean isAutoSignOutWhenIdle() {
        return realmGet$autoSignOutWhenIdle();
    }

    @Nullable
    public Boolean isHideProductImage() {
        // May return null, so code that unboxes the result straight into a boolean condition
        // throws NullPointerException when no value is set.
        return realmGet$hideProductImage();
    }

    public boolean isModified() {
        return realmGet$modified();
    }

    public boolean isReceiveDailyReports() {
        return realmGet$receiveDailyReports();
    }

    public boolean isReceiveWeeklyReports() {
        return realmGet$receiveWeeklyReports();
    }

    public boolean isShowIllogicalMeasurementAlert() {
        return realmGet$showIllogicalMeasurementAlert();
    }

    public boolean isShowUseProbeWarningForHotItems() {
        return realmGet$showUseProbeWarningForHotItems();
    }

    public void setActionNotTakenFranchiseeAlert(int actionNotTakenFranchiseeAlert) {
        // Writes through realmSet$, so a managed proxy can store the value in its row; every
        // setter below works the same way.
        realmSet$actionNotTakenFranchiseeAlert(actionNotTakenFranchiseeAlert);
    }

    public void setAutoSignOutIdlePeriod(long autoSignOutIdlePeriod) {
        realmSet$autoSignOutIdlePeriod(autoSignOutIdlePeriod);
    }

    public void setAutoSignOutWhenIdle(boolean autoSignOutWhenIdle) {
        realmSet$autoSignOutWhenIdle(autoSignOutWhenIdle);
    }

    public void setExtendTimeframe(int extendTimeframe) {
        realmSet$extendTimeframe(extendTimeframe);
    }

    public void setHideProductImage(Boolean hideProductImage) {
        realmSet$hideProductImage(hideProductImage);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        realmSet$lastModifiedDate(lastModifiedDate);
    }

    public void setModified(boolean modified) {
        realmSet$modified(modified);
    }

    public void setPhoneNumberNotifications(String phoneNumberNotifications) {
        realmSet$phoneNumberNotifications(phoneNumberNotifications);
    }

    public void setPpmIllogicalThreshold(float ppmIllogicalThreshold) {
        realmSet$ppmIllogicalThreshold(ppmIllogicalThreshold);
    }

    public void setReceiveDailyReports(boolean receiveDailyReports) {
        realmSet$receiveDailyReports(receiveDailyReports);
    }

    public void setReceiveWeeklyReports(boolean receiveWeeklyReports) {
        realmSet$receiveWeeklyReports(receiveWeeklyReports);
    }

    public void setRemoveMeasurementsAfter(int removeMeasurementsAfter) {
        realmSet$removeMeasurementsAfter(removeMeasurementsAfter);
    }

    public void setReportsEmailRecipients(String reportsEmailRecipients) {
        realmSet$reportsEmailRecipients(reportsEmailRecipients);
    }

    public void setShowIllogicalMeasurementAlert(boolean showIllogicalMeasurementAlert) {
        realmSet$showIllogicalMeasurementAlert(showIllogicalMeasurementAlert);
    }

    public void setShowUseProbeWarningForHotItems(boolean showUseProbeWarningForHotItems) {
        realmSet$showUseProbeWarningForHotItems(showUseProbeWarningForHotItems);
    }

    public void setTemperatureIllogicalThreshold(float temperatureIllogicalThreshold) {
        realmSet$temperatureIllogicalThreshold(temperatureIllogicalThreshold);
    }

    public void setWillMissTimeFrameFranchiseeAlert(int willMissTimeFrameFranchiseeAlert) {
        realmSet$willMissTimeFrameFranchiseeAlert(willMissTimeFrameFranchiseeAlert);
    }

    @Override
    public int realmGet$actionNotTakenFranchiseeAlert() {
        // On a plain instance the realmGet$ methods read the Java field directly; a proxy replaces
        // them to read the stored row.
        return actionNotTakenFranchiseeAlert;
    }

    @Override
    public long realmGet$autoSignOutIdlePeriod() {
        return autoSignOutIdlePeriod;
    }

    @Override
    public boolean realmGet$autoSignOutWhenIdle() {
        return autoSignOutWhenIdle;
    }

    @Override
    public int realmGet$extendTimeframe() {
        return extendTimeframe;
    }

    @Override
    public Boolean realmGet$hideProductImage() {
        return hideProductImage;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public Date realmGet$lastModifiedDate() {
        return lastModifiedDate;
    }

    @Override
    public boolean realmGet$modified() {
        return modified;
    }

    @Override
    public String realmGet$phoneNumberNotifications() {
        return phoneNumberNotifications;
    }

    @Override
    public float realmGet$ppmIllogicalThreshold() {
        return ppmIllogicalThreshold;
    }

    @Override
    public boolean realmGet$receiveDailyReports() {
        return receiveDailyReports;
    }

    @Override
    public boolean realmGet$receiveWeeklyReports() {
        return receiveWeeklyReports;
    }

    @Override
    public int realmGet$removeMeasurementsAfter() {
        return removeMeasurementsAfter;
    }

    @Override
    public String realmGet$reportsEmailRecipients() {
        return reportsEmailRecipients;
    }

    @Override
    public boolean realmGet$showIllogicalMeasurementAlert() {
        return showIllogicalMeasurementAlert;
    }

    @Override
    public boolean realmGet$showUseProbeWarningForHotItems() {
        return showUseProbeWarningForHotItems;
    }

    @Override
    public float realmGet$temperatureIllogicalThreshold() {
        return temperatureIllogicalThreshold;
    }

    @Override
    public int realmGet$willMissTimeFrameFranchiseeAlert() {
        return willMissTimeFrameFranchiseeAlert;
    }

    @Override
    public void realmSet$actionNotTakenFranchiseeAlert(int actionNotTakenFranchiseeAlert) {
        // On a plain instance the realmSet$ methods assign the Java field directly; a proxy
        // replaces them to write the stored row.
        this.actionNotTakenFranchiseeAlert = actionNotTakenFranchiseeAlert;
    }

    @Override
    public void realmSet$autoSignOutIdlePeriod(long autoSignOutIdlePeriod) {
        this.autoSignOutIdlePeriod = autoSignOutIdlePeriod;
    }

    @Override
    public void realmSet$autoSignOutWhenIdle(boolean autoSignOutWhenIdle) {
        this.autoSignOutWhenIdle = autoSignOutWhenIdle;
    }

    @Override
    public void realmSet$extendTimeframe(int extendTimeframe) {
        this.extendTimeframe = extendTimeframe;
    }

    @Override
    public void realmSet$hideProductImage(Boolean hideProductImage) {
        this.hideProductImage = hideProductImage;
    }

    @Override
    public void realmSet$id(int id) {
        // Within this class id has a public getter but no public setter; this accessor is where it
        // is written.
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$lastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public void realmSet$modified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public void realmSet$phoneNumberNotifications(String phoneNumberNotifications) {
        this.phoneNumberNotifications = phoneNumberNotifications;
    }

    @Override
    public void realmSet$ppmIllogicalThreshold(float ppmIllogicalThreshold) {
        this.ppmIllogicalThreshold = ppmIllogicalThreshold;
    }

    @Override
    public void realmSet$receiveDailyReports(boolean receiveDailyReports) {
        this.receiveDailyReports = receiveDailyReports;
    }

    @Override
    public void realmSet$receiveWeeklyReports(boolean receiveWeeklyReports) {
        this.receiveWeeklyReports = receiveWeeklyReports;
    }

    @Override
    public void realmSet$removeMeasurementsAfter(int removeMeasurementsAfter) {
        this.removeMeasurementsAfter = removeMeasurementsAfter;
    }

    @Override
    public void realmSet$reportsEmailRecipients(String reportsEmailRecipients) {
        this.reportsEmailRecipients = reportsEmailRecipients;
    }

    @Override
    public void realmSet$showIllogicalMeasurementAlert(boolean showIllogicalMeasurementAlert) {
        this.showIllogicalMeasurementAlert = showIllogicalMeasurementAlert;
    }

    @Override
    public void realmSet$showUseProbeWarningForHotItems(
        boolean showUseProbeWarningForHotItems) {
        this.showUseProbeWarningForHotItems = showUseProbeWarningForHotItems;
    }

    @Override
    public void realmSet$temperatureIllogicalThreshold(float temperatureIllogicalThreshold) {
        this.temperatureIllogicalThreshold = temperatureIllogicalThreshold;
    }

    @Override
    public void realmSet$willMissTimeFrameFranchiseeAlert(int willMissTimeFrameFranchiseeAlert) {
        this.willMissTimeFrameFranchiseeAlert = willMissTimeFrameFranchiseeAlert;
    }
}
