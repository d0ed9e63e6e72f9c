/*
 * Persists one log that groups measurement log entries under a primary-key id, ties itself to a
 * DayLog through a stored dayLogId, and answers count queries from cached integers when it has
 * them. Each content setter stores its value and then calls updateTimestamp, which stamps
 * lastUpdatedDate and passes the same timestamp argument up to the owning DayLog. The counts use
 * -1 to mean no cached value, in which case they are recomputed by walking the entries and their
 * sessions. Deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import com.bridabex.subtemp.sync.LastModifiedDateTrigger;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_bridabex_subtemp_realm_pojos_MeasurementLogRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class MeasurementLog extends RealmObject
        implements DeleteRules, LastModifiedDateTrigger, com_bridabex_subtemp_realm_pojos_MeasurementLogRealmProxyInterface {

    private static final String TAG = MeasurementLog.class.getSimpleName();

    /**
     * Attaches the Realm context first when the instance is a proxy, so the setters below act on
     * managed storage. The two counts start at -1 so the count methods compute their values on
     * demand until something stores a real number.
     */
    public MeasurementLog(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$dayLogs(null);
        this.setNumberOfMeasurements(-1);
        this.setNumberOfOutOfRange(-1);
    }

    /**
     * Double dispatch: the visitor's delete overload for MeasurementLog decides what removing this
     * log involves.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Nullable
    private Date createdDate;
    @PrimaryKey
    private String id;

    private RealmList<MeasurementLogEntry> measurementLogEntries;
    private TimeInterval timeInterval;
    private String username;

    private String dayLogId;

    /**
     * A value of -1 means not cached; any other value, including 0, is returned as is by
     * measurementsCount.
     */
    private int numberOfMeasurements; //Cache to speed up performance after finding all measurements
    private int numberOfOutOfRange; //Cache to show out of range

    private Date lastUpdatedDate;

    /**
     * A back-link that Realm fills from DayLog.measurementLogs; getDayLog does not read it and
     * resolves the parent through dayLogId instead.
     */
    @io.realm.annotations.LinkingObjects("measurementLogs")
    private RealmResults<DayLog> dayLogs;

    /**
     * Looks up the DayLog whose id equals the stored dayLogId, and returns null when no id has
     * been set.
     */
    public DayLog getDayLog() {
        if (getDayLogId() == null) {
            return null;
        }
        return RealmService.getInstance().findNoCopy("id", getDayLogId(), DayLog.class);
    }

    /**
     * While true, updateTimestamp does nothing, so setters still store values but neither this log
     * nor its DayLog gets a new lastUpdatedDate.
     */
    private boolean doNotTrackUpdates;
    @Override
    public boolean getDoNotTrackUpdates() {
        return doNotTrackUpdates;
    }

    public void setDoNotTrackUpdates(boolean value) {
        doNotTrackUpdates = value;
    }

    private void updateTimestamp() {
        updateTimestamp(null);
    }

    /**
     * A null argument stamps the current time here, and null is also passed up, so the DayLog
     * picks its own current time rather than reusing this one. getDayLog runs a lookup on each
     * call, and nothing is propagated when no DayLog is found.
     */
    public void updateTimestamp(@Nullable Date forceSetTimestamp) {
        if (!doNotTrackUpdates) {
            ZYLog.log(TAG + ": updateTimestamp");
            if (forceSetTimestamp == null) {
                this.setLastUpdatedDate(new Date());
            }
            else {
                this.setLastUpdatedDate(forceSetTimestamp);
            }
            if (getDayLog() != null) getDayLog().updateTimestamp(forceSetTimestamp); //Cant' do any of this if the log is not in a dayLog
        }
    }

    @Nullable
    public Date getCreatedDate() {
        return realmGet$createdDate();
    }

    public String getId() {
        return realmGet$id();
    }

    public Date getLastUpdatedDate() {
        return realmGet$lastUpdatedDate();
    }

    public RealmList<MeasurementLogEntry> getMeasurementLogEntries() {
        return realmGet$measurementLogEntries();
    }

    public TimeInterval getTimeInterval() {
        return realmGet$timeInterval();
    }

    public String getUsername() {
        return realmGet$username();
    }

    public String getDayLogId() {
        return realmGet$dayLogId();
    }

    public void setCreatedDate(Date createdDate) {
        realmSet$createdDate(createdDate);
        updateTimestamp();
    }

    public void setDayLogId(String dayLogId) {
        realmSet$dayLogId(dayLogId);
        updateTimestamp();
    }

    public void setId(String id) {
        realmSet$id(id);
        updateTimestamp();
    }

    /**
     * Writes the field without calling updateTimestamp, because updateTimestamp itself calls this
     * setter and going through it would recurse.
     */
    public void setLastUpdatedDate(Date lastUpdatedDate) {
        realmSet$lastUpdatedDate(lastUpdatedDate);
    }

    public void setMeasurementLogEntries(RealmList<MeasurementLogEntry> logEntries) {
        realmSet$measurementLogEntries(logEntries);
        updateTimestamp();
    }

    public void setTimeInterval(TimeInterval timeInterval) {
        realmSet$timeInterval(timeInterval);
        updateTimestamp();
    }

    public void setUsername(String username) {
        realmSet$username(username);
        updateTimestamp();
    }

    /**
     * Appends to the stored list, so that list must already exist before the first call.
     */
    public void addMeasurementLogEntry(MeasurementLogEntry logEntry) {
        realmGet$measurementLogEntries().add(logEntry);
        updateTimestamp();
    }

    /**
     * Stores the cached count without touching lastUpdatedDate. Passing -1 turns the cache off
     * again.
     */
    public void setNumberOfMeasurements(int numberOfMeasurements) {
        realmSet$numberOfMeasurements(numberOfMeasurements);
    }

    public void setNumberOfOutOfRange(int numberOfOutOfRange) {
        realmSet$numberOfOutOfRange(numberOfOutOfRange);
    }

    /**
     * When the cache is -1, sums the session counts across all entries, for example entries
     * holding 3 and 1 sessions give 4. The computed sum is returned and not written back to the
     * cache.
     */
    public int measurementsCount () {
        if (this.realmGet$numberOfMeasurements() == -1) {
            int count = 0;
            for (MeasurementLogEntry entry : this.getMeasurementLogEntries()) {
                count += entry.getMeasurementSessions().size();
            }
            return count;
        }
        else {
            return this.realmGet$numberOfMeasurements();
        }
    }

    /**
     * When the cache is -1, counts entries whose latest session exists, has at least one action,
     * and is not in range. For example, an entry with no sessions and an out-of-range session with
     * no actions are both skipped, while an out-of-range session with two actions adds 1.
     */
    public int outOfRangeCount () {
        if (this.realmGet$numberOfOutOfRange() == -1) {
            int count = 0;
            for (MeasurementLogEntry entry : this.getMeasurementLogEntries()) {
                MeasurementSession latestSession = entry.getLatestMeasurementSession();
                if (latestSession != null && latestSession.getActions().size() > 0
                        && !latestSession.isInRange()) count++;
            }
            return count;
        }
        else {
            return this.realmGet$numberOfOutOfRange();
        }
    }

    /**
     * Plain field accessors that the getters and setters above go through; none of them changes
     * lastUpdatedDate.
     */
    public RealmResults realmGet$dayLogs() {
        return dayLogs;
    }

    public void realmSet$dayLogs(RealmResults value) {
        this.dayLogs = value;
    }

    public Date realmGet$createdDate() {
        return createdDate;
    }

    public void realmSet$createdDate(Date value) {
        this.createdDate = value;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public RealmList realmGet$measurementLogEntries() {
        return measurementLogEntries;
    }

    public void realmSet$measurementLogEntries(RealmList value) {
        this.measurementLogEntries = value;
    }

    public TimeInterval realmGet$timeInterval() {
        return timeInterval;
    }

    public void realmSet$timeInterval(TimeInterval value) {
        this.timeInterval = value;
    }

    public String realmGet$username() {
        return username;
    }

    public void realmSet$username(String value) {
        this.username = value;
    }

    public String realmGet$dayLogId() {
        return dayLogId;
    }

    public void realmSet$dayLogId(String value) {
        this.dayLogId = value;
    }

    public int realmGet$numberOfMeasurements() {
        return numberOfMeasurements;
    }

    public void realmSet$numberOfMeasurements(int value) {
        this.numberOfMeasurements = value;
    }

    public int realmGet$numberOfOutOfRange() {
        return numberOfOutOfRange;
    }

    public void realmSet$numberOfOutOfRange(int value) {
        this.numberOfOutOfRange = value;
    }

    public Date realmGet$lastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void realmSet$lastUpdatedDate(Date value) {
        this.lastUpdatedDate = value;
    }

}
