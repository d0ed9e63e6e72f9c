/*
 * Declares getter and setter pairs for the log's fields, which Realm routes to a managed object's
 * stored row; besides ids, dates and a username it holds a time interval link, an entries list and
 * two int counts.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.TimeInterval;
import java.util.Date;

/**
 * Field accessors of MeasurementLog, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_realm_pojos_MeasurementLogRealmProxyInterface {
    /**
     * As a RealmResults field this can only be a backlink from objects that point here, not a
     * stored value.
     */
    public RealmResults realmGet$dayLogs();
    public void realmSet$dayLogs(RealmResults value);
    public Date realmGet$createdDate();
    public void realmSet$createdDate(Date value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList realmGet$measurementLogEntries();
    public void realmSet$measurementLogEntries(RealmList value);
    public TimeInterval realmGet$timeInterval();
    public void realmSet$timeInterval(TimeInterval value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$dayLogId();
    public void realmSet$dayLogId(String value);
    public int realmGet$numberOfMeasurements();
    public void realmSet$numberOfMeasurements(int value);
    public int realmGet$numberOfOutOfRange();
    public void realmSet$numberOfOutOfRange(int value);
    public Date realmGet$lastUpdatedDate();
    public void realmSet$lastUpdatedDate(Date value);
}
