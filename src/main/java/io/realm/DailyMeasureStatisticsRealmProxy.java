/*
 * Maps the DailyMeasureStatistics model onto a database table of seventeen columns, reading and
 * writing each property directly on a backing row and copying objects into and out of the
 * database. A nested column-info type resolves each property name to a column key for a given
 * schema, and the accessors, copy helpers and insert methods all address the row through those
 * keys. b(...) and copyOrUpdate fill a thread-local object context before constructing a proxy and
 * clear it right after; realm$injectObjectContext reads that context to bind the new proxy to its
 * realm and row. Setters take one path while the proxy is under construction and another
 * afterwards, and the primary key id cannot be changed once construction has finished. Plain
 * objects reach the database through insert, insertOrUpdate, copy or copyOrUpdate, which differ in
 * how an existing id and null values are handled, and createDetachedCopy turns a managed object
 * back into a plain one.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DailyMeasureStatistics;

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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of the model whose property accessors work on the bound row instead of on Java fields.
 * Instance methods need a and b to be set by realm$injectObjectContext first, while the static
 * methods work on a Realm passed in and need no instance.
 */
public class DailyMeasureStatisticsRealmProxy extends DailyMeasureStatistics
    implements RealmObjectProxy {

    /**
     * Holds the column key of each persisted property for one schema. The keys are resolved by
     * name once, when this object is built, so the accessors and insert methods can address a
     * column by a plain long instead of searching by name on every access.
     */
    static final class DailyMeasureStatisticsColumnInfo extends ColumnInfo {
        /**
         * Each of e through u holds one column key, assigned in the constructor below in schema
         * order: e is id, f dayLogId, g dailyStatistics, h totalMeasurements, i
         * inRangeMeasurements, and so on until u, which is completedMeasurements. This
         * letter-to-property mapping is used throughout the class, so reordering the assignments
         * would make every accessor read the wrong column.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;

        /**
         * Looks up the object schema named DailyMeasureStatistics inside the given schema and asks
         * for the key of each property. The name must match the one given to the builder in a(),
         * or the lookup finds a different class or nothing at all.
         */
        DailyMeasureStatisticsColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed here, the seventeen addColumnDetails calls below and the 17 given
            // to the schema builder in a() describe the same set of columns; adding or removing a
            // property means changing all three places together.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DailyMeasureStatistics");
            // The Java field name and the stored column name are the same string for every
            // property, so both arguments must change together if a property is renamed; the
            // returned key is what a.e refers to in every id access.
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("dayLogId", "dayLogId", objectSchemaInfo);
            // dailyStatistics is the only boolean column, so g is the only key used with
            // getBoolean and setBoolean rather than the long accessors.
            this.g = addColumnDetails("dailyStatistics", "dailyStatistics", objectSchemaInfo);
            this.h = addColumnDetails("totalMeasurements", "totalMeasurements", objectSchemaInfo);
            this.i = addColumnDetails("inRangeMeasurements", "inRangeMeasurements", objectSchemaInfo);
            this.j = addColumnDetails("measuredItems", "measuredItems", objectSchemaInfo);
            this.k = addColumnDetails("totalItems", "totalItems", objectSchemaInfo);
            this.l = addColumnDetails("requiredTasks", "requiredTasks", objectSchemaInfo);
            this.m = addColumnDetails("completedTasks", "completedTasks", objectSchemaInfo);
            this.n = addColumnDetails("totalRequiredMeasurements", "totalRequiredMeasurements", objectSchemaInfo);
            this.o = addColumnDetails("manualMeasurements", "manualMeasurements", objectSchemaInfo);
            this.p = addColumnDetails("inRangeRequiredMeasurements", "inRangeRequiredMeasurements", objectSchemaInfo);
            this.q = addColumnDetails("allCompletedTasks", "allCompletedTasks", objectSchemaInfo);
            this.r = addColumnDetails("missedTasks", "missedTasks", objectSchemaInfo);
            this.s = addColumnDetails("missedRequiredTasks", "missedRequiredTasks", objectSchemaInfo);
            this.t = addColumnDetails("completedRequiredMeasurements", "completedRequiredMeasurements", objectSchemaInfo);
            this.u = addColumnDetails("completedMeasurements", "completedMeasurements", objectSchemaInfo);
        }

        /**
         * Copies all seventeen keys from src to dst, so dst then addresses the same columns as
         * src. A property added to the class without a matching line here would keep whatever key
         * dst held before.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DailyMeasureStatisticsColumnInfo src = (DailyMeasureStatisticsColumnInfo) rawSrc;
            final DailyMeasureStatisticsColumnInfo dst = (DailyMeasureStatisticsColumnInfo) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
        }
    }

    /**
     * Expected schema for this class, built once when the class loads by calling a() and returned
     * unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo c = a();

    /**
     * Column keys for the realm this proxy belongs to, taken from the object context; every getter
     * and setter passes one of its fields to the row, so it must be set before any property is
     * touched.
     */
    private DailyMeasureStatisticsColumnInfo a;
    /**
     * Proxy state that holds the realm, the row, the default-value flag and the excluded field
     * list. It stays null until realm$injectObjectContext runs, and realmGet$proxyState hands it
     * out to other code.
     */
    private ProxyState<DailyMeasureStatistics> b;

    /**
     * Marks construction as finished, which switches every setter from the table-level write used
     * during construction to the checked row write used afterwards. It expects b to be set already
     * by the time this line runs.
     */
    DailyMeasureStatisticsRealmProxy() {
        b.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm and row described by the thread-local object context. It must
     * run while that context is still filled, that is between context.set(...) and context.clear()
     * in b(...) or copyOrUpdate.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state keeps it, so a second call cannot rebind the object to a
        // different row.
        if (this.b != null) {
            return;
        }

        // The context is per thread, so only values set on the current thread are seen here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The column info comes from the context rather than from c, so the keys match the schema
        // of the realm that owns the row.
        this.a = (DailyMeasureStatisticsColumnInfo) context.getColumnInfo();
        // The proxy state is created for this object and then given the realm, row and flags; the
        // row set here is what every accessor reads and writes.
        this.b = new ProxyState<DailyMeasureStatistics>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        // The accept-default-value flag copied here decides whether setter calls made during
        // construction write anything; b(...) passes false for it.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the allCompletedTasks column through key q. A null cell comes back as null rather than
     * as 0, because the column is declared nullable in a().
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$allCompletedTasks() {
        // Checks the owning realm before the row is touched, so a read on a realm that can no
        // longer be used fails here rather than reading the row.
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.q)) {
            return null;
        }
        // The stored value is a long and is narrowed to int by the cast; a stored 7 comes back as
        // 7, while a stored 4294967303, which is two to the power 32 plus 7, would also come back
        // as 7.
        return (int) b.getRow$realm().getLong(a.q);
    }

    /**
     * Writes allCompletedTasks through key q, choosing the construction path or the normal path
     * from the proxy state; null clears the cell, since the column is nullable.
     */
    @Override
    public void realmSet$allCompletedTasks(Integer value) {
        // While the proxy is under construction the write goes through the row's table and object
        // key instead of through the row accessors, and it is made only when the context accepts
        // default values.
        if (b.isUnderConstruction()) {
            // With default values not accepted, the value is discarded without any error; b(...)
            // always creates proxies in this mode.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                // Writes null to the cell addressed by column q and this row's object key; the
                // trailing true is passed on every construction-time write in this class.
                row.getTable().setNull(a.q, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.q, row.getObjectKey(), value, true);
            return;
        }
        // After construction every write checks the realm first, so setting a value on an object
        // whose realm can no longer be used fails before anything is written.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.q);
            return;
        }
        // The Integer is unboxed and widened to long before it is stored; reading it back through
        // the getter narrows it to int again.
        b.getRow$realm().setLong(a.q, value);
    }

    /**
     * Reads completedMeasurements through key u, the last column declared in a(); null is kept as
     * null and any other value is narrowed from long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$completedMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.u)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.u);
    }

    /**
     * Writes completedMeasurements through key u. A null value clears the cell, which matches
     * insertOrUpdate, while insert leaves the column untouched when the value is null.
     */
    @Override
    public void realmSet$completedMeasurements(Integer value) {
        // Same two-path rule as the other setters: while under construction the value is written
        // only when default values are accepted, and through the table rather than the row.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.u, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.u, row.getObjectKey(), value, true);
            return;
        }
        // Normal path: validity check, then either a null or a long written to column u of the
        // bound row.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.u);
            return;
        }
        b.getRow$realm().setLong(a.u, value);
    }

    /**
     * Reads completedRequiredMeasurements through key t; the null check comes first because
     * getLong on a null cell would not tell it apart from a stored value.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$completedRequiredMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.t)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.t);
    }

    /**
     * Writes completedRequiredMeasurements through key t; null is accepted because the column is
     * declared nullable, and a number such as 12 is stored as the long 12.
     */
    @Override
    public void realmSet$completedRequiredMeasurements(Integer value) {
        // During construction the object key, not the row accessors, addresses the cell, and
        // nothing is written when default values are not accepted.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.t, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.t, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.t);
            return;
        }
        b.getRow$realm().setLong(a.t, value);
    }

    /**
     * Reads completedTasks through key m and converts a non-null cell from long to int, so 3
     * stored comes back as Integer 3.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$completedTasks() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.m)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.m);
    }

    /**
     * Writes completedTasks through key m; null clears the cell after construction and, during
     * construction, only when default values are accepted.
     */
    @Override
    public void realmSet$completedTasks(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.m, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.m, row.getObjectKey(), value, true);
            return;
        }
        // Once construction is finished, the write needs a usable realm, and the validity check
        // guarantees that before the row is touched.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.m);
            return;
        }
        b.getRow$realm().setLong(a.m, value);
    }

    /**
     * Reads the dailyStatistics flag through key g. The column is required in a(), so there is no
     * null check and the primitive boolean is returned directly.
     */
    @Override
    public boolean realmGet$dailyStatistics() {
        b.getRealm$realm().checkIfValid();
        return (boolean) b.getRow$realm().getBoolean(a.g);
    }

    /**
     * Writes the dailyStatistics flag through key g. The parameter is a primitive, so unlike the
     * Integer setters there is no null branch in either path.
     */
    @Override
    public void realmSet$dailyStatistics(boolean value) {
        // Under construction the flag is written through the table, and only when default values
        // are accepted; otherwise the value is dropped.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            row.getTable().setBoolean(a.g, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.g, value);
    }

    /**
     * Reads dayLogId through key f; the column is declared required in a(), so the string is
     * returned as the row holds it, without a null branch.
     */
    @Override
    public String realmGet$dayLogId() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    /**
     * Writes dayLogId through key f and rejects null with IllegalArgumentException, because the
     * column is declared required in a().
     */
    @Override
    public void realmSet$dayLogId(String value) {
        // Under construction the accept-default check comes before the null check, so when default
        // values are not accepted even a null value returns quietly instead of throwing.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayLogId' to null.");
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }
        // After construction the realm is checked before the null check, so on an unusable realm
        // the validity error is raised even for a null value.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dayLogId' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }

    /**
     * Reads the primary key id through key e; rows get their id when they are created in insert,
     * insertOrUpdate or copy, not through the setter below.
     */
    @Override
    public String realmGet$id() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.e);
    }

    /**
     * Never writes a value: the id is set when the row is created, either by
     * createRowWithPrimaryKey in the insert methods or by the OsObjectBuilder in copy, so this
     * setter only guards against later changes.
     */
    @Override
    public void realmSet$id(String value) {
        if (b.isUnderConstruction()) {
            // The primary key is only accepted while the object is being built.
            return;
        }

        // After construction, every call ends in a RealmException, whatever the value is and even
        // if it equals the current id; the validity check runs first, so a realm that can no
        // longer be used reports that error instead.
        b.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads inRangeMeasurements through key i; a null cell maps to null, and any other value is
     * narrowed from the stored long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$inRangeMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.i)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.i);
    }

    /**
     * Writes inRangeMeasurements through key i, with null clearing the cell since the column is
     * nullable in a().
     */
    @Override
    public void realmSet$inRangeMeasurements(Integer value) {
        // The construction branch writes through the row's table and object key and returns at
        // once, so the realm validity check below is skipped while the object is being built.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.i, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.i);
            return;
        }
        b.getRow$realm().setLong(a.i, value);
    }

    /**
     * Reads inRangeRequiredMeasurements through key p, returning null for a null cell and
     * otherwise the stored long narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$inRangeRequiredMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.p)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.p);
    }

    /**
     * Writes inRangeRequiredMeasurements through key p; during construction the value is kept only
     * when default values are accepted, afterwards the realm must be usable.
     */
    @Override
    public void realmSet$inRangeRequiredMeasurements(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.p, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.p, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.p);
            return;
        }
        b.getRow$realm().setLong(a.p, value);
    }

    /**
     * Reads manualMeasurements through key o; as with every Integer column here, null in the row
     * is kept as null instead of being turned into 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$manualMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.o)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.o);
    }

    /**
     * Writes manualMeasurements through key o; a null value becomes a null cell, and a number such
     * as 4 is stored as the long 4.
     */
    @Override
    public void realmSet$manualMeasurements(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.o, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.o, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.o);
            return;
        }
        b.getRow$realm().setLong(a.o, value);
    }

    /**
     * Reads measuredItems through key j and narrows the stored long to int when the cell is not
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$measuredItems() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.j)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.j);
    }

    /**
     * Writes measuredItems through key j, using the table-level write during construction and the
     * checked row write afterwards.
     */
    @Override
    public void realmSet$measuredItems(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.j, row.getObjectKey(), value, true);
            return;
        }
        // Without this check a write could reach the row of a realm that can no longer be used;
        // with it, the call fails before the row is touched.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.j);
            return;
        }
        b.getRow$realm().setLong(a.j, value);
    }

    /**
     * Reads missedRequiredTasks through key s; a null cell is returned as null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$missedRequiredTasks() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.s)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.s);
    }

    /**
     * Writes missedRequiredTasks through key s; null clears the cell, and while under construction
     * the write happens only when default values are accepted.
     */
    @Override
    public void realmSet$missedRequiredTasks(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.s, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.s, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.s);
            return;
        }
        b.getRow$realm().setLong(a.s, value);
    }

    /**
     * Reads missedTasks through key r, narrowing the stored long to int for any non-null cell.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$missedTasks() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.r)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.r);
    }

    /**
     * Writes missedTasks through key r using the same two paths as the other nullable Integer
     * setters.
     */
    @Override
    public void realmSet$missedTasks(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.r, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.r, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.r);
            return;
        }
        b.getRow$realm().setLong(a.r, value);
    }

    /**
     * Returns the proxy state as it is, which is null until realm$injectObjectContext has run; the
     * static helpers below use it to read an object's realm and row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Reads requiredTasks through key l; null in the row stays null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$requiredTasks() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.l)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.l);
    }

    /**
     * Writes requiredTasks through key l; null becomes a null cell, any other value a long.
     */
    @Override
    public void realmSet$requiredTasks(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.l, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.l);
            return;
        }
        b.getRow$realm().setLong(a.l, value);
    }

    /**
     * Reads totalItems through key k and narrows a non-null value from long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$totalItems() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.k)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.k);
    }

    /**
     * Writes totalItems through key k; during construction nothing is written unless the context
     * accepted default values.
     */
    @Override
    public void realmSet$totalItems(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.k, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.k, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.k);
            return;
        }
        b.getRow$realm().setLong(a.k, value);
    }

    /**
     * Reads totalMeasurements through key h, the first Integer column in the schema, returning
     * null for a null cell.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$totalMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.h)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.h);
    }

    /**
     * Writes totalMeasurements through key h, clearing the cell for null and storing the value as
     * a long otherwise.
     */
    @Override
    public void realmSet$totalMeasurements(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.h, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.h);
            return;
        }
        b.getRow$realm().setLong(a.h, value);
    }

    /**
     * Reads totalRequiredMeasurements through key n; null stays null, and any other value is
     * narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$totalRequiredMeasurements() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.n)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.n);
    }

    /**
     * Writes totalRequiredMeasurements through key n with the same construction and normal paths
     * as the other Integer setters.
     */
    @Override
    public void realmSet$totalRequiredMeasurements(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.n, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.n, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.n);
            return;
        }
        b.getRow$realm().setLong(a.n, value);
    }

    /**
     * Builds the schema this class expects: the class name, then seventeen persisted properties in
     * the same order as the column-info constructor resolves them. It runs once, to initialise c.
     */
    private static OsObjectSchemaInfo a() {
        // The builder is sized for the seventeen persisted properties added below; this count has
        // to stay in step with the column-info constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DailyMeasureStatistics", false, 17, 0);
        // Flags are: primary key, indexed, required.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        // dayLogId is a required string that is neither the primary key nor indexed, which is why
        // its setter rejects null.
        builder.addPersistedProperty("", "dayLogId", RealmFieldType.STRING, false, false, true);
        // dailyStatistics is a required boolean, matching the primitive getter and setter.
        builder.addPersistedProperty("", "dailyStatistics", RealmFieldType.BOOLEAN, false, false, true);
        // This and the following Integer properties are optional, which is why their getters
        // return Integer and their setters accept null.
        builder.addPersistedProperty("", "totalMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "inRangeMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "measuredItems", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "totalItems", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "requiredTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "completedTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "totalRequiredMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "manualMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "inRangeRequiredMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "allCompletedTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "missedTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "missedRequiredTasks", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "completedRequiredMeasurements", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "completedMeasurements", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once by a(); every call returns the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Resolves the column keys of this class against the given schema; the result is what
     * realm.getSchema().getColumnInfo returns and casts in the insert methods.
     */
    public static DailyMeasureStatisticsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DailyMeasureStatisticsColumnInfo(schemaInfo);
    }

    /**
     * Makes an unmanaged copy of a managed object, reusing copies through a cache keyed by the
     * managed object. It returns null for a null object or once currentDepth exceeds maxDepth, and
     * every property is read through the managed getters, so the source realm must be usable.
     */
    public static DailyMeasureStatistics createDetachedCopy(DailyMeasureStatistics realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache lets the same managed object reached twice map to one plain copy rather than
        // two.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DailyMeasureStatistics unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DailyMeasureStatistics();
            // A new copy is registered with the depth at which it was first reached, before its
            // fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DailyMeasureStatistics) cachedObject.object;
            } else {
                unmanagedObject = (DailyMeasureStatistics) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The seventeen properties are copied one by one, each read through the managed getters
        // above, so nulls in the optional Integer columns carry over as nulls.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$dayLogId(realmObject.realmGet$dayLogId());
        unmanagedObject.realmSet$dailyStatistics(realmObject.realmGet$dailyStatistics());
        unmanagedObject.realmSet$totalMeasurements(realmObject.realmGet$totalMeasurements());
        unmanagedObject.realmSet$inRangeMeasurements(realmObject.realmGet$inRangeMeasurements());
        unmanagedObject.realmSet$measuredItems(realmObject.realmGet$measuredItems());
        unmanagedObject.realmSet$totalItems(realmObject.realmGet$totalItems());
        unmanagedObject.realmSet$requiredTasks(realmObject.realmGet$requiredTasks());
        unmanagedObject.realmSet$completedTasks(realmObject.realmGet$completedTasks());
        unmanagedObject.realmSet$totalRequiredMeasurements(realmObject.realmGet$totalRequiredMeasurements());
        unmanagedObject.realmSet$manualMeasurements(realmObject.realmGet$manualMeasurements());
        unmanagedObject.realmSet$inRangeRequiredMeasurements(realmObject.realmGet$inRangeRequiredMeasurements());
        unmanagedObject.realmSet$allCompletedTasks(realmObject.realmGet$allCompletedTasks());
        unmanagedObject.realmSet$missedTasks(realmObject.realmGet$missedTasks());
        unmanagedObject.realmSet$missedRequiredTasks(realmObject.realmGet$missedRequiredTasks());
        unmanagedObject.realmSet$completedRequiredMeasurements(realmObject.realmGet$completedRequiredMeasurements());
        unmanagedObject.realmSet$completedMeasurements(realmObject.realmGet$completedMeasurements());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every property of newObject and returns the proxy already
     * bound to that row. copyOrUpdate calls this only after finding a row with the same id.
     */
    static DailyMeasureStatistics c(Realm realm, DailyMeasureStatisticsColumnInfo columnInfo, DailyMeasureStatistics realmObject, DailyMeasureStatistics newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DailyMeasureStatistics.class);
        // The builder collects values by column key and applies them in one step; the import flags
        // decide details of how that write is done.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$dayLogId());
        // dailyStatistics is added as a primitive boolean and the Integer columns as boxed values,
        // so a null Integer is passed on to the builder as null.
        builder.addBoolean(columnInfo.g, newObject.realmGet$dailyStatistics());
        builder.addInteger(columnInfo.h, newObject.realmGet$totalMeasurements());
        builder.addInteger(columnInfo.i, newObject.realmGet$inRangeMeasurements());
        builder.addInteger(columnInfo.j, newObject.realmGet$measuredItems());
        builder.addInteger(columnInfo.k, newObject.realmGet$totalItems());
        builder.addInteger(columnInfo.l, newObject.realmGet$requiredTasks());
        builder.addInteger(columnInfo.m, newObject.realmGet$completedTasks());
        builder.addInteger(columnInfo.n, newObject.realmGet$totalRequiredMeasurements());
        builder.addInteger(columnInfo.o, newObject.realmGet$manualMeasurements());
        builder.addInteger(columnInfo.p, newObject.realmGet$inRangeRequiredMeasurements());
        builder.addInteger(columnInfo.q, newObject.realmGet$allCompletedTasks());
        builder.addInteger(columnInfo.r, newObject.realmGet$missedTasks());
        builder.addInteger(columnInfo.s, newObject.realmGet$missedRequiredTasks());
        builder.addInteger(columnInfo.t, newObject.realmGet$completedRequiredMeasurements());
        builder.addInteger(columnInfo.u, newObject.realmGet$completedMeasurements());

        // Applies every collected value to the existing row that carries this id; realmObject
        // needs no refresh afterwards because it reads straight from that row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a one-line description from every property. On an invalid object it returns the fixed
     * text instead, because any getter would fail the realm check.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The result looks like DailyMeasureStatistics =
        // proxy[{id:a1},{dayLogId:d7},{dailyStatistics:true},{totalMeasurements:null},...] with
        // one brace pair per property, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("DailyMeasureStatistics = proxy[");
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
        stringBuilder.append("{totalMeasurements:");
        // Each nullable getter is called twice here, once for the test and once for the value, so
        // each optional column is read from the row twice; a null is printed as the text null.
        stringBuilder.append(realmGet$totalMeasurements() != null ? realmGet$totalMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inRangeMeasurements:");
        stringBuilder.append(realmGet$inRangeMeasurements() != null ? realmGet$inRangeMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measuredItems:");
        stringBuilder.append(realmGet$measuredItems() != null ? realmGet$measuredItems() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalItems:");
        stringBuilder.append(realmGet$totalItems() != null ? realmGet$totalItems() : "null");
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
        stringBuilder.append("{totalRequiredMeasurements:");
        stringBuilder.append(realmGet$totalRequiredMeasurements() != null ? realmGet$totalRequiredMeasurements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manualMeasurements:");
        stringBuilder.append(realmGet$manualMeasurements() != null ? realmGet$manualMeasurements() : "null");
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
     * Combines the realm path, the table name and the row's object key, so proxies of the same row
     * in the same realm file give the same hash. The realm version is not included, which keeps
     * the hash consistent with equals, since equals also requires the versions to match.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long objKey = b.getRow$realm().getObjectKey();

        // Starts from 17 and folds each part in with the factor 31; a null path or table name adds
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its halves; key 4294967298, which is two to
        // the power 32 plus 2, gives 4294967299 before the int cast and 3 after it.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, the same realm path, the same
     * frozen state, the same realm version, the same table name and the same object key; the
     * values of the properties are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DailyMeasureStatisticsRealmProxy aDailyMeasureStatistics = (DailyMeasureStatisticsRealmProxy)o;

        BaseRealm otherRealm = b.getRealm$realm();
        BaseRealm realm = aDailyMeasureStatistics.b.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared with null handled on both sides, so two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row read from realms at different versions, for example a frozen snapshot and a
        // live instance, is not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aDailyMeasureStatistics.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the realm and table already matching, the object key alone identifies the row.
        return b.getRow$realm().getObjectKey() == aDailyMeasureStatistics.b.getRow$realm().getObjectKey();
    }

    /**
     * Writes one unmanaged object as a new row and returns its object key. A live proxy that
     * already belongs to this realm is not written again; its existing key is returned. An id that
     * already exists throws, so this method never overwrites a row.
     */
    public static long insert(Realm realm, DailyMeasureStatistics object, Map<RealmModel, Long> cache) {
        // The path check treats an object from another realm file as unmanaged input, so its
        // values are copied into this realm; a frozen proxy is copied too.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DailyMeasureStatistics.class);
        long tableNativePtr = table.getNativePtr();
        DailyMeasureStatisticsColumnInfo columnInfo = (DailyMeasureStatisticsColumnInfo) realm.getSchema().getColumnInfo(DailyMeasureStatistics.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long objKey = Table.NO_MATCH;
        // A null id skips the lookup, so the row is created with a null primary key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An id already in the table throws here, before the cache entry and any property are
            // written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records which row this object went to, so the bulk variants can skip it if it comes up
        // again.
        cache.put(object, objKey);
        String realmGet$dayLogId = object.realmGet$dayLogId();
        // Null values are not written at all, so the new row keeps whatever its freshly created
        // columns hold; the same rule applies to each optional Integer below.
        if (realmGet$dayLogId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$dayLogId, false);
        }
        // The boolean is written unconditionally, since a primitive cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$dailyStatistics(), false);
        Integer realmGet$totalMeasurements = object.realmGet$totalMeasurements();
        if (realmGet$totalMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, realmGet$totalMeasurements, false);
        }
        Integer realmGet$inRangeMeasurements = object.realmGet$inRangeMeasurements();
        if (realmGet$inRangeMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, realmGet$inRangeMeasurements, false);
        }
        Integer realmGet$measuredItems = object.realmGet$measuredItems();
        if (realmGet$measuredItems != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, realmGet$measuredItems, false);
        }
        Integer realmGet$totalItems = object.realmGet$totalItems();
        if (realmGet$totalItems != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, realmGet$totalItems, false);
        }
        Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
        if (realmGet$requiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, realmGet$requiredTasks, false);
        }
        Integer realmGet$completedTasks = object.realmGet$completedTasks();
        if (realmGet$completedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, realmGet$completedTasks, false);
        }
        Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
        if (realmGet$totalRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, realmGet$totalRequiredMeasurements, false);
        }
        Integer realmGet$manualMeasurements = object.realmGet$manualMeasurements();
        if (realmGet$manualMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, realmGet$manualMeasurements, false);
        }
        Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
        if (realmGet$inRangeRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p, objKey, realmGet$inRangeRequiredMeasurements, false);
        }
        Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
        if (realmGet$allCompletedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.q, objKey, realmGet$allCompletedTasks, false);
        }
        Integer realmGet$missedTasks = object.realmGet$missedTasks();
        if (realmGet$missedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.r, objKey, realmGet$missedTasks, false);
        }
        Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
        if (realmGet$missedRequiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.s, objKey, realmGet$missedRequiredTasks, false);
        }
        Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
        if (realmGet$completedRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.t, objKey, realmGet$completedRequiredMeasurements, false);
        }
        Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
        if (realmGet$completedMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.u, objKey, realmGet$completedMeasurements, false);
        }
        return objKey;
    }

    /**
     * Writes one unmanaged object, reusing the row that has the same id or creating one when there
     * is none, and returns the row's object key. Unlike insert, every column is written, so a null
     * value clears what an existing row held.
     */
    public static long insertOrUpdate(Realm realm, DailyMeasureStatistics object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DailyMeasureStatistics.class);
        long tableNativePtr = table.getNativePtr();
        DailyMeasureStatisticsColumnInfo columnInfo = (DailyMeasureStatisticsColumnInfo) realm.getSchema().getColumnInfo(DailyMeasureStatistics.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No exception on an existing id: the found row is reused and every column is overwritten
        // below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$dayLogId = object.realmGet$dayLogId();
        if (realmGet$dayLogId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$dayLogId, false);
        } else {
            // A null dayLogId is written as null here, while insert leaves the column untouched
            // for the same input.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$dailyStatistics(), false);
        Integer realmGet$totalMeasurements = object.realmGet$totalMeasurements();
        if (realmGet$totalMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, realmGet$totalMeasurements, false);
        } else {
            // Writing null explicitly matters when the row already existed; without it, an older
            // value such as 10 would survive a null in the object.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        Integer realmGet$inRangeMeasurements = object.realmGet$inRangeMeasurements();
        if (realmGet$inRangeMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, realmGet$inRangeMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        Integer realmGet$measuredItems = object.realmGet$measuredItems();
        if (realmGet$measuredItems != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, realmGet$measuredItems, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        Integer realmGet$totalItems = object.realmGet$totalItems();
        if (realmGet$totalItems != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, realmGet$totalItems, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
        if (realmGet$requiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, realmGet$requiredTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
        }
        Integer realmGet$completedTasks = object.realmGet$completedTasks();
        if (realmGet$completedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, realmGet$completedTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
        }
        Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
        if (realmGet$totalRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, realmGet$totalRequiredMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
        }
        Integer realmGet$manualMeasurements = object.realmGet$manualMeasurements();
        if (realmGet$manualMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, realmGet$manualMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
        }
        Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
        if (realmGet$inRangeRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p, objKey, realmGet$inRangeRequiredMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
        }
        Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
        if (realmGet$allCompletedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.q, objKey, realmGet$allCompletedTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, objKey, false);
        }
        Integer realmGet$missedTasks = object.realmGet$missedTasks();
        if (realmGet$missedTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.r, objKey, realmGet$missedTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
        }
        Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
        if (realmGet$missedRequiredTasks != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.s, objKey, realmGet$missedRequiredTasks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
        }
        Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
        if (realmGet$completedRequiredMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.t, objKey, realmGet$completedRequiredMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, objKey, false);
        }
        Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
        if (realmGet$completedMeasurements != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.u, objKey, realmGet$completedMeasurements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, objKey, false);
        }
        return objKey;
    }

    /**
     * Writes each object of the iterator as a new row, with the same rules as the single insert.
     * The table, native pointer and column info are looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DailyMeasureStatistics.class);
        long tableNativePtr = table.getNativePtr();
        DailyMeasureStatisticsColumnInfo columnInfo = (DailyMeasureStatisticsColumnInfo) realm.getSchema().getColumnInfo(DailyMeasureStatistics.class);
        long pkColumnKey = columnInfo.e;
        DailyMeasureStatistics object = null;
        while (objects.hasNext()) {
            object = (DailyMeasureStatistics) objects.next();
            // Objects already in the cache are skipped, so an object listed twice, or one handled
            // earlier by another call sharing this cache, is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A live proxy of this realm only has its existing key recorded; no row is written
                // for it.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.realmGet$id();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate id throws in the middle of the batch; rows written for earlier
                // objects stay as this method left them.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$dayLogId = object.realmGet$dayLogId();
            if (realmGet$dayLogId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$dayLogId, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$dailyStatistics(), false);
            Integer realmGet$totalMeasurements = object.realmGet$totalMeasurements();
            if (realmGet$totalMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, realmGet$totalMeasurements, false);
            }
            Integer realmGet$inRangeMeasurements = object.realmGet$inRangeMeasurements();
            if (realmGet$inRangeMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, realmGet$inRangeMeasurements, false);
            }
            Integer realmGet$measuredItems = object.realmGet$measuredItems();
            if (realmGet$measuredItems != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, realmGet$measuredItems, false);
            }
            Integer realmGet$totalItems = object.realmGet$totalItems();
            if (realmGet$totalItems != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, realmGet$totalItems, false);
            }
            Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
            if (realmGet$requiredTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, realmGet$requiredTasks, false);
            }
            Integer realmGet$completedTasks = object.realmGet$completedTasks();
            if (realmGet$completedTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, realmGet$completedTasks, false);
            }
            Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
            if (realmGet$totalRequiredMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, realmGet$totalRequiredMeasurements, false);
            }
            Integer realmGet$manualMeasurements = object.realmGet$manualMeasurements();
            if (realmGet$manualMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, realmGet$manualMeasurements, false);
            }
            Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
            if (realmGet$inRangeRequiredMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.p, objKey, realmGet$inRangeRequiredMeasurements, false);
            }
            Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
            if (realmGet$allCompletedTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.q, objKey, realmGet$allCompletedTasks, false);
            }
            Integer realmGet$missedTasks = object.realmGet$missedTasks();
            if (realmGet$missedTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.r, objKey, realmGet$missedTasks, false);
            }
            Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
            if (realmGet$missedRequiredTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.s, objKey, realmGet$missedRequiredTasks, false);
            }
            Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
            if (realmGet$completedRequiredMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.t, objKey, realmGet$completedRequiredMeasurements, false);
            }
            Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
            if (realmGet$completedMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.u, objKey, realmGet$completedMeasurements, false);
            }
        }
    }

    /**
     * Writes each object of the iterator by updating the row with the same id or creating one,
     * with the same rules as the single insertOrUpdate, including explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DailyMeasureStatistics.class);
        long tableNativePtr = table.getNativePtr();
        DailyMeasureStatisticsColumnInfo columnInfo = (DailyMeasureStatisticsColumnInfo) realm.getSchema().getColumnInfo(DailyMeasureStatistics.class);
        long pkColumnKey = columnInfo.e;
        DailyMeasureStatistics object = null;
        while (objects.hasNext()) {
            object = (DailyMeasureStatistics) objects.next();
            // As in insert, an object already in the cache is skipped, so each object is written
            // at most once per shared cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.realmGet$id();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // An existing id is not an error here; the matched row is reused and overwritten
            // column by column below.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$dayLogId = object.realmGet$dayLogId();
            if (realmGet$dayLogId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$dayLogId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$dailyStatistics(), false);
            Integer realmGet$totalMeasurements = object.realmGet$totalMeasurements();
            if (realmGet$totalMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, realmGet$totalMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Integer realmGet$inRangeMeasurements = object.realmGet$inRangeMeasurements();
            if (realmGet$inRangeMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, realmGet$inRangeMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Integer realmGet$measuredItems = object.realmGet$measuredItems();
            if (realmGet$measuredItems != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, realmGet$measuredItems, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            Integer realmGet$totalItems = object.realmGet$totalItems();
            if (realmGet$totalItems != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, realmGet$totalItems, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            Integer realmGet$requiredTasks = object.realmGet$requiredTasks();
            if (realmGet$requiredTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, realmGet$requiredTasks, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            Integer realmGet$completedTasks = object.realmGet$completedTasks();
            if (realmGet$completedTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, realmGet$completedTasks, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            Integer realmGet$totalRequiredMeasurements = object.realmGet$totalRequiredMeasurements();
            if (realmGet$totalRequiredMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, realmGet$totalRequiredMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            Integer realmGet$manualMeasurements = object.realmGet$manualMeasurements();
            if (realmGet$manualMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, realmGet$manualMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
            }
            Integer realmGet$inRangeRequiredMeasurements = object.realmGet$inRangeRequiredMeasurements();
            if (realmGet$inRangeRequiredMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.p, objKey, realmGet$inRangeRequiredMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
            }
            Integer realmGet$allCompletedTasks = object.realmGet$allCompletedTasks();
            if (realmGet$allCompletedTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.q, objKey, realmGet$allCompletedTasks, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, objKey, false);
            }
            Integer realmGet$missedTasks = object.realmGet$missedTasks();
            if (realmGet$missedTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.r, objKey, realmGet$missedTasks, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
            }
            Integer realmGet$missedRequiredTasks = object.realmGet$missedRequiredTasks();
            if (realmGet$missedRequiredTasks != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.s, objKey, realmGet$missedRequiredTasks, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
            }
            Integer realmGet$completedRequiredMeasurements = object.realmGet$completedRequiredMeasurements();
            if (realmGet$completedRequiredMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.t, objKey, realmGet$completedRequiredMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, objKey, false);
            }
            Integer realmGet$completedMeasurements = object.realmGet$completedMeasurements();
            if (realmGet$completedMeasurements != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.u, objKey, realmGet$completedMeasurements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, objKey, false);
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context carries the realm, row and
     * column info into realm$injectObjectContext, with default values not accepted and no excluded
     * fields.
     */
    static DailyMeasureStatisticsRealmProxy b(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The false passed here means that any setter called while the proxy is under construction
        // returns without writing.
        context.set(realm, row,
            realm.getSchema().getColumnInfo(DailyMeasureStatistics.class),
            false, Collections.<String>emptyList());
        DailyMeasureStatisticsRealmProxy obj = new DailyMeasureStatisticsRealmProxy();
        // Clearing right after construction keeps the next proxy made on this thread from picking
        // up this row.
        context.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one: a live proxy already in this realm as it is, a
     * cached copy if the object was handled already, the existing row overwritten when update is
     * true and the id is found, or a new row otherwise.
     */
    public static DailyMeasureStatistics copyOrUpdate(Realm realm, DailyMeasureStatisticsColumnInfo columnInfo, DailyMeasureStatistics object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A live proxy from a realm of another thread is rejected, even when both realms use
            // the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // A live proxy of the same realm file needs no copy; one from a different file falls
            // through and is copied as if unmanaged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps each input object to its managed result, so one object referenced twice
        // in a single copy operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DailyMeasureStatistics) cachedRealmObject;
        }

        DailyMeasureStatisticsRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DailyMeasureStatistics.class);
            long pkColumnKey = columnInfo.e;
            // The row is looked up by the id of the incoming object; no match turns the update
            // into a plain copy.
            long rowIndex = table.findFirstString(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is bound to the found row through the thread-local context; the
                // finally block clears it even if construction throws.
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new DailyMeasureStatisticsRealmProxy();
                    // Caching before the overwrite means a second reference to the same object
                    // during this copy gets the same proxy.
                    cache.put(object, realmObject);
                } finally {
                    context.clear();
                }
            }
        }

        // canUpdate is true only when update was asked for and a row with this id exists; in every
        // other case copy creates a new row.
        return (canUpdate) ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all seventeen values of newObject and returns a proxy bound to it; a
     * cached result for the same object is returned instead, and nothing new is created then.
     */
    public static DailyMeasureStatistics copy(Realm realm, DailyMeasureStatisticsColumnInfo columnInfo, DailyMeasureStatistics newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DailyMeasureStatistics) cachedRealmObject;
        }

        // All values are gathered in the builder first and the row is created from them in one
        // step, so the primary key and the required columns are set as the row comes into
        // existence.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DailyMeasureStatistics.class), flags);
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$dayLogId());
        builder.addBoolean(columnInfo.g, newObject.realmGet$dailyStatistics());
        builder.addInteger(columnInfo.h, newObject.realmGet$totalMeasurements());
        builder.addInteger(columnInfo.i, newObject.realmGet$inRangeMeasurements());
        builder.addInteger(columnInfo.j, newObject.realmGet$measuredItems());
        builder.addInteger(columnInfo.k, newObject.realmGet$totalItems());
        builder.addInteger(columnInfo.l, newObject.realmGet$requiredTasks());
        builder.addInteger(columnInfo.m, newObject.realmGet$completedTasks());
        builder.addInteger(columnInfo.n, newObject.realmGet$totalRequiredMeasurements());
        builder.addInteger(columnInfo.o, newObject.realmGet$manualMeasurements());
        builder.addInteger(columnInfo.p, newObject.realmGet$inRangeRequiredMeasurements());
        builder.addInteger(columnInfo.q, newObject.realmGet$allCompletedTasks());
        builder.addInteger(columnInfo.r, newObject.realmGet$missedTasks());
        builder.addInteger(columnInfo.s, newObject.realmGet$missedRequiredTasks());
        builder.addInteger(columnInfo.t, newObject.realmGet$completedRequiredMeasurements());
        builder.addInteger(columnInfo.u, newObject.realmGet$completedMeasurements());

        // createNewObject makes the row, and b(...) wraps it in a proxy whose construction-time
        // setter calls write nothing.
        DailyMeasureStatisticsRealmProxy realmObjectCopy = b(realm, builder.createNewObject());
        // Caching the result lets later references to the same unmanaged object within this copy
        // return this proxy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }
}
