/*
 * Holds one stored set of measurement counts, keyed by a String id and tied to a day log through
 * dayLogId, with a dailyStatistics flag, an optional timeIntervalOrder and a start date. Every
 * public getter and setter delegates to the matching realmGet$ or realmSet$ method. On an
 * unmanaged instance that method just reads or writes the field, and a Realm proxy subclass
 * overrides those methods to serve the stored values instead. The int counters always hold a
 * number, 0 when never set, while the Integer counters and timeIntervalOrder can be null, which
 * callers must tell apart from 0.
 */
package com.bridabex.subtemp.realm.pojos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * Stored TimeIntervalStatistics; the fields follow its Realm proxy's schema.
 */
public class TimeIntervalStatistics extends RealmObject {
    /**
     * The primary key allows at most one record per id, and on a managed object Realm rejects a
     * change of this key, so set it before the object is stored.
     */
    @PrimaryKey
    private String id;
    private String dayLogId;
    /**
     * A primitive, so an unset flag reads as false rather than null.
     */
    private boolean dailyStatistics;
    /**
     * Nullable: unboxing getTimeIntervalOrder into an int when the value is null throws a
     * NullPointerException.
     */
    private Integer timeIntervalOrder;
    private Date startedDate;
    /**
     * These three counters are primitives that default to 0, so a record whose counts were never
     * filled in looks the same as one with nothing to count.
     */
    private int totalItems;
    private int measuredItems;
    private int inRangeItems;
    private String userName;
    /**
     * From here on each counter is a boxed Integer, so null stays distinct from a count of 0, and
     * a setRequiredTasks(null) reads back as null, not 0.
     */
    private Integer requiredTasks;
    private Integer completedTasks;
    private Integer manualMeasuredItems;
    private Integer totalRequiredMeasurements;
    private Integer inRangeRequiredMeasurements;
    private Integer allCompletedTasks;
    private Integer missedTasks;
    private Integer missedRequiredTasks;
    private Integer completedRequiredMeasurements;
    private Integer completedMeasurements;

    /**
     * Reads and writes go through realmGet$/realmSet$ rather than the field, so the same getter
     * works on a managed proxy as on a plain instance.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String value) {
        realmSet$id(value);
    }

    public String getDayLogId() {
        return realmGet$dayLogId();
    }

    public void setDayLogId(String value) {
        realmSet$dayLogId(value);
    }

    /**
     * Returns the primitive, so no null check is needed here, unlike the Integer getters below.
     */
    public boolean getDailyStatistics() {
        return realmGet$dailyStatistics();
    }

    public void setDailyStatistics(boolean value) {
        realmSet$dailyStatistics(value);
    }

    public Integer getTimeIntervalOrder() {
        return realmGet$timeIntervalOrder();
    }

    public void setTimeIntervalOrder(Integer value) {
        realmSet$timeIntervalOrder(value);
    }

    public Date getStartedDate() {
        return realmGet$startedDate();
    }

    public void setStartedDate(Date value) {
        realmSet$startedDate(value);
    }

    public int getTotalItems() {
        return realmGet$totalItems();
    }

    public void setTotalItems(int value) {
        realmSet$totalItems(value);
    }

    public int getMeasuredItems() {
        return realmGet$measuredItems();
    }

    public void setMeasuredItems(int value) {
        realmSet$measuredItems(value);
    }

    public int getInRangeItems() {
        return realmGet$inRangeItems();
    }

    public void setInRangeItems(int value) {
        realmSet$inRangeItems(value);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String value) {
        realmSet$userName(value);
    }

    /**
     * Summing this over several records needs a null guard, because unboxing a null into an int
     * throws instead of counting as 0.
     */
    public Integer getRequiredTasks() {
        return realmGet$requiredTasks();
    }

    public void setRequiredTasks(Integer value) {
        realmSet$requiredTasks(value);
    }

    public Integer getCompletedTasks() {
        return realmGet$completedTasks();
    }

    public void setCompletedTasks(Integer value) {
        realmSet$completedTasks(value);
    }

    public Integer getManualMeasuredItems() {
        return realmGet$manualMeasuredItems();
    }

    public void setManualMeasuredItems(Integer value) {
        realmSet$manualMeasuredItems(value);
    }

    public Integer getTotalRequiredMeasurements() {
        return realmGet$totalRequiredMeasurements();
    }

    public void setTotalRequiredMeasurements(Integer value) {
        realmSet$totalRequiredMeasurements(value);
    }

    public Integer getInRangeRequiredMeasurements() {
        return realmGet$inRangeRequiredMeasurements();
    }

    public void setInRangeRequiredMeasurements(Integer value) {
        realmSet$inRangeRequiredMeasurements(value);
    }

    public Integer getAllCompletedTasks() {
        return realmGet$allCompletedTasks();
    }

