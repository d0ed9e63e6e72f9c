/*
 * Pairs a getter with a setter for each of the 24 fields of a day's log, so Realm can send field
 * reads and writes through a managed object's stored row instead of plain Java fields. The fields
 * mix primitive flags and counters, Date and String values, single links to a note, a store and a
 * time schedule, and RealmList relations to entries, reviews and measurement logs.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DayLogNote;
import com.bridabex.subtemp.realm.pojos.DayLogReview;
import com.bridabex.subtemp.realm.pojos.MeasurementLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.TimeSchedule;
import java.util.Date;

/**
 * Field accessors of DayLog, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_realm_pojos_DayLogRealmProxyInterface {
    /**
     * Primitive int and boolean accessors like this one cannot carry null, so a field never set
     * reads back as 0 or false.
     */
    public int realmGet$TimeIntervalsMask();
    public boolean realmGet$cachedMeasurementsCount();
    /**
     * On a managed object this list reads from the database and stays live; adding to it needs an
     * open write transaction.
     */
    public RealmList<MeasurementLogEntry> realmGet$dailyMeasurementLogEntries();
    public Date realmGet$day();
    /**
     * Setting a link to null detaches the linked object; it does not delete it from the Realm.
     */
    public DayLogNote realmGet$dayLogNote();
    public RealmList<DayLogReview> realmGet$dayLogReviews();
    public String realmGet$dayString();
    public Date realmGet$fetchedRemoteLastUpdatedDate();
    public Date realmGet$forceDateToRemove();
    public String realmGet$id();
    public boolean realmGet$isFetched();
    public boolean realmGet$isRemote();
    public int realmGet$jsonVersion();
    public Date realmGet$lastUpdatedDate();
    public Date realmGet$lastUploadedDate();
    public RealmList<MeasurementLog> realmGet$measurementLogs();
    public boolean realmGet$mergeable();
    public Date realmGet$myRemoteLastUploadedDate();
    public String realmGet$remoteFileHeaderJson();
    public String realmGet$remoteFilePath();
    public Date realmGet$remoteLastUpdatedDate();
    /**
     * Store and TimeSchedule are single links like dayLogNote; on a managed object the getter
     * returns a managed proxy of the linked row, or null.
     */
    public Store realmGet$store();
    public TimeSchedule realmGet$timeSchedule();
    public int realmGet$timeZoneOffset();
    public void realmSet$TimeIntervalsMask(int timeIntervalsMask);
    public void realmSet$cachedMeasurementsCount(boolean cachedMeasurementsCount);
    public void realmSet$dailyMeasurementLogEntries(RealmList<MeasurementLogEntry> dailyMeasurementLogEntries);
    public void realmSet$day(Date day);
    public void realmSet$dayLogNote(DayLogNote dayLogNote);
    public void realmSet$dayLogReviews(RealmList<DayLogReview> dayLogReviews);
    public void realmSet$dayString(String dayString);
    public void realmSet$fetchedRemoteLastUpdatedDate(Date fetchedRemoteLastUpdatedDate);
    public void realmSet$forceDateToRemove(Date forceDateToRemove);
    public void realmSet$id(String id);
    public void realmSet$isFetched(boolean isFetched);
    public void realmSet$isRemote(boolean isRemote);
    public void realmSet$jsonVersion(int jsonVersion);
    public void realmSet$lastUpdatedDate(Date lastUpdatedDate);
    public void realmSet$lastUploadedDate(Date lastUploadedDate);
    public void realmSet$measurementLogs(RealmList<MeasurementLog> measurementLogs);
    public void realmSet$mergeable(boolean mergeable);
    public void realmSet$myRemoteLastUploadedDate(Date myRemoteLastUploadedDate);
    public void realmSet$remoteFileHeaderJson(String remoteFileHeaderJson);
    public void realmSet$remoteFilePath(String remoteFilePath);
    public void realmSet$remoteLastUpdatedDate(Date remoteLastUpdatedDate);
    public void realmSet$store(Store store);
    public void realmSet$timeSchedule(TimeSchedule timeSchedule);
    public void realmSet$timeZoneOffset(int timeZoneOffset);
}
