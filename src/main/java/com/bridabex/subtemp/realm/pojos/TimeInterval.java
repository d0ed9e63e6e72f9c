/*
 * Stores one named time interval as a Realm object: its start and end times, an order, an enabled
 * flag, a title and a key. The public start and end setters take text and parse it into a Date
 * through TimeIntervalManager, while the realmSet$ accessors take Date values as they are. A
 * backlink query fills timeSchedules with every TimeSchedule whose timeIntervals list holds this
 * interval, and getTimeSchedule reads from it. getTimeAlias turns the two stored dates into
 * 24-hour strings and joins them for display through TimeIntervalsDisplay.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.nomeMp.utils.TimeIntervalsDisplay;
import com.bridabex.subtemp.realm.manager.TimeIntervalManager;
import com.bridabex.subtemp.utilities.DateExtensionsKt;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

import java.text.ParseException;
import java.util.Date;

public class TimeInterval extends RealmObject {

    private boolean enabled;
    private Date endTime;
    /**
     * Kept as raw text, unlike startTime and endTime, which are stored as Date values.
     */
    private String firstNotificationTime;
    private String key;
    private int order;
    private Date startTime;
    /**
     * A plain string. Nothing in this class sets it from the backlinked schedules or checks it
     * against them.
     */
    private String timeScheduleUuid;
    // schedules whose timeIntervals list contains this interval
    @LinkingObjects("timeIntervals")
    private final RealmResults<TimeSchedule> timeSchedules;
    private String title;
    @PrimaryKey
    private String uuid;

    public TimeInterval() {
        timeSchedules = null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * The assignment runs only after parseDate returns, so a ParseException leaves the previous
     * endTime in place.
     */
    public void setEndTime(String endTimeStr) throws ParseException {
        this.endTime = TimeIntervalManager.parseDate(endTimeStr);
    }

    public String getFirstNotificationTime() {
        return firstNotificationTime;
    }

    public void setFirstNotificationTime(String firstNotificationTime) {
        this.firstNotificationTime = firstNotificationTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * The same parse-then-assign order as setEndTime applies, so a failed parse keeps the old
     * startTime.
     */
    public void setStartTime(String startTimeStr) throws ParseException {
        this.startTime = TimeIntervalManager.parseDate(startTimeStr);
    }

    /**
     * Formats both stored dates as 24-hour strings, then passes them with the flag true and the
     * separator "-" to the shared display helper.
     */
    public String getTimeAlias() {
        final String startTimeStr = DateExtensionsKt.dateToFull24hTimeString(startTime);
        final String endTimeStr = DateExtensionsKt.dateToFull24hTimeString(endTime);
        return TimeIntervalsDisplay.INSTANCE.displayTimeInterval(startTimeStr, endTimeStr, true, "-");
    }

    /**
     * Returns only the first schedule in the backlink results, even when several schedules list
     * this interval. On an unmanaged instance timeSchedules is null, and for a managed interval
     * that no schedule links to, RealmResults.first() throws.
     */
    public TimeSchedule getTimeSchedule() {
        return timeSchedules.first();
    }

    public String getTimeScheduleUuid() {
        return timeScheduleUuid;
    }

    public void setTimeScheduleUuid(String timeScheduleUuid) {
        this.timeScheduleUuid = timeScheduleUuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String realmGet$timeScheduleUuid() {
        return timeScheduleUuid;
    }

    public void realmSet$timeScheduleUuid(String value) {
        this.timeScheduleUuid = value;
    }

    public String realmGet$uuid() {
        return uuid;
    }

    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public Date realmGet$startTime() {
        return startTime;
    }

    /**
     * Takes a Date directly, so no text parsing happens here, unlike in setStartTime.
     */
    public void realmSet$startTime(Date value) {
        this.startTime = value;
    }

    public Date realmGet$endTime() {
        return endTime;
    }

    public void realmSet$endTime(Date value) {
        this.endTime = value;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String value) {
        this.title = value;
    }

    public String realmGet$firstNotificationTime() {
        return firstNotificationTime;
    }

    public void realmSet$firstNotificationTime(String value) {
        this.firstNotificationTime = value;
    }

    public boolean realmGet$enabled() {
        return enabled;
    }

    public void realmSet$enabled(boolean value) {
        this.enabled = value;
    }

    public int realmGet$order() {
        return order;
    }

    public void realmSet$order(int value) {
        this.order = value;
    }

    /**
     * There is no matching setter, because the field is final and Realm maintains its contents.
     */
    public RealmResults<TimeSchedule> realmGet$timeSchedules() {
        return timeSchedules;
    }
}
