/*
 * Maps the TimeIntervalStatistics model onto a Realm table row: a managed proxy subclass whose
 * accessors read and write row columns instead of Java fields, plus static helpers that copy,
 * update, insert, upsert or detach instances. Column keys are resolved per schema into the nested
 * column-info holder, and every accessor and helper reaches the row through those keys. A proxy
 * takes its realm, row and column info from the thread-local object context, which newProxy and
 * copyOrUpdate fill just before construction and clear right after, so that order must be kept.
 * Rows are matched by the string primary key id.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.TimeIntervalStatistics;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed form of TimeIntervalStatistics: each overridden realmGet$ and realmSet$ accessor goes
 * through proxyState to the backing row, so values live in the database rather than in inherited
 * fields. Every accessor dereferences proxyState and columnInfo, so it works only after
 * realm$injectObjectContext has bound this instance to a realm and row.
 */
public class TimeIntervalStatisticsProxy extends TimeIntervalStatistics
    implements RealmObjectProxy {

    /**
     * Holds the native column key of each of the 19 persisted fields, looked up by name in the
     * current schema. Accessors and the static copy, update and insert helpers all index the row
     * through these keys, so a new model field needs a key field here, a line in the constructor
     * and a line in copy, or its column is never resolved or is left stale after a copy.
     */
    static final class TimeIntervalStatisticsColumnInfo extends ColumnInfo {
        /**
         * Key of the string primary key column; the lookups in copyOrUpdate, insert and
         * insertOrUpdate search this column for a matching id.
         */
        long idColKey;
        long dayLogIdColKey;
        long dailyStatisticsColKey;
        long timeIntervalOrderColKey;
        long startedDateColKey;
        long totalItemsColKey;
        long measuredItemsColKey;
        long inRangeItemsColKey;
        long userNameColKey;
        long requiredTasksColKey;
        long completedTasksColKey;
        long manualMeasuredItemsColKey;
        long totalRequiredMeasurementsColKey;
        long inRangeRequiredMeasurementsColKey;
        long allCompletedTasksColKey;
        long missedTasksColKey;
        long missedRequiredTasksColKey;
        long completedRequiredMeasurementsColKey;
        long completedMeasurementsColKey;

        /**
         * Resolves every key from the schema entry named TimeIntervalStatistics. Each
         * addColumnDetails call registers the field under its Java name and its column name,
         * identical here, and returns the key stored in the matching field.
         */
        TimeIntervalStatisticsColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 19 to the base class, the same count as the addColumnDetails calls that
            // follow.
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimeIntervalStatistics");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.dayLogIdColKey = addColumnDetails("dayLogId", "dayLogId", objectSchemaInfo);
            this.dailyStatisticsColKey = addColumnDetails("dailyStatistics", "dailyStatistics", objectSchemaInfo);
            this.timeIntervalOrderColKey = addColumnDetails("timeIntervalOrder", "timeIntervalOrder", objectSchemaInfo);
            this.startedDateColKey = addColumnDetails("startedDate", "startedDate", objectSchemaInfo);
            this.totalItemsColKey = addColumnDetails("totalItems", "totalItems", objectSchemaInfo);
            this.measuredItemsColKey = addColumnDetails("measuredItems", "measuredItems", objectSchemaInfo);
            this.inRangeItemsColKey = addColumnDetails("inRangeItems", "inRangeItems", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.requiredTasksColKey = addColumnDetails("requiredTasks", "requiredTasks", objectSchemaInfo);
            this.completedTasksColKey = addColumnDetails("completedTasks", "completedTasks", objectSchemaInfo);
            this.manualMeasuredItemsColKey = addColumnDetails("manualMeasuredItems", "manualMeasuredItems", objectSchemaInfo);
            this.totalRequiredMeasurementsColKey = addColumnDetails("totalRequiredMeasurements", "totalRequiredMeasurements", objectSchemaInfo);
            this.inRangeRequiredMeasurementsColKey = addColumnDetails("inRangeRequiredMeasurements", "inRangeRequiredMeasurements", objectSchemaInfo);
            this.allCompletedTasksColKey = addColumnDetails("allCompletedTasks", "allCompletedTasks", objectSchemaInfo);
            this.missedTasksColKey = addColumnDetails("missedTasks", "missedTasks", objectSchemaInfo);
            this.missedRequiredTasksColKey = addColumnDetails("missedRequiredTasks", "missedRequiredTasks", objectSchemaInfo);
            this.completedRequiredMeasurementsColKey = addColumnDetails("completedRequiredMeasurements", "completedRequiredMeasurements", objectSchemaInfo);
            this.completedMeasurementsColKey = addColumnDetails("completedMeasurements", "completedMeasurements", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src. Both arguments are cast to this holder
         * type, so passing another model's column info fails with ClassCastException; a key field
         * left out of this list would keep its old value in dst.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TimeIntervalStatisticsColumnInfo src = (TimeIntervalStatisticsColumnInfo) rawSrc;
            final TimeIntervalStatisticsColumnInfo dst = (TimeIntervalStatisticsColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.dayLogIdColKey = src.dayLogIdColKey;
            dst.dailyStatisticsColKey = src.dailyStatisticsColKey;
            dst.timeIntervalOrderColKey = src.timeIntervalOrderColKey;
            dst.startedDateColKey = src.startedDateColKey;
            dst.totalItemsColKey = src.totalItemsColKey;
            dst.measuredItemsColKey = src.measuredItemsColKey;
            dst.inRangeItemsColKey = src.inRangeItemsColKey;
            dst.userNameColKey = src.userNameColKey;
            dst.requiredTasksColKey = src.requiredTasksColKey;
            dst.completedTasksColKey = src.completedTasksColKey;
            dst.manualMeasuredItemsColKey = src.manualMeasuredItemsColKey;
            dst.totalRequiredMeasurementsColKey = src.totalRequiredMeasurementsColKey;
            dst.inRangeRequiredMeasurementsColKey = src.inRangeRequiredMeasurementsColKey;
            dst.allCompletedTasksColKey = src.allCompletedTasksColKey;
            dst.missedTasksColKey = src.missedTasksColKey;
            dst.missedRequiredTasksColKey = src.missedRequiredTasksColKey;
            dst.completedRequiredMeasurementsColKey = src.completedRequiredMeasurementsColKey;
            dst.completedMeasurementsColKey = src.completedMeasurementsColKey;
        }

    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Key holder taken from the object context at injection time and used by every accessor of
     * this instance.
     */
    private TimeIntervalStatisticsColumnInfo columnInfo;
    /**
     * Realm, row, construction phase and default-value settings of this proxy; null until
     * realm$injectObjectContext runs, and that method never replaces it once set.
     */
    private ProxyState<TimeIntervalStatistics> proxyState;

    /**
     * Package-private; in this file it is invoked only by newProxy and copyOrUpdate, which both
     * fill the thread's object context first. The body dereferences proxyState, so the state must
     * already exist when it runs, and marking construction finished moves every setter from its
     * construction branch onto the checked-write path.
     */
    TimeIntervalStatisticsProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value flag and the excluded fields from the
     * thread-local object context into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes injection happen once: a second call keeps the first binding
        // instead of moving the proxy to whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // Reads whatever the current thread's context holds, so the context must be set before the
        // proxy is constructed and cleared afterwards, as newProxy and copyOrUpdate do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TimeIntervalStatisticsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TimeIntervalStatistics>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row; the Realm validity check runs first so a closed
     * or wrongly used Realm fails before any native read.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * The id is fixed once the row exists: during construction the call returns without writing,
     * and afterwards every call, even with the current value, throws RealmException.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is written when the row is created.
            return;
        }
        // Validity is checked before the throw, so a call on a closed Realm reports that state
        // rather than the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Required string column; the setter below refuses null on both of its paths, so a row written
     * through it holds a string here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$dayLogId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dayLogIdColKey);
    }

    /**
     * Two-phase setter for a required string. While the proxy is being built the value is stored
     * only when the context accepts default values; afterwards it is an ordinary checked row
     * write. Null throws IllegalArgumentException in either phase.
     */
    @Override
    public void realmSet$dayLogId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values turned off, an assignment made while the object is under
            // construction is ignored and the row is left as it is.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null check sits after the default-value test, so with defaults off even a null
            // assignment during construction passes silently.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayLogId' to null.");
            }
            // Writes through the Table by object key rather than through the Row setter, and the
            // trailing true marks the write as a default value.
            row.getTable().setString(columnInfo.dayLogIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction the Realm must still be valid before the value is checked and
        // written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dayLogId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.dayLogIdColKey, value);
    }

    /**
     * Required boolean column, read with no null check.
     */
    @Override
    public boolean realmGet$dailyStatistics() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dailyStatisticsColKey);
    }

    /**
     * Same two-phase pattern as the string setters, without a null test because a primitive
     * boolean cannot be null.
     */
    @Override
    public void realmSet$dailyStatistics(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction write via the Table with the default-value flag set, only reached when
            // default values are accepted.
            row.getTable().setBoolean(columnInfo.dailyStatisticsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dailyStatisticsColKey, value);
    }

    /**
     * Optional integer column: an empty cell comes back as null instead of 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$timeIntervalOrder() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timeIntervalOrderColKey)) {
            return null;
        }
        // The stored long is narrowed to int, so only values within int range read back unchanged;
        // a stored 4294967297 would read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeIntervalOrderColKey);
    }

    /**
     * Nullable integer setter: null clears the cell with setNull instead of throwing, in both the
     * construction branch and the normal branch.
     */
    @Override
    public void realmSet$timeIntervalOrder(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null Integer becomes a real null cell, distinct from 0, which is what the getter's
            // isNull check distinguishes.
            if (value == null) {
                row.getTable().setNull(columnInfo.timeIntervalOrderColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.timeIntervalOrderColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeIntervalOrderColKey);
        } else {
            // The Integer unboxes and widens to long, so every int value is stored exactly.
            proxyState.getRow$realm().setLong(columnInfo.timeIntervalOrderColKey, value);
        }
    }

    /**
     * Optional date column; the isNull check returns null for an empty cell before getDate is
     * called.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$startedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startedDateColKey)) {
            return null;
        }
        // The cast matches the declared return type and does not change the value.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startedDateColKey);
    }

    /**
     * Null clears the date cell and any other value is written as a date; during construction this
     * happens only when default values are accepted.
     */
    @Override
    public void realmSet$startedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startedDateColKey, row.getObjectKey(), true);
            } else {
                // Construction-time date write, flagged as a default value like the other
                // construction writes.
                row.getTable().setDate(columnInfo.startedDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startedDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.startedDateColKey, value);
        }
    }

    /**
     * Required integer column: the long from the row is narrowed to int with no null check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$totalItems() {
        proxyState.getRealm$realm().checkIfValid();
        // Values outside int range would lose their high bits in this narrowing cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalItemsColKey);
    }

    /**
     * Primitive int setter; the value widens to long for setLong, so every int is stored exactly,
     * and there is no null case.
     */
    @Override
    public void realmSet$totalItems(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction write, skipped entirely when default values are not accepted.
            row.getTable().setLong(columnInfo.totalItemsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalItemsColKey, value);
    }

    /**
     * Required integer column read like totalItems, narrowed from long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$measuredItems() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.measuredItemsColKey);
    }

    /**
     * Two-phase primitive setter: construction writes only with default values accepted, otherwise
     * a checked row write.
     */
    @Override
    public void realmSet$measuredItems(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.measuredItemsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.measuredItemsColKey, value);
    }

    /**
     * Required integer column; no isNull test because the schema marks it required.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$inRangeItems() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.inRangeItemsColKey);
    }

    /**
     * Same primitive setter pattern as totalItems, writing the inRangeItems column.
     */
    @Override
    public void realmSet$inRangeItems(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inRangeItemsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inRangeItemsColKey, value);
    }

    /**
     * Required string column, returned as read from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    /**
     * Rejects null in both phases, matching the required flag given to userName in
     * createExpectedObjectSchemaInfo.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userName' to null.");
            }
            // Construction write with the default-value flag, reached only after the null check
            // passed.
            row.getTable().setString(columnInfo.userNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.userNameColKey, value);
    }

    /**
     * Optional count: null when the cell is empty, otherwise the stored long narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$requiredTasks() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.requiredTasksColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.requiredTasksColKey);
    }

    /**
     * Null clears requiredTasks and a value is stored as a long; the construction branch does the
     * same only when default values are accepted.
     */
    @Override
    public void realmSet$requiredTasks(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requiredTasksColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.requiredTasksColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requiredTasksColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.requiredTasksColKey, value);
        }
    }

    /**
     * Optional integer read; the isNull test keeps an empty cell from reading as 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$completedTasks() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.completedTasksColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.completedTasksColKey);
    }

    /**
     * Nullable setter for completedTasks with the same null-clears rule as the other optional
     * counts.
     */
    @Override
    public void realmSet$completedTasks(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completedTasksColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.completedTasksColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.completedTasksColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.completedTasksColKey, value);
        }
    }

    /**
     * Optional integer read for manualMeasuredItems, null when the cell is empty.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$manualMeasuredItems() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.manualMeasuredItemsColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.manualMeasuredItemsColKey);
    }

    /**
     * Null clears manualMeasuredItems; otherwise the value is stored as a long after the validity
     * check.
     */
    @Override
    public void realmSet$manualMeasuredItems(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.manualMeasuredItemsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.manualMeasuredItemsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.manualMeasuredItemsColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.manualMeasuredItemsColKey, value);
        }
    }

    /**
     * Optional integer read for totalRequiredMeasurements; a non-null value is narrowed from long
     * to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$totalRequiredMeasurements() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalRequiredMeasurementsColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalRequiredMeasurementsColKey);
    }

    /**
     * Nullable setter; during construction with default values off the call is a no-op whether the
     * value is null or not.
     */
    @Override
    public void realmSet$totalRequiredMeasurements(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalRequiredMeasurementsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.totalRequiredMeasurementsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalRequiredMeasurementsColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.totalRequiredMeasurementsColKey, value);
        }
    }

    /**
     * Optional integer read for inRangeRequiredMeasurements.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$inRangeRequiredMeasurements() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.inRangeRequiredMeasurementsColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.inRangeRequiredMeasurementsColKey);
    }

    /**
     * Null clears the cell, any other value is stored as a long, following the optional-count
     * pattern.
     */
    @Override
    public void realmSet$inRangeRequiredMeasurements(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inRangeRequiredMeasurementsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.inRangeRequiredMeasurementsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inRangeRequiredMeasurementsColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.inRangeRequiredMeasurementsColKey, value);
        }
    }

    /**
     * Optional integer read for allCompletedTasks, returning null for an empty cell.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$allCompletedTasks() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.allCompletedTasksColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.allCompletedTasksColKey);
    }

    /**
     * Nullable setter for allCompletedTasks; both phases accept null.
     */
    @Override
    public void realmSet$allCompletedTasks(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allCompletedTasksColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.allCompletedTasksColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allCompletedTasksColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.allCompletedTasksColKey, value);
        }
    }

    /**
     * Optional integer read for missedTasks.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$missedTasks() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.missedTasksColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.missedTasksColKey);
    }

    /**
     * Null clears missedTasks; a value is written through setLong after the Realm validity check.
     */
    @Override
    public void realmSet$missedTasks(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.missedTasksColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.missedTasksColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.missedTasksColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.missedTasksColKey, value);
        }
    }

    /**
     * Optional integer read for missedRequiredTasks.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$missedRequiredTasks() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.missedRequiredTasksColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.missedRequiredTasksColKey);
    }

    /**
     * Nullable setter for missedRequiredTasks following the same two-phase rules.
     */
    @Override
    public void realmSet$missedRequiredTasks(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.missedRequiredTasksColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.missedRequiredTasksColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.missedRequiredTasksColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.missedRequiredTasksColKey, value);
        }
    }

    /**
     * Optional integer read for completedRequiredMeasurements.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$completedRequiredMeasurements() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.completedRequiredMeasurementsColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.completedRequiredMeasurementsColKey);
    }

    /**
     * Nullable setter for completedRequiredMeasurements; construction writes carry the
     * default-value flag.
     */
    @Override
    public void realmSet$completedRequiredMeasurements(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completedRequiredMeasurementsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.completedRequiredMeasurementsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.completedRequiredMeasurementsColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.completedRequiredMeasurementsColKey, value);
        }
    }

    /**
     * Optional integer read for completedMeasurements, the last column in the schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$completedMeasurements() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.completedMeasurementsColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.completedMeasurementsColKey);
    }

    /**
     * Nullable setter for completedMeasurements; null clears the cell in either phase.
     */
    @Override
    public void realmSet$completedMeasurements(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completedMeasurementsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.completedMeasurementsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.completedMeasurementsColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.completedMeasurementsColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects: class TimeIntervalStatistics, not embedded, with
     * room for 19 persisted and no computed properties. Each property call passes an empty public
     * name, the column name, the type, then the primary-key, indexed and required flags, in the
     * same order as the column-info constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TimeIntervalStatistics", false, 19, 0);
        // id is the only primary key; it is marked required and not separately indexed.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        // dayLogId, dailyStatistics, the three item counts and userName are required, which is why
        // their getters skip the isNull test and the string setters reject null.
        builder.addPersistedProperty("", "dayLogId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "dailyStatistics", RealmFieldType.BOOLEAN, false, false, true);
        // Properties passing false as the last flag are nullable, which is why their getters check
        // isNull and their setters accept null.
        builder.addPersistedProperty("", "timeIntervalOrder", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "startedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "totalItems", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "measuredItems", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "inRangeItems", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "userName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "requiredTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "completedTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "manualMeasuredItems", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "totalRequiredMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "inRangeRequiredMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "allCompletedTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "missedTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "missedRequiredTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "completedRequiredMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "completedMeasurements", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built at class initialisation; every call hands back the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new key holder by resolving every column against the given schema; nothing is
     * cached here.
     */
    public static TimeIntervalStatisticsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TimeIntervalStatisticsColumnInfo(schemaInfo);
    }

    // Wraps an existing row in a new managed proxy.
    static TimeIntervalStatisticsProxy newProxy(BaseRealm otherRealm, Row row) {
        // Borrows the thread's shared context, filled just before construction so
        // realm$injectObjectContext can read it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from otherRealm's schema, default values are not accepted and no
        // fields are excluded.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(TimeIntervalStatistics.class), false, Collections.<String>emptyList());
        TimeIntervalStatisticsProxy proxy = new TimeIntervalStatisticsProxy();
        // Clearing right after construction keeps this row from being picked up by the next proxy
        // built on the same thread.
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns the managed object for an unmanaged or foreign instance. A live proxy of a Realm at
     * the same path comes back unchanged and one from another thread is refused. With update set
     * and a row already holding the same id, that row is overwritten through update; otherwise
     * copy inserts a new row. The cache maps each source to its managed result so one source is
     * converted once per operation.
     */
    public static TimeIntervalStatistics copyOrUpdate(Realm realm, TimeIntervalStatisticsColumnInfo columnInfo, TimeIntervalStatistics object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // An object owned by a Realm instance on another thread is refused before anything
                // is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source converted earlier in this operation returns its earlier result, keeping
        // repeated references on one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TimeIntervalStatistics) cachedRealmObject;
        }
        TimeIntervalStatistics realmObject = null;
        // Starts as the caller's request and drops to false when no row has this id, which turns
        // the update into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TimeIntervalStatistics.class);
            long pkColumnKey = columnInfo.idColKey;
            String value = object.realmGet$id();
            // Primary-key lookup; Table.NO_MATCH means no row holds this id yet.
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the found row, with default values off and no excluded fields, so the
                    // proxy built next wraps that row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.TimeIntervalStatisticsProxy();
                    // Caching before update means a later reference to the same source within this
                    // operation resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally clears the context even when construction throws, so the thread
                    // never keeps a stale row for later proxies.
                    objectContext.clear();
                }
            }
        }
        // Example: update true and id found calls update on the bound proxy; update true with no
        // matching id, or update false, calls copy and creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values in a single builder pass and returns a managed
     * proxy wrapping it.
     */
    public static TimeIntervalStatistics copy(Realm realm, TimeIntervalStatisticsColumnInfo columnInfo, TimeIntervalStatistics newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already converted in this operation returns its earlier copy rather than a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimeIntervalStatistics) cachedRealmObject;
        }
        Table table = realm.getTable(TimeIntervalStatistics.class);
        // The builder collects every column value and writes them together when createNewObject
        // runs; flags are handed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The primary key goes in with the other values, so the row exists with its id set from
        // the start.
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.dayLogIdColKey, newObject.realmGet$dayLogId());
        builder.addBoolean(columnInfo.dailyStatisticsColKey, newObject.realmGet$dailyStatistics());
        builder.addInteger(columnInfo.timeIntervalOrderColKey, newObject.realmGet$timeIntervalOrder());
        builder.addDate(columnInfo.startedDateColKey, newObject.realmGet$startedDate());
        builder.addInteger(columnInfo.totalItemsColKey, newObject.realmGet$totalItems());
        builder.addInteger(columnInfo.measuredItemsColKey, newObject.realmGet$measuredItems());
        builder.addInteger(columnInfo.inRangeItemsColKey, newObject.realmGet$inRangeItems());
        builder.addString(columnInfo.userNameColKey, newObject.realmGet$userName());
        builder.addInteger(columnInfo.requiredTasksColKey, newObject.realmGet$requiredTasks());
        builder.addInteger(columnInfo.completedTasksColKey, newObject.realmGet$completedTasks());
        builder.addInteger(columnInfo.manualMeasuredItemsColKey, newObject.realmGet$manualMeasuredItems());
        builder.addInteger(columnInfo.totalRequiredMeasurementsColKey, newObject.realmGet$totalRequiredMeasurements());
        builder.addInteger(columnInfo.inRangeRequiredMeasurementsColKey, newObject.realmGet$inRangeRequiredMeasurements());
        builder.addInteger(columnInfo.allCompletedTasksColKey, newObject.realmGet$allCompletedTasks());
        builder.addInteger(columnInfo.missedTasksColKey, newObject.realmGet$missedTasks());
        builder.addInteger(columnInfo.missedRequiredTasksColKey, newObject.realmGet$missedRequiredTasks());
        builder.addInteger(columnInfo.completedRequiredMeasurementsColKey, newObject.realmGet$completedRequiredMeasurements());
        builder.addInteger(columnInfo.completedMeasurementsColKey, newObject.realmGet$completedMeasurements());

        // createNewObject inserts the row and newProxy wraps it through the thread's object
        // context.
        TimeIntervalStatisticsProxy managedCopy = newProxy(realm, builder.createNewObject());
        // Recording the result lets later references to newObject map to this same managed copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Inserts one object by writing columns directly through the native table pointer, without
     * building a proxy, and returns the row's object key. An id that is already stored raises the
     * duplicate primary key exception instead of overwriting; a live proxy already in this Realm
     * is not copied and its own key is returned.
     */
    public static long insert(Realm realm, TimeIntervalStatistics object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Already stored at this path: nothing is written and the existing key is
                // reported.
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TimeIntervalStatistics.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's own schema, so the caller passes only the Realm and
        // the object.
        TimeIntervalStatisticsColumnInfo columnInfo = (TimeIntervalStatisticsColumnInfo) realm.getSchema().getColumnInfo(TimeIntervalStatistics.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        // A null id skips the search and leaves rowIndex at NO_MATCH, so the create step below
        // receives the null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // No row holds this id: one is created with just the key, and the column writes below fill
        // in the rest.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing id is an error for plain insert; insertOrUpdate reuses the row in this
            // case.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded in the cache before the field writes.
        cache.put(object, rowIndex);
        // Null strings and null boxed numbers are skipped, so the created row keeps whatever those
        // cells held at creation.
        String realmGet$dayLogId = object.realmGet$dayLogId();
        if (realmGet$dayLogId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdColKey, rowIndex, realmGet$dayLogId, false);
        }
        // Primitive fields have no null case and are always written; the final false marks them as
        // ordinary rather than default writes.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dailyStatisticsColKey, rowIndex, object.realmGet$dailyStatistics(), false);
        Integer realmGet$timeIntervalOrder = object.realmGet$timeIntervalOrder();
        if (realmGet$timeIntervalOrder != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalOrderColKey, rowIndex, realmGet$timeIntervalOrder, false);
        }
        Date realmGet$startedDate = object.realmGet$startedDate();
        if (realmGet$startedDate != null) {
            // Dates are stored as the millisecond value returned by getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startedDateColKey, rowIndex, realmGet$startedDate.getTime(), false);
        }
        // Primitive int counts widen to long for the native write.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalItemsColKey, rowIndex, object.realmGet$totalItems(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.measuredItemsColKey, rowIndex, object.realmGet$measuredItems(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inRangeItemsColKey, rowIndex, object.realmGet$inRangeItems(), false);
        String realmGet$userName = object.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
        }
        Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
        if (realmGet$requiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.requiredTasksColKey, rowIndex, realmGet$requiredTasks, false);
        }
        Integer realmGet$completedTasks = object.realmGet$completedTasks();
        if (realmGet$completedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedTasksColKey, rowIndex, realmGet$completedTasks, false);
        }
        Integer realmGet$manualMeasuredItems = object.realmGet$manualMeasuredItems();
        if (realmGet$manualMeasuredItems != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.manualMeasuredItemsColKey, rowIndex, realmGet$manualMeasuredItems, false);
        }
        Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
        if (realmGet$totalRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalRequiredMeasurementsColKey, rowIndex, realmGet$totalRequiredMeasurements, false);
        }
        Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
        if (realmGet$inRangeRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inRangeRequiredMeasurementsColKey, rowIndex, realmGet$inRangeRequiredMeasurements, false);
        }
        Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
        if (realmGet$allCompletedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.allCompletedTasksColKey, rowIndex, realmGet$allCompletedTasks, false);
        }
        Integer realmGet$missedTasks = object.realmGet$missedTasks();
        if (realmGet$missedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.missedTasksColKey, rowIndex, realmGet$missedTasks, false);
        }
        Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
        if (realmGet$missedRequiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.missedRequiredTasksColKey, rowIndex, realmGet$missedRequiredTasks, false);
        }
        Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
        if (realmGet$completedRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedRequiredMeasurementsColKey, rowIndex, realmGet$completedRequiredMeasurements, false);
        }
        Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
        if (realmGet$completedMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedMeasurementsColKey, rowIndex, realmGet$completedMeasurements, false);
        }
        // The returned value is the object key of the row just created.
        return rowIndex;
    }

    /**
     * Bulk insert with the same rules as the single-object insert; table, pointer and column keys
     * are resolved once before the loop instead of per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TimeIntervalStatistics.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalStatisticsColumnInfo columnInfo = (TimeIntervalStatisticsColumnInfo) realm.getSchema().getColumnInfo(TimeIntervalStatistics.class);
        long pkColumnKey = columnInfo.idColKey;
        TimeIntervalStatistics object = null;
        while (objects.hasNext()) {
            object = (TimeIntervalStatistics) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once and its second occurrence raises no duplicate-id error.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null
                            && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already in this Realm records only its existing key, and
                        // continue skips every write for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Raised for the first object whose id is already stored; the loop stops there
                    // and does not revisit rows created for earlier objects.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the column writes, as in the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$dayLogId = object.realmGet$dayLogId();
                if (realmGet$dayLogId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdColKey, rowIndex, realmGet$dayLogId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dailyStatisticsColKey, rowIndex, object.realmGet$dailyStatistics(), false);
                Integer realmGet$timeIntervalOrder = object.realmGet$timeIntervalOrder();
                if (realmGet$timeIntervalOrder != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalOrderColKey, rowIndex, realmGet$timeIntervalOrder, false);
                }
                Date realmGet$startedDate = object.realmGet$startedDate();
                if (realmGet$startedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startedDateColKey, rowIndex, realmGet$startedDate.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalItemsColKey, rowIndex, object.realmGet$totalItems(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.measuredItemsColKey, rowIndex, object.realmGet$measuredItems(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inRangeItemsColKey, rowIndex, object.realmGet$inRangeItems(), false);
                String realmGet$userName = object.realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
                }
                Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
                if (realmGet$requiredTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.requiredTasksColKey, rowIndex, realmGet$requiredTasks, false);
                }
                Integer realmGet$completedTasks = object.realmGet$completedTasks();
                if (realmGet$completedTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.completedTasksColKey, rowIndex, realmGet$completedTasks, false);
                }
                Integer realmGet$manualMeasuredItems = object.realmGet$manualMeasuredItems();
                if (realmGet$manualMeasuredItems != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.manualMeasuredItemsColKey, rowIndex, realmGet$manualMeasuredItems, false);
                }
                Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
                if (realmGet$totalRequiredMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalRequiredMeasurementsColKey, rowIndex, realmGet$totalRequiredMeasurements, false);
                }
                Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
                if (realmGet$inRangeRequiredMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.inRangeRequiredMeasurementsColKey, rowIndex, realmGet$inRangeRequiredMeasurements, false);
                }
                Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
                if (realmGet$allCompletedTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.allCompletedTasksColKey, rowIndex, realmGet$allCompletedTasks, false);
                }
                Integer realmGet$missedTasks = object.realmGet$missedTasks();
                if (realmGet$missedTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.missedTasksColKey, rowIndex, realmGet$missedTasks, false);
                }
                Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
                if (realmGet$missedRequiredTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.missedRequiredTasksColKey, rowIndex, realmGet$missedRequiredTasks, false);
                }
                Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
                if (realmGet$completedRequiredMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.completedRequiredMeasurementsColKey, rowIndex, realmGet$completedRequiredMeasurements, false);
                }
                Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
                if (realmGet$completedMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.completedMeasurementsColKey, rowIndex, realmGet$completedMeasurements, false);
                }
            }
        }
    }

    /**
     * Upsert counterpart of insert: a row with the same id is reused and every column is
     * rewritten, with null values written as explicit nulls so a reused row loses its older
     * values. Returns the object key of the row written.
     */
    public static long insertOrUpdate(Realm realm, TimeIntervalStatistics object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TimeIntervalStatistics.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalStatisticsColumnInfo columnInfo = (TimeIntervalStatisticsColumnInfo) realm.getSchema().getColumnInfo(TimeIntervalStatistics.class);
        long pkColumnKey = columnInfo.idColKey;
        // As in insert, a null id skips the lookup and goes straight to row creation.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // No else branch: a found row is reused, so a repeated id updates the row instead of
        // failing.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$dayLogId = object.realmGet$dayLogId();
        if (realmGet$dayLogId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdColKey, rowIndex, realmGet$dayLogId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayLogIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dailyStatisticsColKey, rowIndex, object.realmGet$dailyStatistics(), false);
        Integer realmGet$timeIntervalOrder = object.realmGet$timeIntervalOrder();
        // Unlike insert, the null case writes a null cell, since the row may be an existing one
        // holding an older value.
        if (realmGet$timeIntervalOrder != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalOrderColKey, rowIndex, realmGet$timeIntervalOrder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIntervalOrderColKey, rowIndex, false);
        }
        Date realmGet$startedDate = object.realmGet$startedDate();
        if (realmGet$startedDate != null) {
            // Dates are written as their millisecond value, with an explicit null when the field
            // is empty.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startedDateColKey, rowIndex, realmGet$startedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startedDateColKey, rowIndex, false);
        }
        // Primitive counts are overwritten unconditionally on both new and reused rows.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalItemsColKey, rowIndex, object.realmGet$totalItems(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.measuredItemsColKey, rowIndex, object.realmGet$measuredItems(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inRangeItemsColKey, rowIndex, object.realmGet$inRangeItems(), false);
        String realmGet$userName = object.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, rowIndex, false);
        }
        Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
        if (realmGet$requiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.requiredTasksColKey, rowIndex, realmGet$requiredTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredTasksColKey, rowIndex, false);
        }
        Integer realmGet$completedTasks = object.realmGet$completedTasks();
        if (realmGet$completedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedTasksColKey, rowIndex, realmGet$completedTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completedTasksColKey, rowIndex, false);
        }
        Integer realmGet$manualMeasuredItems = object.realmGet$manualMeasuredItems();
        if (realmGet$manualMeasuredItems != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.manualMeasuredItemsColKey, rowIndex, realmGet$manualMeasuredItems, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.manualMeasuredItemsColKey, rowIndex, false);
        }
        Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
        if (realmGet$totalRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalRequiredMeasurementsColKey, rowIndex, realmGet$totalRequiredMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalRequiredMeasurementsColKey, rowIndex, false);
        }
        Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
        if (realmGet$inRangeRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inRangeRequiredMeasurementsColKey, rowIndex, realmGet$inRangeRequiredMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inRangeRequiredMeasurementsColKey, rowIndex, false);
        }
        Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
        if (realmGet$allCompletedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.allCompletedTasksColKey, rowIndex, realmGet$allCompletedTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allCompletedTasksColKey, rowIndex, false);
        }
        Integer realmGet$missedTasks = object.realmGet$missedTasks();
        if (realmGet$missedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.missedTasksColKey, rowIndex, realmGet$missedTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.missedTasksColKey, rowIndex, false);
        }
        Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
        if (realmGet$missedRequiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.missedRequiredTasksColKey, rowIndex, realmGet$missedRequiredTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.missedRequiredTasksColKey, rowIndex, false);
        }
        Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
        if (realmGet$completedRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedRequiredMeasurementsColKey, rowIndex, realmGet$completedRequiredMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completedRequiredMeasurementsColKey, rowIndex, false);
        }
        Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
        if (realmGet$completedMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.completedMeasurementsColKey, rowIndex, realmGet$completedMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completedMeasurementsColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert: objects already in the cache are skipped, live proxies of this Realm only
     * record their key, and every other object creates or reuses the row for its id and has all
     * columns rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TimeIntervalStatistics.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalStatisticsColumnInfo columnInfo = (TimeIntervalStatisticsColumnInfo) realm.getSchema().getColumnInfo(TimeIntervalStatistics.class);
        long pkColumnKey = columnInfo.idColKey;
        TimeIntervalStatistics object = null;
        while (objects.hasNext()) {
            object = (TimeIntervalStatistics) objects.next();
            // The cache check keeps an object listed twice from being written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null
                            && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // Existing ids reuse their row, so two different objects sharing an id in one
                // batch leave the later one's values in the row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$dayLogId = object.realmGet$dayLogId();
                if (realmGet$dayLogId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdColKey, rowIndex, realmGet$dayLogId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dayLogIdColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dailyStatisticsColKey, rowIndex, object.realmGet$dailyStatistics(), false);
                Integer realmGet$timeIntervalOrder = object.realmGet$timeIntervalOrder();
                if (realmGet$timeIntervalOrder != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalOrderColKey, rowIndex, realmGet$timeIntervalOrder, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeIntervalOrderColKey, rowIndex, false);
                }
                Date realmGet$startedDate = object.realmGet$startedDate();
                if (realmGet$startedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startedDateColKey, rowIndex, realmGet$startedDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startedDateColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalItemsColKey, rowIndex, object.realmGet$totalItems(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.measuredItemsColKey, rowIndex, object.realmGet$measuredItems(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inRangeItemsColKey, rowIndex, object.realmGet$inRangeItems(), false);
                String realmGet$userName = object.realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, rowIndex, false);
                }
                Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
                if (realmGet$requiredTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.requiredTasksColKey, rowIndex, realmGet$requiredTasks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.requiredTasksColKey, rowIndex, false);
                }
                Integer realmGet$completedTasks = object.realmGet$completedTasks();
                if (realmGet$completedTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.completedTasksColKey, rowIndex, realmGet$completedTasks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.completedTasksColKey, rowIndex, false);
                }
                Integer realmGet$manualMeasuredItems = object.realmGet$manualMeasuredItems();
                if (realmGet$manualMeasuredItems != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.manualMeasuredItemsColKey, rowIndex, realmGet$manualMeasuredItems, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.manualMeasuredItemsColKey, rowIndex, false);
                }
                Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
                if (realmGet$totalRequiredMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalRequiredMeasurementsColKey, rowIndex, realmGet$totalRequiredMeasurements, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalRequiredMeasurementsColKey, rowIndex, false);
                }
                Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
                if (realmGet$inRangeRequiredMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.inRangeRequiredMeasurementsColKey, rowIndex, realmGet$inRangeRequiredMeasurements, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.inRangeRequiredMeasurementsColKey, rowIndex, false);
                }
                Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
                if (realmGet$allCompletedTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.allCompletedTasksColKey, rowIndex, realmGet$allCompletedTasks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allCompletedTasksColKey, rowIndex, false);
                }
                Integer realmGet$missedTasks = object.realmGet$missedTasks();
                if (realmGet$missedTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.missedTasksColKey, rowIndex, realmGet$missedTasks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.missedTasksColKey, rowIndex, false);
                }
                Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
                if (realmGet$missedRequiredTasks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.missedRequiredTasksColKey, rowIndex, realmGet$missedRequiredTasks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.missedRequiredTasksColKey, rowIndex, false);
                }
                Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
                if (realmGet$completedRequiredMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.completedRequiredMeasurementsColKey, rowIndex, realmGet$completedRequiredMeasurements, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.completedRequiredMeasurementsColKey, rowIndex, false);
                }
                Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
                if (realmGet$completedMeasurements != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.completedMeasurementsColKey, rowIndex, realmGet$completedMeasurements, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.completedMeasurementsColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged TimeIntervalStatistics holding the current values of a managed one.
     * Inputs beyond maxDepth or null return null, and the cache, keyed by the managed object and
     * tracking the shallowest depth it was reached at, gives one detached copy per source.
     */
    public static TimeIntervalStatistics createDetachedCopy(TimeIntervalStatistics realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: currentDepth 2 with maxDepth 1 returns null, as does a null realmObject at any
        // depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TimeIntervalStatistics unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TimeIntervalStatistics();
            // The new copy is recorded with the depth it was first reached at before its fields
            // are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached before at the same or a shallower depth, so the earlier copy is already
                // filled.
                return (TimeIntervalStatistics)cachedObject.object;
            }
            // Example: a copy cached at minDepth 2 and reached again at depth 1 is refilled below
            // and its minDepth becomes 1, while reaching it at depth 3 returns it unchanged.
            unmanagedObject = (TimeIntervalStatistics) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every column, the primary key included, is copied through the unmanaged object's
        // realmSet$ methods, each value read from the managed row by the matching getter.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$dayLogId(realmObject.realmGet$dayLogId());
        unmanagedObject.realmSet$dailyStatistics(realmObject.realmGet$dailyStatistics());
        unmanagedObject.realmSet$timeIntervalOrder(realmObject.realmGet$timeIntervalOrder());
        unmanagedObject.realmSet$startedDate(realmObject.realmGet$startedDate());
        unmanagedObject.realmSet$totalItems(realmObject.realmGet$totalItems());
        unmanagedObject.realmSet$measuredItems(realmObject.realmGet$measuredItems());
        unmanagedObject.realmSet$inRangeItems(realmObject.realmGet$inRangeItems());
        unmanagedObject.realmSet$userName(realmObject.realmGet$userName());
        unmanagedObject.realmSet$requiredTasks(realmObject.realmGet$requiredTasks());
        unmanagedObject.realmSet$completedTasks(realmObject.realmGet$completedTasks());
        unmanagedObject.realmSet$manualMeasuredItems(realmObject.realmGet$manualMeasuredItems());
        unmanagedObject.realmSet$totalRequiredMeasurements(realmObject.realmGet$totalRequiredMeasurements());
        unmanagedObject.realmSet$inRangeRequiredMeasurements(realmObject.realmGet$inRangeRequiredMeasurements());
        unmanagedObject.realmSet$allCompletedTasks(realmObject.realmGet$allCompletedTasks());
        unmanagedObject.realmSet$missedTasks(realmObject.realmGet$missedTasks());
        unmanagedObject.realmSet$missedRequiredTasks(realmObject.realmGet$missedRequiredTasks());
        unmanagedObject.realmSet$completedRequiredMeasurements(realmObject.realmGet$completedRequiredMeasurements());
        unmanagedObject.realmSet$completedMeasurements(realmObject.realmGet$completedMeasurements());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row with every field of newObject and returns realmObject, the
     * managed proxy for that row, not newObject.
     */
    static TimeIntervalStatistics update(Realm realm, TimeIntervalStatisticsColumnInfo columnInfo, TimeIntervalStatistics realmObject, TimeIntervalStatistics newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TimeIntervalStatistics.class);
        // The import flags pass straight through to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.dayLogIdColKey, newObject.realmGet$dayLogId());
        builder.addBoolean(columnInfo.dailyStatisticsColKey, newObject.realmGet$dailyStatistics());
        builder.addInteger(columnInfo.timeIntervalOrderColKey, newObject.realmGet$timeIntervalOrder());
        builder.addDate(columnInfo.startedDateColKey, newObject.realmGet$startedDate());
        builder.addInteger(columnInfo.totalItemsColKey, newObject.realmGet$totalItems());
        builder.addInteger(columnInfo.measuredItemsColKey, newObject.realmGet$measuredItems());
        builder.addInteger(columnInfo.inRangeItemsColKey, newObject.realmGet$inRangeItems());
        builder.addString(columnInfo.userNameColKey, newObject.realmGet$userName());
        builder.addInteger(columnInfo.requiredTasksColKey, newObject.realmGet$requiredTasks());
        builder.addInteger(columnInfo.completedTasksColKey, newObject.realmGet$completedTasks());
        builder.addInteger(columnInfo.manualMeasuredItemsColKey, newObject.realmGet$manualMeasuredItems());
        builder.addInteger(columnInfo.totalRequiredMeasurementsColKey, newObject.realmGet$totalRequiredMeasurements());
        builder.addInteger(columnInfo.inRangeRequiredMeasurementsColKey, newObject.realmGet$inRangeRequiredMeasurements());
        builder.addInteger(columnInfo.allCompletedTasksColKey, newObject.realmGet$allCompletedTasks());
        builder.addInteger(columnInfo.missedTasksColKey, newObject.realmGet$missedTasks());
        builder.addInteger(columnInfo.missedRequiredTasksColKey, newObject.realmGet$missedRequiredTasks());
        builder.addInteger(columnInfo.completedRequiredMeasurementsColKey, newObject.realmGet$completedRequiredMeasurements());
        builder.addInteger(columnInfo.completedMeasurementsColKey, newObject.realmGet$completedMeasurements());

        // Writes the collected values into the existing row holding this id rather than creating a
        // new one.
        builder.updateExistingTopLevelObject();
        // The caller gets back the managed proxy built in copyOrUpdate, now showing the updated
        // values.
        return realmObject;
    }

    /**
     * Combines Realm path, table name and object key with the 17 and 31 multiplier scheme, so any
     * two proxies that equals accepts, being the same row at the same path, hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Worked start: with a null path and a null table name the result is 31 * (31 * 17 + 0) +
        // 0 = 16337 before the key is mixed in.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves: key 5 adds 5, while key
        // 4294967297 has halves 1 and 1 that cancel, so it adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they address the same object key in the same table of Realms
     * with the same path, the same frozen state and the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison rather than instanceof, so unmanaged TimeIntervalStatistics objects
        // and other subclasses never equal a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        TimeIntervalStatisticsProxy aTimeIntervalStatistics = (TimeIntervalStatisticsProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aTimeIntervalStatistics.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, a null and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions of the same Realm are not equal either, even for the
        // same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTimeIntervalStatistics.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, state, version and table: the object key decides.
        if (proxyState.getRow$realm().getObjectKey() != aTimeIntervalStatistics.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Produces a bracketed list of {field:value} pairs for all 19 columns, or the text Invalid
     * object when the proxy is no longer valid, in which case no getter is called.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TimeIntervalStatistics = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayLogId:");
        stringBuilder.append(realmGet$dayLogId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dailyStatistics:");
        stringBuilder.append(realmGet$dailyStatistics());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeIntervalOrder:");
        // Nullable fields print the word null when empty; each is read twice, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$timeIntervalOrder() != null ? realmGet$timeIntervalOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startedDate:");
        stringBuilder.append(realmGet$startedDate() != null ? realmGet$startedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalItems:");
        stringBuilder.append(realmGet$totalItems());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measuredItems:");
        stringBuilder.append(realmGet$measuredItems());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inRangeItems:");
        stringBuilder.append(realmGet$inRangeItems());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredTasks:");
        stringBuilder.append(realmGet$requiredTasks() != null ? realmGet$requiredTasks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completedTasks:");
        stringBuilder.append(realmGet$completedTasks() != null ? realmGet$completedTasks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manualMeasuredItems:");
        stringBuilder.append(realmGet$manualMeasuredItems() != null ? realmGet$manualMeasuredItems() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalRequiredMeasurements:");
        stringBuilder.append(realmGet$totalRequiredMeasurements() != null ? realmGet$totalRequiredMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inRangeRequiredMeasurements:");
        stringBuilder.append(realmGet$inRangeRequiredMeasurements() != null ? realmGet$inRangeRequiredMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allCompletedTasks:");
        stringBuilder.append(realmGet$allCompletedTasks() != null ? realmGet$allCompletedTasks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missedTasks:");
        stringBuilder.append(realmGet$missedTasks() != null ? realmGet$missedTasks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missedRequiredTasks:");
        stringBuilder.append(realmGet$missedRequiredTasks() != null ? realmGet$missedRequiredTasks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completedRequiredMeasurements:");
        stringBuilder.append(realmGet$completedRequiredMeasurements() != null ? realmGet$completedRequiredMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completedMeasurements:");
        stringBuilder.append(realmGet$completedMeasurements() != null ? realmGet$completedMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so static helpers can reach another proxy's realm and row through the
     * RealmObjectProxy interface, as copyOrUpdate and insert do.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
