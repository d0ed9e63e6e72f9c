/*
 * Records one day's log for a store: its date, a note, reviews, measurement logs and daily
 * entries, the time intervals and schedule used, and the metadata for syncing with a remote file.
 * Setters for the day's content and the add methods call updateTimestamp, which stamps
 * lastUpdatedDate unless doNotTrackUpdates is set; the sync setters leave that date alone.
 * isSynced compares the stamp with lastUploadedDate, and isFetched compares the fetched and
 * current remote update dates. Remote logs count as synced and are never editable.
 */
package com.bridabex.subtemp.realm.pojos;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import com.bridabex.subtemp.sync.LastModifiedDateTrigger;
import com.bridabex.subtemp.utilities.DateHelper;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.com_bridabex_subtemp_realm_pojos_DayLogRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class DayLog extends RealmObject
    implements DeleteRules, LastModifiedDateTrigger, com_bridabex_subtemp_realm_pojos_DayLogRealmProxyInterface
{
    /**
     * Prefix for the log lines written by updateTimestamp.
     */
    private static final String TAG = DayLog.class.getSimpleName();

    @PrimaryKey
    private String id;
    private Date day;
    /**
     * When this is non-empty and parsable, getRealDay prefers it over day.
     */
    @Nullable
    private String dayString;
    private Store store;
    @Nullable
    private DayLogNote dayLogNote;
    private RealmList<DayLogReview> dayLogReviews;
    private int timeZoneOffset;
    private int jsonVersion;
    private RealmList<MeasurementLog> measurementLogs;
    private RealmList<MeasurementLogEntry> dailyMeasurementLogEntries;
    /**
     * Read and written only as a whole int through the accessors here; setting it stamps
     * lastUpdatedDate.
     */
    private int TimeIntervalsMask;
    /**
     * A remote log counts as synced in isSynced and is never editable in isEditable.
     */
    private boolean isRemote;
    private String remoteFilePath;
    public String remoteFileHeaderJson;
    /**
     * Set by updateTimestamp to the time of the change; isSynced needs an upload strictly after
     * it.
     */
    private Date lastUpdatedDate;
    private Date lastUploadedDate;
    @Nullable
    private Date myRemoteLastUploadedDate;
    /**
     * isFetched treats the log as up to date only when fetchedRemoteLastUpdatedDate equals this
     * value.
     */
    private Date remoteLastUpdatedDate;
    private Date fetchedRemoteLastUpdatedDate;
    private Date forceDateToRemove;
    private boolean isFetched;
    private boolean cachedMeasurementsCount;
    private boolean mergeable;
    private TimeSchedule timeSchedule;
    /**
     * Read directly rather than through a realm accessor. While it is true, updateTimestamp does
     * nothing, so content setters change data without touching lastUpdatedDate.
     */
    private boolean doNotTrackUpdates;

    public DayLog()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts with empty lists so the add methods can append on a new instance. lastUpdatedDate
        // stays null until the first tracked change.
        setCachedMeasurementsCount(false);
        setMergeable(false);
        realmSet$measurementLogs(new RealmList<MeasurementLog>());
        realmSet$dailyMeasurementLogEntries(new RealmList<MeasurementLogEntry>());
        realmSet$dayLogReviews(new RealmList<DayLogReview>());
    }

    private void updateTimestamp() {
        // Passing null makes updateTimestamp use the current time.
        updateTimestamp(null);
    }

    /**
     * Appends and then stamps. Unlike the other add methods, it sets no day log id on the entry.
     */
    public void addDailyMeasurementLogEntry(MeasurementLogEntry measurementLogEntry)
    {
        realmGet$dailyMeasurementLogEntries().add(measurementLogEntry);
        this.updateTimestamp();
    }

    public void addDayLogReview(DayLogReview dayLogReview)
    {
        RealmList<DayLogReview> dayLogReviews = realmGet$dayLogReviews();
        dayLogReviews.add(dayLogReview);
        // Copies the id as it is now, so reviews and measurement logs added before setId keep the
        // earlier id.
        dayLogReview.setDayLogId(realmGet$id());
        this.updateTimestamp();
    }

    public void addMeasurementLog(MeasurementLog measurementLog)
    {
        realmGet$measurementLogs().add(measurementLog);
        measurementLog.setDayLogId(realmGet$id());
        this.updateTimestamp();
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public boolean getCachedMeasurementsCount()
    {
        return realmGet$cachedMeasurementsCount();
    }
    /**
     * Returns the list object itself, so adding to it directly skips the timestamp that
     * addDailyMeasurementLogEntry sets.
     */
    public RealmList<MeasurementLogEntry> getDailyMeasurementLogEntries() {
        return realmGet$dailyMeasurementLogEntries();
    }
    public Date getDay() {
        return realmGet$day();
    }
    @Nullable
    public DayLogNote getDayLogNote() {
        return realmGet$dayLogNote();
    }
    public RealmList<DayLogReview> getDayLogReviews() {
        return realmGet$dayLogReviews();
    }

    public Date getForceDateToRemove() {
        return realmGet$forceDateToRemove();
    }

    public String getId()
    {
        return realmGet$id();
    }

    public int getJsonVersion() {
        return realmGet$jsonVersion();
    }

    public Date getLastUpdatedDate() {
        return realmGet$lastUpdatedDate();
    }
    public Date getLastUploadedDate()
    {
        return realmGet$lastUploadedDate();
    }

    public RealmList<MeasurementLog> getMeasurementLogs() {
        return realmGet$measurementLogs();
    }
    @Nullable
    public Date getMyRemoteLastUploadedDate()
    {
        return realmGet$myRemoteLastUploadedDate();
    }

    public Date getRealDay()
    {
        // a parsable dayString takes precedence over the stored day
        Date result = getDay();
        // A null or empty dayString, or one that DateHelper.getDayFromDate cannot parse, falls
        // back to day.
        if (realmGet$dayString() != null && !realmGet$dayString().isEmpty())
        {
            Date parsedRealDay = DateHelper.getDayFromDate(realmGet$dayString());
            if (parsedRealDay != null) {
                result = parsedRealDay;
            }
        }
        return result;
    }
    public String getRemoteFilePath()
    {
        return realmGet$remoteFilePath();
    }
    public Date getRemoteLastUpdatedDate()
    {
        return realmGet$remoteLastUpdatedDate();
    }

    public RealmResults<MeasurementLog> getSortedMeasurementLogs() {
        // Orders by the linked timeInterval's order field, highest first, and returns a
        // RealmResults instead of reordering the stored list.
        return realmGet$measurementLogs().sort("timeInterval.order", Sort.DESCENDING);
    }

    public Store getStore() {
        return realmGet$store();
    }
    public int getTimeIntervalsMask() {
        return realmGet$TimeIntervalsMask();
    }
    public TimeSchedule getTimeSchedule() {
        return realmGet$timeSchedule();
    }
    public int getTimeZoneOffset() {
        return realmGet$timeZoneOffset();
    }

    public boolean isEditable()
    {
        // Editable only for a local log whose day is today according to DateHelper.compareTwoDays.
        // It checks day, not getRealDay.
        Date today = new Date();
        return !realmGet$isRemote() && DateHelper.compareTwoDays(today, this.getDay()) == 0;
    }
    public boolean isFetched() {
        // A log that was never fetched is not fetched. Otherwise, a log fetched at a remote update
        // time of 10:00, while the remote now reports 11:00, has differing dates and gives false.
        // A null remoteLastUpdatedDate also gives false.
        boolean result = wasFetchedAtLeastOnce();
        if (!result) return false;
        return realmGet$fetchedRemoteLastUpdatedDate().equals(realmGet$remoteLastUpdatedDate());
    }

    public boolean isMergeable()
    {
        return realmGet$mergeable();
    }
    public boolean isRemote() {
        return realmGet$isRemote();
    }

    public boolean isSynced()
    {
        // Remote logs count as synced whatever their dates.
        if (realmGet$isRemote()) {
            return true;
        }
        // An upload at the same instant as the last update is not after it, so the log still
        // counts as unsynced.
        return (realmGet$lastUploadedDate() != null && realmGet$lastUploadedDate().after(realmGet$lastUpdatedDate()));
    }
    public void setCachedMeasurementsCount(boolean x)
    {
        realmSet$cachedMeasurementsCount(x);
    }
    public void setDay(Date x) {
        realmSet$day(x);
        updateTimestamp();
    }

    public void setDayLogNote(@Nullable DayLogNote dayLogNote) {
        realmSet$dayLogNote(dayLogNote);
        updateTimestamp();
    }
    public void setDayString(@Nullable String x)
    {
        // Unlike setDay, this does not stamp lastUpdatedDate.
        realmSet$dayString(x);
    }

    @Override
    public boolean getDoNotTrackUpdates() {
        return doNotTrackUpdates;
    }

    public void setDoNotTrackUpdates(boolean doNotTrackUpdates) {
        this.doNotTrackUpdates = doNotTrackUpdates;
    }

    public void setFetchedRemoteLastUpdatedDate(Date x)
    {
        // Sync bookkeeping setters such as this one, setLastUploadedDate and
        // setRemoteLastUpdatedDate do not call updateTimestamp, so recording sync state leaves
        // lastUpdatedDate unchanged.
        realmSet$fetchedRemoteLastUpdatedDate(x);
    }

    public void setForceDateToRemove(Date x)
    {
        realmSet$forceDateToRemove(x);
    }

    public void setId(String x)
    {
        realmSet$id(x);
        // Changing the id counts as a content change and stamps lastUpdatedDate.
        this.updateTimestamp();
    }
    public void setJsonVersion(int x)
    {
        realmSet$jsonVersion(x);
    }
    public void setLastUploadedDate(Date x)
    {
        realmSet$lastUploadedDate(x);
    }
    public void setMergeable(boolean mergeable)
    {
        realmSet$mergeable(mergeable);
    }
    public void setMyRemoteLastUploadedDate(@Nullable Date x)
    {
        realmSet$myRemoteLastUploadedDate(x);
    }
    public void setRemote(boolean x)
    {
        realmSet$isRemote(x);
    }
    public void setRemoteFileHeaderJson(String x)
    {
        // Writes through the accessor. The public field remoteFileHeaderJson can also be assigned
        // directly, and neither path stamps lastUpdatedDate.
        realmSet$remoteFileHeaderJson(x);
    }
    public void setRemoteFilePath(String x)
    {
        realmSet$remoteFilePath(x);
    }
    public void setRemoteLastUpdatedDate(Date x)
    {
        realmSet$remoteLastUpdatedDate(x);
    }
    public void setStore(Store store) {
        realmSet$store(store);
        updateTimestamp();
    }
    public void setTimeIntervalsMask(int mask) {
        realmSet$TimeIntervalsMask(mask);
        // Logs the stored mask next to the value passed, so the two can be compared.
        ZYLog.log("rmh: " + realmGet$TimeIntervalsMask() + "@" + mask);
        updateTimestamp();
    }
    public void setTimeSchedule(TimeSchedule timeSchedule)
    {
        realmSet$timeSchedule(timeSchedule);
        updateTimestamp();
    }
    public void setTimeZoneOffset(int timeZoneOffset)
    {
        realmSet$timeZoneOffset(timeZoneOffset);
        updateTimestamp();
    }

    public boolean wasFetchedAtLeastOnce() {
        // A null fetched date means no fetch was ever recorded; isFetched checks this first.
        return realmGet$fetchedRemoteLastUpdatedDate() != null;
    }

    public void updateTimestamp(@Nullable Date changeDate)
    {
        // Returns before logging or stamping, so suppressed updates leave no trace in the log
        // either.
        if (doNotTrackUpdates) return;
        ZYLog.log(TAG +  ": " + "updateTimestamp");
        // Callers can pass the time a change actually happened; null stamps the current time.
        if (changeDate == null)
            realmSet$lastUpdatedDate( (new Date()) );
        else
            realmSet$lastUpdatedDate(changeDate);
        ZYLog.log(TAG + ": " + "updateTimestamp " + realmGet$lastUpdatedDate().toString());
    }

    /**
     * The realmGet$/realmSet$ pairs from here on read and write the backing fields directly, and
     * the public methods above route through them.
     */
    @Override
    public int realmGet$TimeIntervalsMask() {
        return TimeIntervalsMask;
    }

    @Override
    public boolean realmGet$cachedMeasurementsCount() {
        return cachedMeasurementsCount;
    }

    @Override
    public RealmList<MeasurementLogEntry> realmGet$dailyMeasurementLogEntries() {
        return dailyMeasurementLogEntries;
    }

    @Override
    public Date realmGet$day() {
        return day;
    }

    @Override
    public DayLogNote realmGet$dayLogNote() {
        return dayLogNote;
    }

    @Override
    public RealmList<DayLogReview> realmGet$dayLogReviews() {
        return dayLogReviews;
    }

    @Override
    public String realmGet$dayString() {
        return dayString;
    }

    @Override
    public Date realmGet$fetchedRemoteLastUpdatedDate() {
        return fetchedRemoteLastUpdatedDate;
    }

    @Override
    public Date realmGet$forceDateToRemove() {
        return forceDateToRemove;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isFetched() {
        return isFetched;
    }

    @Override
    public boolean realmGet$isRemote() {
        return isRemote;
    }

    @Override
    public int realmGet$jsonVersion() {
        return jsonVersion;
    }

    @Override
    public Date realmGet$lastUpdatedDate() {
        return lastUpdatedDate;
    }

    @Override
    public Date realmGet$lastUploadedDate() {
        return lastUploadedDate;
    }

    @Override
    public RealmList<MeasurementLog> realmGet$measurementLogs() {
        return measurementLogs;
    }

    @Override
    public boolean realmGet$mergeable() {
        return mergeable;
    }

    @Override
    public Date realmGet$myRemoteLastUploadedDate() {
        return myRemoteLastUploadedDate;
    }

    @Override
    public String realmGet$remoteFileHeaderJson() {
        return remoteFileHeaderJson;
    }

    @Override
    public String realmGet$remoteFilePath() {
        return remoteFilePath;
    }

    @Override
    public Date realmGet$remoteLastUpdatedDate() {
        return remoteLastUpdatedDate;
    }

    @Override
    public Store realmGet$store() {
        return store;
    }

    @Override
    public TimeSchedule realmGet$timeSchedule() {
        return timeSchedule;
    }

    @Override
    public int realmGet$timeZoneOffset() {
        return timeZoneOffset;
    }

    @Override
    public void realmSet$TimeIntervalsMask(int timeIntervalsMask) {
        TimeIntervalsMask = timeIntervalsMask;
    }

    @Override
    public void realmSet$cachedMeasurementsCount(boolean cachedMeasurementsCount) {
        this.cachedMeasurementsCount = cachedMeasurementsCount;
    }

    @Override
    public void realmSet$dailyMeasurementLogEntries(RealmList<MeasurementLogEntry> dailyMeasurementLogEntries) {
        this.dailyMeasurementLogEntries = dailyMeasurementLogEntries;
    }

    @Override
    public void realmSet$day(Date day) {
        this.day = day;
    }

    @Override
    public void realmSet$dayLogNote(DayLogNote dayLogNote) {
        this.dayLogNote = dayLogNote;
    }

    @Override
    public void realmSet$dayLogReviews(RealmList<DayLogReview> dayLogReviews) {
        this.dayLogReviews = dayLogReviews;
    }

    @Override
    public void realmSet$dayString(String dayString) {
        this.dayString = dayString;
    }

    @Override
    public void realmSet$fetchedRemoteLastUpdatedDate(Date fetchedRemoteLastUpdatedDate) {
        this.fetchedRemoteLastUpdatedDate = fetchedRemoteLastUpdatedDate;
    }

    @Override
    public void realmSet$forceDateToRemove(Date forceDateToRemove) {
        this.forceDateToRemove = forceDateToRemove;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFetched(boolean isFetched) {
        this.isFetched = isFetched;
    }

    @Override
    public void realmSet$isRemote(boolean isRemote) {
        this.isRemote = isRemote;
    }

    @Override
    public void realmSet$jsonVersion(int jsonVersion) {
        this.jsonVersion = jsonVersion;
    }

    @Override
    public void realmSet$lastUpdatedDate(Date lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    @Override
    public void realmSet$lastUploadedDate(Date lastUploadedDate) {
        this.lastUploadedDate = lastUploadedDate;
    }

    @Override
    public void realmSet$measurementLogs(RealmList<MeasurementLog> measurementLogs) {
        this.measurementLogs = measurementLogs;
    }

    @Override
    public void realmSet$mergeable(boolean mergeable) {
        this.mergeable = mergeable;
    }

    @Override
    public void realmSet$myRemoteLastUploadedDate(Date myRemoteLastUploadedDate) {
        this.myRemoteLastUploadedDate = myRemoteLastUploadedDate;
    }

    @Override
    public void realmSet$remoteFileHeaderJson(String remoteFileHeaderJson) {
        this.remoteFileHeaderJson = remoteFileHeaderJson;
    }

    @Override
    public void realmSet$remoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }

    @Override
    public void realmSet$remoteLastUpdatedDate(Date remoteLastUpdatedDate) {
        this.remoteLastUpdatedDate = remoteLastUpdatedDate;
    }

    /**
     * A plain assignment with no timestamp; setStore wraps it and adds the stamp.
     */
    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }

    @Override
    public void realmSet$timeSchedule(TimeSchedule timeSchedule) {
        this.timeSchedule = timeSchedule;
    }

    @Override
    public void realmSet$timeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }
}