    public void setAllCompletedTasks(Integer value) {
        realmSet$allCompletedTasks(value);
    }

    public Integer getMissedTasks() {
        return realmGet$missedTasks();
    }

    public void setMissedTasks(Integer value) {
        realmSet$missedTasks(value);
    }

    public Integer getMissedRequiredTasks() {
        return realmGet$missedRequiredTasks();
    }

    public void setMissedRequiredTasks(Integer value) {
        realmSet$missedRequiredTasks(value);
    }

    public Integer getCompletedRequiredMeasurements() {
        return realmGet$completedRequiredMeasurements();
    }

    public void setCompletedRequiredMeasurements(Integer value) {
        realmSet$completedRequiredMeasurements(value);
    }

    public Integer getCompletedMeasurements() {
        return realmGet$completedMeasurements();
    }

    public void setCompletedMeasurements(Integer value) {
        realmSet$completedMeasurements(value);
    }

    /**
     * These are the accessors a Realm proxy overrides, and here they touch only the field, so an
     * unmanaged instance keeps its values in memory until it is stored.
     */
    public String realmGet$id() {
        return id;
    }

    /**
     * On a managed object Realm rejects setting the id after creation, and any setter needs an
     * open write transaction.
     */
    public void realmSet$id(String value) {
        this.id = value;
    }

    public String realmGet$dayLogId() {
        return dayLogId;
    }

    public void realmSet$dayLogId(String value) {
        this.dayLogId = value;
    }

    public boolean realmGet$dailyStatistics() {
        return dailyStatistics;
    }

    public void realmSet$dailyStatistics(boolean value) {
        this.dailyStatistics = value;
    }

    public Integer realmGet$timeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void realmSet$timeIntervalOrder(Integer value) {
        this.timeIntervalOrder = value;
    }

    public Date realmGet$startedDate() {
        return startedDate;
    }

    public void realmSet$startedDate(Date value) {
        this.startedDate = value;
    }

    /**
     * Primitive counters accept whatever int is passed, negative values included, since nothing
     * here checks ranges.
     */
    public int realmGet$totalItems() {
        return totalItems;
    }

    public void realmSet$totalItems(int value) {
        this.totalItems = value;
    }

    public int realmGet$measuredItems() {
        return measuredItems;
    }

    public void realmSet$measuredItems(int value) {
        this.measuredItems = value;
    }

    public int realmGet$inRangeItems() {
        return inRangeItems;
    }

    public void realmSet$inRangeItems(int value) {
        this.inRangeItems = value;
    }

    public String realmGet$userName() {
        return userName;
    }

    public void realmSet$userName(String value) {
        this.userName = value;
    }

    /**
     * Boxed counters store the value passed in as it is, null included.
     */
    public Integer realmGet$requiredTasks() {
        return requiredTasks;
    }

    public void realmSet$requiredTasks(Integer value) {
        this.requiredTasks = value;
    }

    public Integer realmGet$completedTasks() {
        return completedTasks;
    }

    public void realmSet$completedTasks(Integer value) {
        this.completedTasks = value;
    }

    public Integer realmGet$manualMeasuredItems() {
        return manualMeasuredItems;
    }

    public void realmSet$manualMeasuredItems(Integer value) {
        this.manualMeasuredItems = value;
    }

    public Integer realmGet$totalRequiredMeasurements() {
        return totalRequiredMeasurements;
    }

    public void realmSet$totalRequiredMeasurements(Integer value) {
        this.totalRequiredMeasurements = value;
    }

    public Integer realmGet$inRangeRequiredMeasurements() {
        return inRangeRequiredMeasurements;
    }

    public void realmSet$inRangeRequiredMeasurements(Integer value) {
        this.inRangeRequiredMeasurements = value;
    }

    public Integer realmGet$allCompletedTasks() {
        return allCompletedTasks;
    }

    public void realmSet$allCompletedTasks(Integer value) {
        this.allCompletedTasks = value;
    }

    public Integer realmGet$missedTasks() {
        return missedTasks;
    }

    public void realmSet$missedTasks(Integer value) {
        this.missedTasks = value;
    }

    public Integer realmGet$missedRequiredTasks() {
        return missedRequiredTasks;
    }

    public void realmSet$missedRequiredTasks(Integer value) {
        this.missedRequiredTasks = value;
    }

    public Integer realmGet$completedRequiredMeasurements() {
        return completedRequiredMeasurements;
    }

    public void realmSet$completedRequiredMeasurements(Integer value) {
        this.completedRequiredMeasurements = value;
    }

    /**
     * The last counter follows the same pattern as the others: a field, a public getter and
     * setter, and a realmGet$/realmSet$ pair they delegate to.
     */
    public Integer realmGet$completedMeasurements() {
        return completedMeasurements;
    }

    public void realmSet$completedMeasurements(Integer value) {
        this.completedMeasurements = value;
    }
}
